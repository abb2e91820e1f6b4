package androidx.core.app;

import android.app.Notification;
import android.content.Context;
import android.media.AudioAttributes;

/** Stands in for androidx.core NotificationCompat: only its Builder. */
public final class NotificationCompat {
    private NotificationCompat() {
    }

    /**
     * Stands in for NotificationCompat.Builder: mContentTitle, mContentText, mPriority, and
     * mNotification, the notification whose icon, flags, sound and audio fields the caller sets;
     * build() builds it on the framework Notification.Builder for the channel.
     */
    public static final class Builder {
        public final Context mContext;
        public final String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public int mPriority;
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            this.mNotification.when = System.currentTimeMillis();
            this.mNotification.audioStreamType = -1;
        }

        /** Limits a text to the length NotificationCompat keeps (5120 characters). */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setPriority(mPriority);
            Notification n = builder.build();
            n.flags |= mNotification.flags;
            n.sound = mNotification.sound;
            n.audioStreamType = mNotification.audioStreamType;
            n.audioAttributes = mNotification.audioAttributes;
            return n;
        }

        /** Stands in for NotificationCompat.Builder's Api21Impl: the AudioAttributes calls. */
        public static final class Api21Impl {
            private Api21Impl() {
            }

            public static AudioAttributes.Builder createBuilder() {
                return new AudioAttributes.Builder();
            }

            public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) {
                return builder.setContentType(contentType);
            }

            public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
                return builder.setUsage(usage);
            }

            public static AudioAttributes build(AudioAttributes.Builder builder) {
                return builder.build();
            }
        }
    }
}
