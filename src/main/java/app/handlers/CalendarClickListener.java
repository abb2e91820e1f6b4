/*
 * Handles clicks on the calendar screen. Action 0 closes the activity. Any other action moves the
 * month pager back to the current month, sends a broadcast telling the month fragment which day to
 * select, and shows today's date and events.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.calendar.PersianDate;
import app.calendar.view.CalendarStyle;

import ir.galvolia.meta.activity.CalendarActivity;

import fragment.CalendarFragment;

import broadcast.BroadcastManager;
import app.calculator.CalendarEventsLoader;

import java.util.ArrayList;

public final class CalendarClickListener implements View.OnClickListener {
  public final int action;
  public final CalendarActivity activity;

  public CalendarClickListener(CalendarActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        this.activity.finish();
        break;
      default:
        // Jump back to the current month and show today's events
        CalendarActivity activity = this.activity;
        // While isFirstLoad is false, CalendarCallbacks.onMonthChanged skips reloading, so moving
        // the pager here does not load another day. The flag is set back to true at the end.
        activity.isFirstLoad = false;
        CalendarFragment calendarFragment = activity.calendarView.fragment;
        PersianDate today = PersianDate.today();
        PersianDate laterToday = PersianDate.today();
        // The offset is 0 unless the date changes between the two reads. For example, month 12 of
        // one year followed by month 1 of the next gives 1 + 12 − 12 = 1, which is added to the
        // base item 2500.
        int monthOffset = (laterToday.month() + ((laterToday.year() - today.year()) * 12)) - today.month();
        calendarFragment.monthOffset = monthOffset;
        calendarFragment.viewPager.setCurrentItem(monthOffset + 2500);
        Intent intent = new Intent("BROADCAST_INTENT_TO_MONTH_FRAGMENT");
        intent.putExtra("BROADCAST_FIELD_TO_MONTH_FRAGMENT", calendarFragment.monthOffset);
        intent.putExtra("BROADCAST_FIELD_SELECT_DAY", today.day());
        // The broadcast carries the month offset and today's day number for the month fragment.
        BroadcastManager.getInstance(calendarFragment.requireContext()).sendBroadcast(intent);
        PersianDate todayDate = activity.today;
        activity.currentDay = todayDate.day();
        // A failure in bindDate is only logged, so the events text and the fab are still updated.
        try {
          activity.bindDate(todayDate);
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        TextView eventsText = activity.eventsText;
        CalendarStyle calendarStyle = activity.calendar;
        // Constructing CalendarEventsLoader fills the static events. They are loaded once and then reused.
        if (calendarStyle.items == null) {
          new CalendarEventsLoader(14);
          calendarStyle.items = CalendarEventsLoader.events;
        }
        // Today's entries from the loaded items and from calendar.events are filtered separately,
        // then joined into one text.
        ArrayList dayEvents = CalendarStyle.filterEvents(todayDate, calendarStyle.items);
        dayEvents.addAll(CalendarStyle.filterEvents(todayDate, calendarStyle.events));
        eventsText.setText(CalendarStyle.joinEventText(dayEvents));
        // 8 is View.GONE, so the fab is hidden while today is shown.
        activity.fab.setVisibility(8);
        activity.isFirstLoad = true;
        break;
    }
  }
}
