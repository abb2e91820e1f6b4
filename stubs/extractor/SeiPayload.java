package extractor;

/**
 * Stand-in for Guava's Splitter as media3's SefReader builds it (obfuscated under this name): it
 * holds the strategy that finds the separators.
 */
public final class SeiPayload {
    public final Object strategy;

    public SeiPayload(Object strategy) {
        this.strategy = strategy;
    }
}
