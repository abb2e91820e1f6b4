package app.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The download's file, open for writing: a buffered stream over the descriptor of a random-access
 * file, so that a seek of {@code file} sets where the stream writes.
 */
public final class FileOutput {
    public final RandomAccessFile file;
    public final FileDescriptor descriptor;
    public final BufferedOutputStream stream;

    public FileOutput(File f) throws IOException {
        file = new RandomAccessFile(f, "rw");
        descriptor = file.getFD();
        stream = new BufferedOutputStream(new FileOutputStream(descriptor));
    }
}
