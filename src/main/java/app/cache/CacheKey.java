package app.cache;

import media.MediaPeriodId;

import media.Timeline;

import java.util.Objects;

/**
 * Immutable key. Two keys are equal only when all ten fields match, with object fields compared
 * null-safely.
 */
public final class CacheKey {
    public final long id;
    public final Timeline first;
    public final int size;
    public final MediaPeriodId last;
    public final long limit;
    public final Timeline second;
    public final int depth;
    public final MediaPeriodId extra;
    public final long start;
    public final long end;

    public CacheKey(long id, Timeline first, int size, MediaPeriodId last, long limit, Timeline second, int depth, MediaPeriodId extra, long start, long end) {
        this.id = id;
        this.first = first;
        this.size = size;
        this.last = last;
        this.limit = limit;
        this.second = second;
        this.depth = depth;
        this.extra = extra;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, not instanceof.
        if (o == null || CacheKey.class != o.getClass()) return false;
        final CacheKey that = (CacheKey) o;
        return id == that.id && size == that.size && limit == that.limit && depth == that.depth &&
            start == that.start && end == that.end && Objects.equals(first, that.first) && Objects.equals(last, that.last) &&
            Objects.equals(second, that.second) && Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal keys hash alike. Add any new field
        // to both methods.
        return Objects.hash(id, first, size, last, limit, second, depth, extra, start, end);
    }
}
