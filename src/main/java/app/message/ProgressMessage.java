package app.message;

/** One progress report of the download task: the bytes in the file and the file's full length. */
public final class ProgressMessage {
    public long position;
    public long totalBytes;
}
