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

import styleable.Styleables;

public class PersianCalendarView extends FrameLayout {
    public final CalendarStyle calendar;
    public CalendarFragment fragment = null;

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute values below are written into the object returned by
        // CalendarStyle.getInstance, not into this view.
        calendar = CalendarStyle.getInstance(getContext());
        LayoutInflater.from(context).inflate(2131558588, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.persianCalendarView, 0, 0);
        if (a.hasValue(12)) {
            Typeface bold = Typeface.createFromAsset(context.getAssets(), a.getString(12));
            if (bold != null) {
                calendar.boldTypeface = bold;
            }
        }
        if (a.hasValue(9)) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), a.getString(9));
            if (type != null) {
                calendar.typeface = type;
            }
        }
        // The fallbacks 25 and 20 are returned as raw pixels when the attribute is absent.
        calendar.titleSize = a.getDimensionPixelSize(7, 25);
        calendar.textSize = a.getDimensionPixelSize(8, 20);
        calendar.iconResTwo = a.getResourceId(11, calendar.iconResTwo);
        calendar.iconResOne = a.getResourceId(10, calendar.iconResOne);
        calendar.dividerColor = a.getColor(1, calendar.dividerColor);
        // This runs before accentColor is read from index 3, so its fallback is the earlier accent
        // value. Swapping these two assignments changes that.
        calendar.primaryColor = a.getColor(0, calendar.accentColor);
        calendar.accentColor = a.getColor(3, calendar.accentColor);
        calendar.highlightColor = a.getColor(2, calendar.highlightColor);
        calendar.secondaryColor = a.getColor(5, calendar.secondaryColor);
        calendar.backgroundColor = a.getColor(4, calendar.backgroundColor);
        calendar.holidayColor = a.getColor(6, calendar.holidayColor);
        // If instantiation fails, fragment stays null and is still passed to the transaction.
        try {
            fragment = CalendarFragment.class.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Uses primaryColor only after all color attributes are read.
        this.setBackgroundColor(calendar.primaryColor);

        // Put the calendar fragment into the container and commit.
        FragmentManager fragmentManager = ((FragmentHostCallback) ((AppCompatActivity) getContext()).mFragments.mHost).mFragmentManager;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(2131362168, fragment, CalendarFragment.class.getName(), 2);
        transaction.commitInternal(false);

        a.recycle();
    }

    public void setOnDayClickedListener(DayClickListener listener) {
        calendar.dayClickListener = listener;
    }

    public void setOnDayLongClickedListener(DayLongClickListener listener) {
        // Long clicks are not handled.
    }

    public void setOnMonthChangedListener(MonthChangeListener listener) {
        calendar.settings = listener;
    }

    public CalendarStyle getCalendar() {
        return calendar;
    }
}
