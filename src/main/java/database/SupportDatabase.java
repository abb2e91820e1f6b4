/*
 * A closeable database handle that exposes the Android SQLiteDatabase and a write-ahead logging
 * switch.
 */
package database;

import java.io.Closeable;

public interface SupportDatabase extends Closeable, AutoCloseable {
    void setWriteAheadLoggingEnabled(boolean enabled);

    android.database.sqlite.SQLiteDatabase getConnection();
}
