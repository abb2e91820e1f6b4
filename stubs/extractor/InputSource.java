package extractor;

/**
 * Stand-in for media3's ExtractorInput: readFully(target, offset, length, allowEndOfInput) reads
 * exactly length bytes into target at offset.
 */
public interface InputSource {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);
}
