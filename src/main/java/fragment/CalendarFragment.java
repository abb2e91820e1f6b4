/*
 * Builds the whole calendar screen in code: a header with arrows and a title, a weekday row, and a
 * ViewPager whose adapter creates month grids on demand. Each live grid is stored in pages under
 * its pager position, so any change to selectedDate (a tap, a page change or a broadcast) repaints
 * every live grid in place through refreshPages and fillMonth. The shown month is kept twice: as
 * shownPage for the arrows and as monthOffset for the title. onCreateView resets this state and
 * registers the receiver, and onDestroyView unregisters it and drops the pages and the pager.
 */
package fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.calculator.CalendarEventsLoader;
import app.calendar.PersianDate;
import app.calendar.PersianDateFormatter;
import app.calendar.view.CalendarStyle;
import broadcast.BroadcastManager;
import chrono.JulianDate;
import errors.CalendarException;

/**
 * The month pager of PersianCalendarView. Page 2500 is the current month (monthOffset 0), page
 * 2499 the month before, and so on. Each page is a Saturday-first grid of the Persian month:
 * holidays in the holiday colour, days with events underlined, today on the highlight colour and
 * the selected day on the accent colour. A tap selects a day and tells CalendarStyle.dayClickListener;
 * a page change selects today (current month) or the 1st and tells CalendarStyle.monthChangeListener.
 * The local broadcast BROADCAST_INTENT_TO_MONTH_FRAGMENT selects the day
 * BROADCAST_FIELD_SELECT_DAY of the month at offset BROADCAST_FIELD_TO_MONTH_FRAGMENT.
 */
public class CalendarFragment extends Fragment {
    /**
     * Action of the local broadcast that the receiver built in onCreateView listens for.
     */
    public static final String BROADCAST_INTENT_TO_MONTH_FRAGMENT = "BROADCAST_INTENT_TO_MONTH_FRAGMENT";
    /**
     * Int extra holding the month offset from the current month; a missing extra means 0.
     */
    public static final String BROADCAST_FIELD_TO_MONTH_FRAGMENT = "BROADCAST_FIELD_TO_MONTH_FRAGMENT";
    /**
     * Int extra holding the day to select; a missing extra means 1, and values past the month's
     * end are cut to its last day.
     */
    public static final String BROADCAST_FIELD_SELECT_DAY = "BROADCAST_FIELD_SELECT_DAY";
    /**
     * Number of pager pages, so month offsets run from -2500 to 2499 around the current month.
     */
    public static final int MONTHS_LIMIT = 5000;
    public static final int CURRENT_MONTH_PAGE = MONTHS_LIMIT / 2;
    /** Weekday initials, Saturday first. */
    public static final String[] WEEKDAY_NAMES = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    /**
     * Shown page minus CURRENT_MONTH_PAGE, for example page 2498 gives -2.
     */
    public int monthOffset;
    public ViewPager viewPager;
    /**
     * Read by fillMonth for the accent mark; it is set by a tap, a page change or the broadcast.
     */
    public PersianDate selectedDate;
    public TextView monthTitle;
    public CalendarStyle calendar;
    /**
     * Last page handled by onPageSelected; the arrows step from it and a repeated page is ignored.
     */
    private int shownPage = CURRENT_MONTH_PAGE;
    /**
     * Live pages keyed by pager position: instantiateItem adds them and destroyItem removes them,
     * so refreshPages only redraws pages that still exist.
     */
    private final android.util.SparseArray<LinearLayout> pages = new android.util.SparseArray<>();
    private BroadcastReceiver receiver;

    public CalendarFragment() {
    }

