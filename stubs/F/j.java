package F;

import android.app.Notification;

/** Stands in for NotificationManagerCompat's NotifyTask (obfuscated F.j). */
public final class j {
    public final String packageName;
    public final Notification notification;
    public final int id;

    public j(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
        // The only caller (SalaatAlarmReceiver) posts under id 1001.
        this.id = 1001;
    }
}
