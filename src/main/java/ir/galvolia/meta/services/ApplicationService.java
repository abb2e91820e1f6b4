/*
 * Runs as a foreground service that keeps the app's broadcast handling alive. Each start posts a
 * low-importance ongoing notification and registers a BroadcastReceivers instance for date,
 * timezone, time and screen-on broadcasts, if none is registered yet. It then reloads AppState
 * from the application instance. The receiver stays registered until onDestroy unregisters it, and
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package ir.galvolia.meta.services;

import androidx.core.app.NotificationCompat.Builder;

import state.AppState;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import errors.CalendarException;

import ir.galvolia.meta.R;
import ir.galvolia.meta.application.MainApplication;

import java.lang.ref.WeakReference;

public class ApplicationService extends Service {
	/**
	 * Stays null until the first onStartCommand registers it, so onDestroy may see null; any
	 * exception from unregistering is caught and printed.
	 */
	public BroadcastReceivers receiver;
	
	@Override
	public final IBinder onBind(final Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}
	
	@Override
	public final void onDestroy() {
		try {
			unregisterReceiver(this.receiver);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final int onStartCommand(final Intent intent, final int flags, final int startId) {
		final WeakReference<ApplicationService> weakReference = new WeakReference<>(this);
		
		Log.d(ApplicationService.class.getName(),"start");

		// Runs on every start; creating a channel that already exists with the same id leaves it
		// unchanged.
		NotificationChannel channel = new NotificationChannel(
				"app_service_channel",
				"App Service Channel",
				NotificationManager.IMPORTANCE_LOW
		);

		NotificationManager manager = getSystemService(NotificationManager.class);
		if (manager != null) {
			manager.createNotificationChannel(channel);
		}

		// ایجاد نوتیفیکیشن
		Builder builder = new Builder(this, "app_service_channel");
		// The builder's fields are set directly, and limitCharSequenceLength truncates overly long
		// text before it is stored.
		builder.mContentTitle = Builder.limitCharSequenceLength("در حال اجرای سرویس برنامه");
		builder.mContentText = Builder.limitCharSequenceLength("سرویس فعال است و زمان‌ها را بررسی می‌کند");
		builder.mNotification.icon = R.mipmap.ic_launcher;

		// شروع سرویس به عنوان فورگراند
		startForeground(101, builder.build());
		
		// A repeated start keeps the receiver registered by the first one.
		if (this.receiver == null) {
			this.receiver = new BroadcastReceivers();
			
			final IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_DATE_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			
			this.registerReceiver(this.receiver, filter);
		}
		
		try {
			AppState.initialize(MainApplication.instance);
		}
		catch (CalendarException e) {
			// A failed AppState load is rethrown unchecked, which ends this start with a crash
			// instead of running with stale state.
			throw new RuntimeException(e);
		}
		
		// START_STICKY makes the system restart the service after it is killed, though it may pass
		// a null intent.
		return START_STICKY;
	}
}
