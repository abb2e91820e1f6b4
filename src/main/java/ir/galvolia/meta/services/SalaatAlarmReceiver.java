/*
 * Schedules and delivers prayer alarms as a self-renewing chain. scheduleNextAlarm computes
 * today's times, picks the first enabled prayer still ahead, or else tomorrow's time of the first
 * enabled prayer already past. It sets an exact wake-up alarm whose PendingIntent targets this
 * receiver with the prayer's name and time. onReceive shows the azan notification when settings
 * are enabled and the alarm fired within five minutes of its target, and then always calls
 * scheduleNextAlarm, so every firing arms the next one.
 */
package ir.galvolia.meta.services;

import app.permission.PermissionCompat;
import androidx.core.app.NotificationCompat.Builder.Api21Impl;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationManagerCompat.NotifyTask;
import androidx.core.app.NotificationManagerCompat.SideChannelManager;
import androidx.core.app.NotificationManagerCompat;

import prefs.AppSettings;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.PowerManager;
import android.util.Log;

import app.calendar.GregorianDate;

import ir.galvolia.meta.R;

import astro.sky.ZodiacHours;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import api.ApiClient;

/**
 * ریسیور آلارم اذان: پخش نوتیفیکیشن اذان و زمان‌بندی آلارم بعدی.
 */
public class SalaatAlarmReceiver extends BroadcastReceiver {
	
	/**
	 * متد کمکی برای انتخاب زمان یک وعده خاص از آرایه زمان‌های محاسبه‌شده.
	 */
	public static Calendar getPrayerTime(final String prayerName, final GregorianDate[] prayerTimes) {
		// The fixed indices 0, 2, 3, 5 and 6 match those names' positions in the list used by
		// scheduleNextAlarm, so the array must hold at least seven entries. Any other name, such
		// as the sunrise, sunset and midnight entries, yields null.
		return switch (prayerName) {
			case "صبح" -> GregorianDate.toCalendar(prayerTimes[0]);
			case "ظهر" -> GregorianDate.toCalendar(prayerTimes[2]);
			case "عصر" -> GregorianDate.toCalendar(prayerTimes[3]);
			case "مغرب" -> GregorianDate.toCalendar(prayerTimes[5]);
			case "عشاء" -> GregorianDate.toCalendar(prayerTimes[6]);
			default -> null;
		};
	}
	
