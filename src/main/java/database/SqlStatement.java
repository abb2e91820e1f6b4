/*
 * Binds parameters on a closeable statement. bindDouble and bindString take the value before the
 * index, unlike the other binders.
 */
package database;

import java.io.Closeable;

public interface SqlStatement extends Closeable {
    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindString(String value, int index);
}
