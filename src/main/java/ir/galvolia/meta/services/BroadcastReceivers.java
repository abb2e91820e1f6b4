/*
 * Dispatches system and app broadcasts into three groups of actions. Boot, phone-state, restart
 * and exact-alarm-permission actions start ApplicationService in the foreground. Date and timezone
 * changes, and separately time, screen-on and update actions, reload AppState and refresh
 * MainActivity's views when its resumed flag is set. Each group reschedules the next prayer alarm
 * when settings are enabled.
 */
package ir.galvolia.meta.services;

import state.AppState;

import prefs.AppSettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import errors.CalendarException;

import app.calendar.PersianDate;

import ir.galvolia.meta.activity.MainActivity;

public class BroadcastReceivers extends BroadcastReceiver {
	public Context context;
	/**
	 * scheduleNextAlarm is static, so calls made through this instance reach the class method; the
	 * instance holds no state of its own.
	 */
	public final SalaatAlarmReceiver receiver;
	
	public BroadcastReceivers() {
		this.receiver = new SalaatAlarmReceiver();
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Overwritten on every delivery, so it always holds the most recent context.
		this.context = context;
		
		// A null context, null intent or empty action returns before anything is started or
		// scheduled.
		if (this.context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
			return;
			
		}
		final AppSettings settings = AppSettings.of(this.context);
		final String action = intent.getAction();
		
		// The last three actions are matched as literal strings; any action not listed in one of
		// the three branches is ignored.
		if (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals("android.intent.action.PHONE_STATE") ||
				action.equals("BROADCAST_RESTART_APP") || action.equals("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
			final Intent serviceIntent = new Intent(this.context, ApplicationService.class);
			// startForegroundService obliges the service to call startForeground promptly;
			// ApplicationService does so at the top of onStartCommand.
			this.context.startForegroundService(serviceIntent);
			if (settings.isEnabled()) {
				this.receiver.scheduleNextAlarm(context);
			}
		}
		else if (action.equals(Intent.ACTION_DATE_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			try {
				AppState.initialize(this.context);
			}
			catch (CalendarException e) {
				throw new RuntimeException(e);
			}
			if (AppSettings.of(this.context).isEnabled()) {
				this.receiver.scheduleNextAlarm(this.context);
			}
			// UI refresh happens only while MainActivity's static resumed flag is true, so a
			// hidden activity is not touched.
			if (MainActivity.resumed) {
				MainActivity.updateStarText();
				MainActivity.updateDateViews(PersianDate.now());
			}
		}
		else if (action.equals(Intent.ACTION_TIME_CHANGED) ||
				action.equals(Intent.ACTION_SCREEN_ON) || action.equals("BROADCAST_UPDATE_APP")) {
			// Same sequence as the date and timezone branch: reload state, reschedule if enabled,
			// then refresh a resumed activity.
			try {
				AppState.initialize(this.context);
			}
			catch (CalendarException e) {
				throw new RuntimeException(e);
			}
			
			if (AppSettings.of(this.context).isEnabled()) {
				this.receiver.scheduleNextAlarm(this.context);
			}
			if (MainActivity.resumed) {
				MainActivity.updateStarText();
				MainActivity.updateDateViews(PersianDate.now());
			}
		}
	}
}
