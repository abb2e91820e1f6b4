/*
 * Static helpers that call Android builder and window APIs: track-change metric events, content
 * info built from clip data, a job scheduling flag, and rounded-corner lookup on window insets.
 * Each method forwards its arguments unchanged to a single platform call. Track state, corner
 * position and the expedited flag are fixed by the helper rather than passed in by the caller.
 */
package text.appearance;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class BuilderCompat {
    /**
     * Marks the track as on; setTrackStateInactive is the matching call that marks it off.
     */
    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static TrackChangeEvent.Builder createTrackChangeBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Returns whatever the insets report for the top-left corner, which the platform gives as
        // null when that corner is not rounded.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    /**
     * Always requests expedited execution; no helper here clears the flag.
     */
    public static void applyExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setTrackStateInactive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setContainerMimeType(mimeType);
    }

    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