	/**
	 * سیگنال آلارم را برای زمان وعده بعدی که کاربر آن را فعال کرده است، تنظیم می‌کند.
	 */
	public static void scheduleNextAlarm(final Context context) {
		// May be null; the alarm is set only if a manager is returned.
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent(context, SalaatAlarmReceiver.class);
		
		// استفاده از منطقه زمانی برای دقت در محاسبه (GMT+03:30)
		final Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:30"));
		// after and before compare instants in milliseconds, so this fixed zone does not change
		// which prayer is chosen.
		now.setTimeInMillis(System.currentTimeMillis());
		
		// This starting value is never used for scheduling: it is replaced whenever foundTime
		// becomes true, and otherwise the method returns first.
		Calendar nextPrayerTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:30"));
		nextPrayerTime.setTimeInMillis(System.currentTimeMillis());
		
		String nextPrayerName = null;
		boolean foundTime = false;
		final AppSettings settings = AppSettings.of(context);

		// The index layout of this array is what getPrayerTime relies on.
		final GregorianDate[] prayerTimes = ZodiacHours.compute(ApiClient.now());
		// ترتیب وعده‌ها
		final List<String> prayers = Arrays.asList("صبح", "طلوع آفتاب", "ظهر", "عصر","غروب", "مغرب", "عشاء", "نیمه‌شب");
		
		// 1. یافتن وعده بعدی که کاربر آن را انتخاب کرده است
		for (final String prayer : prayers) {
			// Defaults apply until the user changes a pref: fajr, dhuhr and maghrib are on and asr
			// and isha are off; list entries without a pref are always skipped.
			final boolean isSet = switch (prayer) {
				case "صبح" -> settings.prefs.getBoolean("is_fajr_alarm_set", true);
				case "ظهر" -> settings.prefs.getBoolean("is_dhuhr_alarm_set", true);
				case "عصر" -> settings.prefs.getBoolean("is_asr_alarm_set", false);
				case "مغرب" -> settings.prefs.getBoolean("is_maghrib_alarm_set", true);
				case "عشاء" -> settings.prefs.getBoolean("is_isha_alarm_set", false);
				default -> false;
			};
			
			if (isSet) {
				final Calendar time = getPrayerTime(prayer, prayerTimes);
				// Only a time strictly after now qualifies. For example, between dhuhr and asr
				// with asr off and maghrib on, maghrib is chosen.
				if (time != null && time.after(now)) {
					nextPrayerTime = time;
					nextPrayerName = prayer;
					foundTime = true;
					break;
				}
			}
		}
		
		// 2. اگر وعده‌ای برای امروز یافت نشد، اولین وعده فعال فردا را تنظیم کن
		if (!foundTime) {
			// Second pass: the first enabled prayer already past today fires at tomorrow's computed
			// time of that prayer.
			final GregorianDate[] tomorrowTimes = ZodiacHours.compute(ApiClient.now().addScaled(1.0, 86400000));
			for (final String prayer : prayers) {
				final boolean isSet = switch (prayer) {
					case "صبح" -> settings.prefs.getBoolean("is_fajr_alarm_set", true);
					case "ظهر" -> settings.prefs.getBoolean("is_dhuhr_alarm_set", true);
					case "عصر" -> settings.prefs.getBoolean("is_asr_alarm_set", false);
					case "مغرب" -> settings.prefs.getBoolean("is_maghrib_alarm_set", true);
					case "عشاء" -> settings.prefs.getBoolean("is_isha_alarm_set", false);
					default -> false;
				};

				if (isSet) {
					final Calendar time = getPrayerTime(prayer, prayerTimes);
					// Every enabled time is already past at this point, so the earliest enabled
					// prayer in list order wins. For example, after isha with fajr on, the alarm
					// goes to tomorrow's fajr; a time exactly equal to now is skipped.
					if (time != null && time.before(now)) {
						// اگر وعده قبلاً گذشته، زمان فردای آن را تنظیم کن
						nextPrayerTime = getPrayerTime(prayer, tomorrowTimes);
						nextPrayerName = prayer;
						foundTime = true;
						break;
					}
				}
			}
		}
		
		// With no prayer enabled, nothing is scheduled and the receiver component is not enabled.
		if (!foundTime) {
			Log.w("SalaatAlarmReceiver", "هیچ زمان اذانی برای تنظیم یافت نشد.");
			return;
		}
		
		// 3. تنظیم و زمان‌بندی آلارم
		intent.putExtra("prayer_name", nextPrayerName);
		// onReceive reads these extras back to label the notification and to test how late the
		// alarm fired.
		intent.putExtra("prayer_time", nextPrayerTime.getTimeInMillis());

		final int updateFlag = PendingIntent.FLAG_UPDATE_CURRENT;

		// Using the same request code and target each time gives one shared PendingIntent, so
		// setting a new alarm replaces any alarm still pending.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1010, intent, updateFlag | PendingIntent.FLAG_IMMUTABLE);
		
		if (alarmManager != null) {
			// RTC_WAKEUP wakes the device at this wall-clock instant, and the AllowWhileIdle
			// variant lets it fire during Doze.
			alarmManager.setExactAndAllowWhileIdle(
				AlarmManager.RTC_WAKEUP,
				nextPrayerTime.getTimeInMillis(),
				pendingIntent
				);
			Log.i("SalaatAlarmReceiver", "آلارم جدید برای " + nextPrayerName + " تنظیم شد در ساعت: " + nextPrayerTime.getTime());
		}
		
		// فعال‌سازی ریسیور برای ریستارت بعد از بوت
		final ComponentName receiver = new ComponentName(context, BroadcastReceivers.class);
		// The enabled state persists across reboots; DONT_KILL_APP keeps the running process alive
		// while the setting changes.
		context.getPackageManager().setComponentEnabledSetting(
			receiver,
			PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			PackageManager.DONT_KILL_APP
			);
	}
	
	/**
	 * نوتیفیکیشن اذان را با صدای اذان نمایش می‌دهد.
	 */
	public static void showAzanNotification(final Context context, final String prayerName) {
		final String CHANNEL_ID = "azan_channel";
		// On systems with channels, this channel's sound and importance govern playback, and they
		// stay fixed once the channel has been created.
		final NotificationChannel channel = new NotificationChannel(
			CHANNEL_ID,
			"اذان",
			NotificationManager.IMPORTANCE_HIGH
		);
		channel.setDescription("نوتیفیکیشن پخش اذان");
		channel.enableLights(true);
		channel.enableVibration(true);
		channel.setSound(
			Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.azan),
			new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build()
		);
		
