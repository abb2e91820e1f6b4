package F;

import android.app.Notification;
import android.content.Context;

/**
 * Stands in for androidx.core NotificationCompat.Builder (obfuscated F.i): e title, f text, h priority,
 * o the notification whose icon, flags, sound and audio fields the caller sets; a() builds it on the
 * framework Notification.Builder for the channel.
 */
public final class i {
    public final Context a;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public int h;
    public final Notification o = new Notification();

    public i(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
        this.o.when = System.currentTimeMillis();
        this.o.audioStreamType = -1;
    }

    /** Limits a text to the length NotificationCompat keeps (5120 characters). */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(a, channelId)
                .setWhen(o.when)
                .setSmallIcon(o.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setPriority(h);
        Notification n = builder.build();
        n.flags |= o.flags;
        n.sound = o.sound;
        n.audioStreamType = o.audioStreamType;
        n.audioAttributes = o.audioAttributes;
        return n;
    }
}
