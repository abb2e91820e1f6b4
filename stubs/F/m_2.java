package F;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Stands in for NotificationManagerCompat's SideChannelManager (obfuscated F.m_2): m takes the tasks on
 * its own thread. The app has no side-channel listener, so a task is posted as a plain notification.
 */
public final class m_2 implements Handler.Callback {
    public final Context context;
    public final Handler m;

    public m_2(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        this.m = new Handler(thread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj instanceof j) {
            j task = (j) msg.obj;
            new n_2(context).a.notify(task.id, task.notification);
            return true;
        }
        return false;
    }
}
