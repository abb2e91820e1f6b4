package app.handlers;

import app.calendar.PersianDate;

import ir.galvolia.meta.activity.CalendarActivity;

import callbacks.DayClickListener;
import callbacks.MonthChangeListener;

/**
 * Binds the activity to the calendar's month-change and day-click callbacks: the chosen day's
 * details are shown and the Today button appears when that day is not today.
 */
public final class CalendarCallbacks implements MonthChangeListener, DayClickListener {
  public final CalendarActivity activity;

  public CalendarCallbacks(CalendarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDayClicked(PersianDate date) {
    showDay(date);
  }

  /**
   * Ignored while the Today button moves the pager (isFirstLoad is false then).
   */
  @Override
  public final void onMonthChanged(PersianDate date) {
    if (activity.isFirstLoad) {
      showDay(date);
    }
  }

  private void showDay(PersianDate date) {
    activity.currentDay = date.day();
    activity.loadEvents(date);
    CalendarActivity.updateTodayButton(activity, date, activity.today);
  }
}
