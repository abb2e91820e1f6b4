package bytes;

/**
 * Stand-in for media3's ParsableByteArray as the EBML varint reader uses it: data is its scratch
 * array of the given size.
 */
public final class ByteArrayReader {
    public final byte[] data;

    public ByteArrayReader(int size) {
        this.data = new byte[size];
    }
}
