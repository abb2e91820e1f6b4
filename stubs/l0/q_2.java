package l0;

/**
 * Stand-in for media3's ParsableByteArray (obfuscated l0.q): bytes read from a moving position.
 * G(n) skips n bytes, t() reads one unsigned byte.
 */
public final class q_2 {
    public final byte[] data;
    public int position;

    public q_2(byte[] data) {
        this.data = data;
    }

    public void G(int count) {
        this.position += count;
    }

    public int t() {
        return this.data[this.position++] & 0xFF;
    }
}
