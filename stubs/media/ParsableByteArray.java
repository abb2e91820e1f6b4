package media;

/**
 * Stand-in for media3's ParsableByteArray: bytes read from a moving position. skipBytes(n) skips n
 * bytes, readUnsignedByte() reads one unsigned byte; the EBML varint reader uses data as a scratch
 * array of the given size.
 */
public final class ParsableByteArray {
    public final byte[] data;
    public int position;

    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }
}
