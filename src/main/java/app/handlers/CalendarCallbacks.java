package app.handlers;

import ir.galvolia.meta.activity.CalendarActivity;

import callbacks.ColorScheme;
import callbacks.MonthChangeListener;

/**
 * Binds the activity to month-change and color-scheme callbacks; declares no methods here.
 */
public final class CalendarCallbacks implements MonthChangeListener, ColorScheme {
  public final CalendarActivity activity;

  public CalendarCallbacks(CalendarActivity activity) {
    this.activity = activity;
  }
}