    /**
     * Every view is created in code, and shownPage, monthOffset and selectedDate are reset, so a
     * recreated view always opens on today.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        calendar = CalendarStyle.getInstance(context);
        // Events are loaded only while the shared style has none, so later views reuse the same
        // list.
        if (calendar.items == null) {
            new CalendarEventsLoader(14);
            calendar.items = CalendarEventsLoader.events;
        }
        selectedDate = PersianDate.today();
        monthOffset = 0;
        shownPage = CURRENT_MONTH_PAGE;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // In right-to-left layout the first child sits on the right, so Saturday, the first of
        // WEEKDAY_NAMES, is the rightmost column and the previous arrow is on the right.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        root.setBackgroundColor(calendar.backgroundColor);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView previous = new ImageView(context);
        previous.setImageResource(calendar.previousIconRes);
        // The arrows move one page from shownPage, and the pager then reports the new page to
        // onPageSelected.
        previous.setOnClickListener(v -> viewPager.setCurrentItem(shownPage - 1));
        ImageView next = new ImageView(context);
        next.setImageResource(calendar.nextIconRes);
        next.setOnClickListener(v -> viewPager.setCurrentItem(shownPage + 1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        monthTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendar.titleSize);
        monthTitle.setTextColor(calendar.highlightColor);
        if (calendar.boldTypeface != null) {
            monthTitle.setTypeface(calendar.boldTypeface);
        }
        int icon = dp(context, 32);
        header.addView(previous, new LinearLayout.LayoutParams(icon, icon));
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next, new LinearLayout.LayoutParams(icon, icon));
        header.setVisibility(calendar.showHeader ? View.VISIBLE : View.GONE);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.HORIZONTAL);
        for (String name : WEEKDAY_NAMES) {
            TextView cell = cell(context);
            cell.setText(name);
            // Friday, the last initial, takes the holiday colour.
            cell.setTextColor(name.equals("ج") ? calendar.holidayColor : calendar.secondaryColor);
            names.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        names.setBackgroundColor(calendar.dividerColor);
        root.addView(names, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        viewPager.setAdapter(new MonthAdapter());
        viewPager.setOnPageChangeListener(this::onPageSelected);
        // shownPage is already CURRENT_MONTH_PAGE at this point, so onPageSelected returns at once
        // for this page and selectedDate stays today.
        viewPager.setCurrentItem(CURRENT_MONTH_PAGE);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Must run after monthTitle exists, because the pager start does not set the title.
        updateTitle();

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Nothing is done when the view has no pager.
                if (viewPager == null) {
                    return;
                }
                int offset = intent.getIntExtra(BROADCAST_FIELD_TO_MONTH_FRAGMENT, 0);
                int day = intent.getIntExtra(BROADCAST_FIELD_SELECT_DAY, 1);
                int[] ym = yearMonth(offset);
                // The day is cut to the month length, so day 31 sent for a 30-day month selects
                // day 30. Only selectedDate and the live pages change; the pager stays on its page
                // and the title is not rewritten.
                selectedDate = new PersianDate(ym[0], ym[1], Math.min(day, JulianDate.monthLength(ym[0], ym[1])));
                refreshPages();
            }
        };
        BroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(BROADCAST_INTENT_TO_MONTH_FRAGMENT));
        return root;
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered once and then nulled, so a second call does nothing.
        if (receiver != null) {
            BroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        pages.clear();
        // With the pager null, destroyItem no longer removes views and the receiver ignores
        // broadcasts.
        viewPager = null;
        super.onDestroyView();
    }

    /** Page change: the month at the page becomes the shown month. */
    public void onPageSelected(int page) {
        // Ignores a report of the page already shown, such as the initial page 2500.
        if (page == shownPage) {
            return;
        }
        shownPage = page;
        monthOffset = page - CURRENT_MONTH_PAGE;
        PersianDate today = PersianDate.today();
        int[] ym = yearMonth(monthOffset);
        // The current month selects today and any other month selects its 1st; for example page
        // 2501 selects day 1 of next month.
        selectedDate = monthOffset == 0 ? today : new PersianDate(ym[0], ym[1], 1);
        updateTitle();
        refreshPages();
        // Called after the title and pages are redrawn, with the new selectedDate.
        if (calendar.monthChangeListener != null) {
            calendar.monthChangeListener.onMonthChanged(selectedDate);
        }
    }

    /** Selects a day of the shown month and tells the day-click listener. */
    public void selectDay(PersianDate date) {
        // Only the selection changes; the date is not checked against the shown month.
        selectedDate = date;
        refreshPages();
        if (calendar.dayClickListener != null) {
            calendar.dayClickListener.onDayClicked(date);
        }
    }

    /** Persian year and month of the month offset months from the current one. */
    public static int[] yearMonth(int offset) {
        PersianDate today = PersianDate.today();
        int index = today.year() * 12 + (today.month() - 1) + offset;
        return new int[]{Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1};
    }

    private void updateTitle() {
        int[] ym = yearMonth(monthOffset);
        // Month names are indexed from 0, so month 1 reads entry 0; the year is shown in local
        // digits.
        monthTitle.setText(PersianDateFormatter.persianMonthNames[ym[1] - 1] + " " + CalendarStyle.toLocalDigits(ym[0]));
    }

