/*
 * Combines year, month and day NumberPickers into one Persian date picker whose current value is
 * kept in date. The constructor reads ranges and initial values from XML attributes and calls
 * applyConfig. applyConfig sets picker ranges and values, clamps the day to the month and attaches
 * the shared DateChangeListener. setDate sets values from code, and the saved state keeps only the
 * date, as ticks.
 */
package ir.galvolia.androidx.view.persiancalendarpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.GregorianDate;
import app.calendar.PersianDate;
import app.calendar.PersianDateFormatter;

import errors.CalendarException;

import chrono.JulianDate;

import ir.galvolia.meta.R;
import styleable.Styleables;

import ir.galvolia.androidx.view.persiancalendarpicker.view.PersianNumberPicker;

class PersianDatePicker extends LinearLayout {
    public final int yearRange;
    public final PersianNumberPicker yearPicker;
    public final PersianNumberPicker monthPicker;
    public final PersianNumberPicker dayPicker;
    public final TextView weekdayText;
    public final boolean showWeekday;
    public final boolean showMonthNames;
    public final DateChangeListener valueChangeListener = new DateChangeListener(this);
    public int minYear;
    public int maxYear;
    /**
     * maxMonth and maxDay stay 0 in the shown code, which leaves twelve months with normal month
     * lengths. When set, they cap the last month and that month's days.
     */
    public int maxMonth;
    public int maxDay;
    public int month;
    public int day;
    public int year;
    public Typeface typeface;
    public PickerBinding listener;
    public PersianDate date;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.persian_date_picker, this);
        yearPicker = view.findViewById(R.id.yearPicker);
        monthPicker = view.findViewById(R.id.monthPicker);
        dayPicker = view.findViewById(R.id.dayPicker);
        weekdayText = view.findViewById(R.id.weekdayText);
        yearPicker.setFormatter(new DigitFormatter(0));
        monthPicker.setFormatter(new DigitFormatter(1));
        dayPicker.setFormatter(new DigitFormatter(2));
        date = PersianDate.now();
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.persianDatePicker, 0, 0);
        // Defaults are a range of 10 years around today's year, no month names, no weekday label,
        // and today's day, month and year.
        yearRange = attributes.getInteger(7, 10);
        minYear = attributes.getInt(3, date.year() - yearRange);
        maxYear = attributes.getInt(2, date.year() + yearRange);
        showMonthNames = attributes.getBoolean(1, false);
        showWeekday = attributes.getBoolean(0, false);
        day = attributes.getInteger(4, date.day());
        year = attributes.getInt(6, date.year());
        month = attributes.getInteger(5, date.month());
        // An initial year outside the attribute range widens only the bound it violates. Example:
        // year 1390 with minYear 1395 and range 10 gives minYear 1380.
        if (minYear > year)
            minYear = year - yearRange;
        if (maxYear < year)
            maxYear = year + yearRange;
        attributes.recycle();
        applyConfig();
    }

    /**
     * Example: with maxMonth 5 and maxDay 15, month 5 allows days up to 15 and every other month
     * gets defaultMax. With maxDay 0, the cap is ignored.
     */
    public final void updateDayRange(int defaultMax) {
        int currentMonth = monthPicker.getValue();
        if (currentMonth == maxMonth) {
            if (maxDay > 0) {
                dayPicker.setMaxValue(maxDay);
            } else {
                dayPicker.setMaxValue(defaultMax);
            }
        } else {
            dayPicker.setMaxValue(defaultMax);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        yearPicker.setBackgroundColor(color);
        monthPicker.setBackgroundColor(color);
        dayPicker.setBackgroundColor(color);
    }

    public final void setDate(PersianDate date) {
        this.date = date;
        int y = date.year();
        int m = this.date.month();
        int d = this.date.day();
        this.year = y;
        this.month = m;
        this.day = d;
        // Only widens the year range, using the same yearRange rule as the constructor, and never
        // narrows it.
        if (minYear > y) {
            minYear = y - this.yearRange;
            yearPicker.setMinValue(minYear);
        }
        if (maxYear < year) {
            maxYear = year + this.yearRange;
            yearPicker.setMaxValue(maxYear);
        }
        // Each value is posted to its picker's message queue, so it takes effect after this method
        // returns.
        yearPicker.post(new PickerValueRunner(this, y, 0));
        monthPicker.post(new PickerValueRunner(this, m, 1));
        dayPicker.post(new PickerValueRunner(this, d, 2));
    }

    public final void applyConfig() {
        // typeface is null during the constructor's call, so fonts apply only when applyConfig
        // runs again after typeface is assigned.
        if (typeface != null) {
            monthPicker.setTypeFace(typeface);
            yearPicker.setTypeFace(typeface);
            dayPicker.setTypeFace(typeface);
        }
        // An out-of-range year is clamped into the range. A month outside 1 to 12 or a day outside
        // 1 to 31 throws IllegalArgumentException instead.
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        if (year > maxYear)
            year = maxYear;
        if (year < minYear)
            year = minYear;
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(valueChangeListener);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(maxMonth <= 0 ? 12 : maxMonth);

        if (showMonthNames) {
            // The month names must have at least as many entries as the month range, or
            // NumberPicker rejects it.
            monthPicker.setDisplayedValues(PersianDateFormatter.persianMonthNames);
        }
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException(
                    String.format("Selected month (%d) must be between 1 and 12", this.month));
        }

        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(valueChangeListener);
        dayPicker.setMinValue(1);
        updateDayRange(JulianDate.monthLength(year, month));
        if (day > 31 || day < 1) {
            throw new IllegalArgumentException(
                    String.format("Selected day (%d) must be between 1 and 31", this.day));
        }
        // Uses the same month lengths as DateChangeListener. Example: month 12 in a non-leap year
        // with day 30 becomes 29.
        if (month > 6 && month < 12 && day == 31) {
            day = 30;
        } else if (month == 12) {
            if (JulianDate.isLeapYear(year)) {
                if (day == 31) {
                    day = 30;
                }
            } else if (day > 29) {
                day = 29;
            }
        }
        dayPicker.setValue(day);
        dayPicker.setOnValueChangedListener(valueChangeListener);
        date = new PersianDate(year, month, day);
        if (showWeekday) {
            weekdayText.setVisibility(VISIBLE);
            try {
                weekdayText.setText(date.format("w"));
            } catch (CalendarException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The ticks saved below are turned back into a date through GregorianDate. setDate then
        // reapplies that date to the pickers and widens the year range if needed.
        date = new PersianDate(new GregorianDate(savedState.savedDate));
        setDate(date);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // Only the date is saved; ranges and flags are not part of the state.
        savedState.savedDate = date.ticks();
        return savedState;
    }
}
