package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Stands in for androidx.core NotificationManagerCompat: mNotificationManager is the framework
 * NotificationManager; sLock and sSideChannelManager are the side-channel lock and manager.
 */
public final class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Stands in for NotificationManagerCompat's SideChannelManager: mHandler takes the tasks on its
     * own thread. The app has no side-channel listener, so a task is posted as a plain notification.
     */
    public static final class SideChannelManager implements Handler.Callback {
        public final Context mContext;
        public final Handler mHandler;

        public SideChannelManager(Context context) {
            this.mContext = context;
            HandlerThread thread = new HandlerThread("NotificationManagerCompat");
            thread.start();
            this.mHandler = new Handler(thread.getLooper(), this);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.obj instanceof NotifyTask) {
                NotifyTask task = (NotifyTask) msg.obj;
                new NotificationManagerCompat(mContext).mNotificationManager.notify(task.id, task.notification);
                return true;
            }
            return false;
        }
    }

    /** Stands in for NotificationManagerCompat's NotifyTask. */
    public static final class NotifyTask {
        public final String packageName;
        public final Notification notification;
        public final int id;

        public NotifyTask(String packageName, Notification notification) {
            this.packageName = packageName;
            this.notification = notification;
            // The only caller (SalaatAlarmReceiver) posts under id 1001.
            this.id = 1001;
        }
    }
}