    private void refreshPages() {
        for (int i = 0; i < pages.size(); i++) {
            // The position minus CURRENT_MONTH_PAGE gives the page's month offset.
            fillMonth(pages.valueAt(i), pages.keyAt(i) - CURRENT_MONTH_PAGE);
        }
    }

    /** A page: six rows of seven day cells. */
    public LinearLayout buildMonth(Context context, int offset) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        page.setBackgroundColor(calendar.backgroundColor);
        // Rows share the height equally through a zero height and a weight of 1.
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                line.addView(cell(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        fillMonth(page, offset);
        return page;
    }

    private void fillMonth(LinearLayout page, int offset) {
        int[] ym = yearMonth(offset);
        int length = JulianDate.monthLength(ym[0], ym[1]);
        // Saturday is column 0: getDayOfWeek gives 7 for Saturday, 1 for Sunday ... 6 for Friday.
        int firstColumn = new PersianDate(ym[0], ym[1], 1).getDayOfWeek() % 7;
        PersianDate today = PersianDate.today();
        for (int i = 0; i < 42; i++) {
            // Cell i sits in row i / 7 and column i % 7; with firstColumn 3, cells 0 to 2 are
            // blank and cell 3 shows day 1.
            TextView cell = (TextView) ((LinearLayout) page.getChildAt(i / 7)).getChildAt(i % 7);
            int day = i - firstColumn + 1;
            // Cells outside the month are fully reset, because refreshPages reuses cells that may
            // have shown a day before.
            if (day < 1 || day > length) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            final PersianDate date = new PersianDate(ym[0], ym[1], day);
            cell.setText(CalendarStyle.toLocalDigits(day));
            boolean holiday;
            try {
                // A CalendarException counts the day as a working day.
                holiday = CalendarStyle.isHoliday(ym[0], ym[1], day);
            } catch (CalendarException e) {
                holiday = false;
            }
            // A day is underlined when either the loaded items or the style's events list has an
            // entry for it.
            boolean hasEvents = !CalendarStyle.filterEvents(date, calendar.items).isEmpty()
                    || !CalendarStyle.filterEvents(date, calendar.events).isEmpty();
            boolean isToday = date.year() == today.year() && date.month() == today.month() && date.day() == today.day();
            boolean isSelected = selectedDate != null && date.year() == selectedDate.year()
                    && date.month() == selectedDate.month() && date.day() == selectedDate.day();
            int textColor = holiday ? calendar.holidayColor : Color.BLACK;
            // The selected day takes the accent colour even when it is today, and the marked text
            // is white in both cases.
            if (isSelected || isToday) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(isSelected ? calendar.accentColor : calendar.highlightColor);
                cell.setBackground(mark);
                textColor = Color.WHITE;
            } else {
                cell.setBackground(null);
            }
            cell.setTextColor(textColor);
            int flags = cell.getPaintFlags();
            // The underline is set or cleared on each fill, so a reused cell does not keep a stale
            // underline.
            cell.setPaintFlags(hasEvents ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
            cell.setTag(date);
            // date is final for this cell, so each tap selects its own day.
            cell.setOnClickListener(v -> selectDay(date));
        }
    }

    private TextView cell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // calendar.textSize is used as pixels, not sp.
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, calendar.textSize);
        if (calendar.typeface != null) {
            cell.setTypeface(calendar.typeface);
        }
        return cell;
    }

    /**
     * Converts dp to pixels with rounding; 32 dp at density 2.0 gives 64 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** The month pages, built on demand. */
    private final class MonthAdapter extends viewpager.PagerAdapter {
        @Override
        public int getCount() {
            return MONTHS_LIMIT;
        }

        @Override
        public Object instantiateItem(ViewPager pager, int position) {
            // The month offset comes from the position, and the page is recorded so later
            // selections can redraw it.
            LinearLayout page = buildMonth(pager.getContext(), position - CURRENT_MONTH_PAGE);
            pages.put(position, page);
            pager.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(int position, Object object) {
            // Dropping the page first means refreshPages no longer fills it.
            pages.remove(position);
            if (viewPager != null) {
                viewPager.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own key objects, so a view matches only the page it is.
            return view == object;
        }
    }
}
