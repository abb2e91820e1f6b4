package app.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The downloader's records of unfinished downloads, by download id, kept for the life of the process. */
public class DownloadDatabase {
    private final Map<Integer, DownloadRecord> records = new ConcurrentHashMap<>();

    public void insert(DownloadRecord record) {
        records.put(record.id, record);
    }

    public DownloadRecord find(int id) {
        return records.get(id);
    }

    public void remove(int id) {
        records.remove(id);
    }

    /** Moves a record's position on; a download without a record has nothing to move. */
    public void updateProgress(int id, long position, long timestamp) {
        DownloadRecord record = records.get(id);
        if (record != null) {
            record.position = position;
            record.timestamp = timestamp;
        }
    }
}
