/*
 * Immutable key made of ten playback-event fields: the event's realtime, its timeline, window,
 * media period and position, the current timeline, window, period and position, and the total
 * buffered duration. Two keys are equal only when all ten fields match, and hashCode uses the same
 * ten fields, so equal keys give equal hashes.
 */
package app.cache;

import media.MediaPeriodId;

import media.Timeline;

import java.util.Objects;

public final class CacheKey {
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    public final long eventPlaybackPositionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final MediaPeriodId currentMediaPeriodId;
    public final long currentPlaybackPositionMs;
    public final long totalBufferedDurationMs;

    public CacheKey(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaPeriodId currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so only another CacheKey can be
        // equal.
        if (o == null || CacheKey.class != o.getClass()) return false;
        final CacheKey that = (CacheKey) o;
        // Primitive fields are compared with == and reference fields with Objects.equals, so two
        // keys that both hold null in a field still match on it.
        return realtimeMs == that.realtimeMs && windowIndex == that.windowIndex && eventPlaybackPositionMs == that.eventPlaybackPositionMs && currentWindowIndex == that.currentWindowIndex &&
            currentPlaybackPositionMs == that.currentPlaybackPositionMs && totalBufferedDurationMs == that.totalBufferedDurationMs && Objects.equals(timeline, that.timeline) && Objects.equals(mediaPeriodId, that.mediaPeriodId) &&
            Objects.equals(currentTimeline, that.currentTimeline) && Objects.equals(currentMediaPeriodId, that.currentMediaPeriodId);
    }

    @Override
    public int hashCode() {
        // The field set must stay the same as in equals. Objects.hash boxes the longs and ints
        // before hashing them.
        return Objects.hash(realtimeMs, timeline, windowIndex, mediaPeriodId, eventPlaybackPositionMs, currentTimeline, currentWindowIndex, currentMediaPeriodId, currentPlaybackPositionMs, totalBufferedDurationMs);
    }
}