		// No null check here; the cast result is used directly.
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(channel);
		
		
		Builder builder = new Builder(context, CHANNEL_ID);
		builder.mNotification.icon = R.mipmap.ic_launcher; // آیکون ضروری
		builder.mContentTitle = Builder.limitCharSequenceLength("زمان اذان");
		builder.mContentText = Builder.limitCharSequenceLength("اذان " + prayerName + " فرارسیده است.");
		// Priority 1 corresponds to PRIORITY_HIGH, used by systems without channels.
		builder.mPriority = 1;
		// The notification is dismissed when the user taps it.
		builder.mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// تنظیم صدای نوتیفیکیشن (برای پلتفرم‌های قدیمی‌تر)
		final Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.azan);
		// This sound and stream apply only on systems without channels; the channel sound is used
		// elsewhere.
		builder.mNotification.sound = soundUri;
		builder.mNotification.audioStreamType = Notification.STREAM_DEFAULT;

		Notification notification = null;
		// These audio attributes use the same usage and content type as the channel's sound.
		builder.mNotification.audioAttributes = Api21Impl.build(
				Api21Impl.setUsage(
						Api21Impl.setContentType(
								Api21Impl.createBuilder(),
								AudioAttributes.CONTENT_TYPE_SONIFICATION),
						AudioAttributes.USAGE_NOTIFICATION));
		
		
		// Reusing one id means a new azan notification replaces the previous one.
		final int NOTIFICATION_ID = 1001; // میتونی عدد ثابت یا یونیک استفاده کنی
		final NotificationManagerCompat notificationManager = new NotificationManagerCompat(context);
		
		// Without the notification permission, the method returns silently and nothing is shown.
		if (PermissionCompat.check(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		
		notification = builder.build();
		
		final BaseBundle extras = notification.extras;
		// This mirrors NotificationManagerCompat's own notify path. When the extra is set, the
		// notification goes to a lazily created SideChannelManager, guarded by the shared lock,
		// instead of being posted directly.
		if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
			final NotifyTask task = new NotifyTask(context.getPackageName(), notification);
			synchronized (NotificationManagerCompat.sLock) {
				if (NotificationManagerCompat.sSideChannelManager == null) {
					NotificationManagerCompat.sSideChannelManager = new SideChannelManager(context.getApplicationContext());
				}
				NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
			}
			// در حالت کانال جانبی، نوتیفیکیشن از مدیر نوتیفیکیشن لغو می‌شود.
			notificationManager.mNotificationManager.cancel(null, NOTIFICATION_ID);
		} else {
			// Posted with a null tag, so only the id identifies it.
			notificationManager.mNotificationManager.notify(null, NOTIFICATION_ID, notification);
		}
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// 2. خواندن نام و زمان وقت نماز از اینتنت

		final String prayerName = intent.getStringExtra("prayer_name");
		// A missing extra yields -1, which the expiry test treats as not expired.
		final long prayerTimeMillis = intent.getLongExtra("prayer_time", -1);

// 3. بررسی اینکه آیا زمان آلارم خیلی قدیمی هست
		long delay = Math.abs(System.currentTimeMillis() - prayerTimeMillis);
		// For example, a 12:00 alarm delivered at 12:07 gives 420000 ms, which exceeds 300000 and
		// is skipped. Math.abs also skips alarms delivered more than five minutes early.
		boolean isExpired = prayerTimeMillis != -1 && delay > 5 * 60 * 1000; // بیش از ۵ دقیقه اختلاف

		final AppSettings settings = AppSettings.of(context);
		
		if (settings.isEnabled() && !isExpired) {
			try {
				final PowerManager powermanager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				final PowerManager.WakeLock wakeLock = powermanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "meta:azanWakeLock");
				// The three-minute timeout frees the lock if showAzanNotification throws before
				// release is reached.
				wakeLock.acquire( 3 * 60 * 1000L);
				Log.i("SalaatAlarmReceiver", "پخش اذان برای: " + prayerName);
				
				showAzanNotification(context, prayerName);
				wakeLock.release();
			}
			catch (final Exception e) {
				// A failure is only logged, so the next alarm is still scheduled below.
				Log.e("SalaatAlarmReceiver", "خطا در اجرای اذان", e);
			}
		}
		else {
			
			// Whether shown or skipped, the method still reaches scheduleNextAlarm, so the chain
			// continues.
			Log.w("SalaatAlarmReceiver", "آلارم غیرفعال است یا زمان اذان گذشته.");
		}
		
		// ۴. تنظیم آلارم بعدی: همیشه برای وعده بعدی فعال انتخاب شده
		scheduleNextAlarm(context);
	}
}
