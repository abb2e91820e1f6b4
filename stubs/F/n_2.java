package F;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stands in for androidx.core NotificationManagerCompat (obfuscated F.n_2): a is the framework
 * NotificationManager; e and f are the side-channel lock and manager.
 */
public final class n_2 {
    public static final Object e = new Object();
    public static m_2 f;
    public final NotificationManager a;

    public n_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
