package app.database;

/** The saved state of an unfinished download, from which a later run resumes it. */
public final class DownloadRecord {
    public int id;
    public String url;
    public String etag;
    public long size;
    public String mimeType;
    /** Bytes in the file. */
    public long position;
    /** The file's full length. */
    public long totalBytes;
    public long timestamp;
}
