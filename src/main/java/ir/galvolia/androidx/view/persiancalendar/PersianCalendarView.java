/*
 * Hosts a calendar fragment inside a FrameLayout and copies XML attributes into the CalendarStyle
 * returned by CalendarStyle.getInstance, which the listener setters also write to. The constructor
 * inflates the layout, applies fonts, sizes and colors, creates the fragment and adds it to
 * R.id.calendarContainer through the activity's fragment manager. The context must be an
 * AppCompatActivity, or the constructor throws ClassCastException.
 */
package ir.galvolia.androidx.view.persiancalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentHostCallback;

import androidx.appcompat.app.AppCompatActivity;

import app.calendar.view.CalendarStyle;

import fragment.CalendarFragment;

import callbacks.DayClickListener;
import listener.DayLongClickListener;
import callbacks.MonthChangeListener;

import ir.galvolia.meta.R;
import styleable.Styleables;

public class PersianCalendarView extends FrameLayout {
    public final CalendarStyle calendar;
    public CalendarFragment fragment = null;

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = CalendarStyle.getInstance(getContext());
        LayoutInflater.from(context).inflate(R.layout.persian_calendar_view, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.persianCalendarView, 0, 0);
        // Font attributes hold asset paths. A typeface replaces the style's current one only when
        // its attribute is present, so an unset attribute keeps the style's existing font.
        if (attributes.hasValue(12)) {
            Typeface bold = Typeface.createFromAsset(context.getAssets(), attributes.getString(12));
            if (bold != null) {
                calendar.boldTypeface = bold;
            }
        }
        if (attributes.hasValue(9)) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), attributes.getString(9));
            if (type != null) {
                calendar.typeface = type;
            }
        }
        // The two sizes default to fixed values of 25 and 20 pixels when unset. Every later field
        // falls back to the style's current value instead.
        calendar.titleSize = attributes.getDimensionPixelSize(7, 25);
        calendar.textSize = attributes.getDimensionPixelSize(8, 20);
        calendar.nextIconRes = attributes.getResourceId(11, calendar.nextIconRes);
        calendar.previousIconRes = attributes.getResourceId(10, calendar.previousIconRes);
        calendar.dividerColor = attributes.getColor(1, calendar.dividerColor);
        // This runs before the next line reassigns accentColor. An unset primary color therefore
        // takes the accent color as it was before this view's attributes were applied.
        calendar.primaryColor = attributes.getColor(0, calendar.accentColor);
        calendar.accentColor = attributes.getColor(3, calendar.accentColor);
        calendar.highlightColor = attributes.getColor(2, calendar.highlightColor);
        calendar.secondaryColor = attributes.getColor(5, calendar.secondaryColor);
        calendar.backgroundColor = attributes.getColor(4, calendar.backgroundColor);
        calendar.holidayColor = attributes.getColor(6, calendar.holidayColor);
        // If reflection fails, the stack trace is printed and fragment stays null, and that null
        // is still passed to the add operation below.
        try {
            fragment = CalendarFragment.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.setBackgroundColor(calendar.primaryColor);

        // Put the calendar fragment into the container and commit.
        FragmentManager fragmentManager = ((FragmentHostCallback) ((AppCompatActivity) getContext()).mFragments.mHost).mFragmentManager;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.calendarContainer, fragment, CalendarFragment.class.getName(), 2);
        transaction.commitInternal(false);

        attributes.recycle();
    }

    /**
     * The listener is stored on the shared style object, not on this view.
     */
    public void setOnDayClickedListener(DayClickListener listener) {
        calendar.dayClickListener = listener;
    }

    public void setOnDayLongClickedListener(DayLongClickListener listener) {
        // Long clicks are not handled.
    }

    public void setOnMonthChangedListener(MonthChangeListener listener) {
        calendar.monthChangeListener = listener;
    }

    public CalendarStyle getCalendar() {
        return calendar;
    }
}
