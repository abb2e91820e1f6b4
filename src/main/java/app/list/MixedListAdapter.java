/*
 * Backs four list screens with one adapter, choosing the row layout and data type by mode. Mode 0
 * draws HoursStar rows for HoursTavizatActivity, 1 draws MnuDoae rows for ListDoaeActivity, 2
 * draws DayEvent rows for ScorpioMoonActivity, and any other value draws Sura rows for
 * QuranActivity. The context must be the activity that matches the mode, because getView and
 * getMoonInfo cast it to that class. In mode 0 each row's text comes from getMoonInfo, which
 * computes a moon sign for the star's start time at the saved location, and describeMoon, which
 * turns it into text.
 */
package app.list;

import state.AppState;

import prefs.AppSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.GregorianDate;
import app.calendar.HijriDate;
import app.calendar.TimeSpan;

import astro.sky.SkyCalculator;
import astro.sky.ZodiacHours;

import app.almanac.AstroUtils;

import util.DateValidator;

import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.activity.tools.HoursTavizatActivity;
import ir.galvolia.meta.activity.tools.ScorpioMoonActivity;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Coordinate;
import ir.galvolia.meta.entities.DayEvent;
import ir.galvolia.meta.entities.HoursStar;
import ir.galvolia.meta.entities.MnuDoae;
import ir.galvolia.meta.entities.Sura;

import java.util.ArrayList;

import base.BaseActivity;

import api.ApiClient;

import util.CalendarKindUtils;

public final class MixedListAdapter extends BaseAdapter {
    public final BaseActivity context;
    public final ArrayList items;
    /**
     * Fixed for the adapter's life; it decides how both each item and the context are cast.
     */
    public final int mode;

    public MixedListAdapter(BaseActivity context, ArrayList items, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
    }

    /**
     * Picks the text for one hour row. The phrase comes from AstroUtils.getPhrase for the planet
     * slot of the date's weekday and half (secondHalf), combined with starId. If moonSign matches
     * the sign literal below, a fixed message replaces the phrase. Otherwise, when the Hijri day
     * of the date is 20 or later, a fixed note is added on a new line. For example, Hijri day 23
     * gives the phrase, a line separator and the note, while day 19 gives the phrase alone.
     */
    public static String describeMoon(GregorianDate gregorianDate, boolean secondHalf, int starId, String moonSign) {
        String phrase = AstroUtils.getPhrase(ZodiacHours.planetSlot(gregorianDate.dayOfWeek(), secondHalf), starId);
        if (moonSign == "\u0639\u0642\u0631\u0628") {
            return "\u0642\u0645\u0631 \u062f\u0631 \u0635\u0648\u0631 \u0641\u0644\u06a9\u06cc \u0639\u0642\u0631\u0628 \u0627\u0633\u062a \u0647\u06cc\u0686 \u062f\u0639\u0627\u06cc \u0631\u0627 \u0646\u0634\u0627\u06cc\u062f";
        }
        if (new HijriDate(gregorianDate).day >= 20) {
            StringBuilder builder = CalendarKindUtils.newBuilder(phrase);
            builder.append(System.lineSeparator());
            builder.append("\u062f\u0631 \u062f\u0647\u0647 \u0622\u062e\u0631 \u0645\u0627\u0647 \u0642\u0645\u0631\u06cc \u0642\u0631\u0627\u0631 \u062f\u0627\u0631\u062f \u0628\u0647\u062a\u0631 \u0627\u0633\u062a \u062f\u0631 \u0622\u0646 \u062a\u0639\u0648\u06cc\u0636 \u0633\u0639\u062f\u06cc \u0646\u0648\u0634\u062a \u0646\u0634\u0648\u062f");
            return builder.toString();
        }
        return phrase;
    }

    /**
     * Computes the moon sign string for a local date at the observer's saved coordinate. Any
     * failure is thrown to the caller, and getView then blanks the row text.
     */
    public String getMoonInfo(GregorianDate gregorianDate) throws Exception {
        GregorianDate adjusted = ApiClient.toUniversalTime(gregorianDate);
        // Parts 0, 2 and 3 of the universal-time date are read as year, month and day.
        int year = adjusted.getPart(0);
        int month = adjusted.getPart(2);
        int day = adjusted.getPart(3);
        int hour = adjusted.hour();
        int minute = adjusted.minute();
        int second = adjusted.second();
        // The coordinate is read from the context's settings through a cast, so this only works
        // when the adapter was built with a HoursTavizatActivity.
        Coordinate coordinate = AppSettings.get((HoursTavizatActivity) this.context).getCoordinate();
        // observer position converted to radians
        double longitude = SkyCalculator.radiansPerDegree * coordinate.getLongitude();
        double latitude = coordinate.getLatitude();
        double radiansPerDegree = SkyCalculator.radiansPerDegree;
        double latitudeRad = latitude * radiansPerDegree;
        new SkyCalculator(year, month, day, hour, minute, second, longitude, latitudeRad);
        GregorianDate shifted = GregorianDate.subtractSpan(adjusted, new TimeSpan());
        // Both longitude and latitude are passed in radians, the same conversion used above.
        return SkyCalculator.getMoonSign(shifted.getPart(0), shifted.getPart(2), shifted.getPart(3), shifted.hour(), shifted.minute(), shifted.second(), longitude, radiansPerDegree * coordinate.getLatitude());
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Every mode returns the size of the same list, so the count does not depend on mode.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        switch (this.mode) {
            case 0:
                return this.items.get(position);
            case 1:
                return this.items.get(position);
            case 2:
                return this.items.get(position);
            default:
                return this.items.get(position);
        }
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The row position serves as its id, so ids shift when the list changes.
        switch (this.mode) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            default:
                return position;
        }
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                HoursStar hoursStar = (HoursStar) this.items.get(position);
                LayoutInflater layoutInflater = (LayoutInflater) ((HoursTavizatActivity) this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Recycled rows keep their colors from their last use, so both branches below set
                // the background and all three text colors.
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.row_move_meta_hours, null);
                }
                TextView starName = (TextView) view.findViewById(R.id.ncstars_txt);
                TextView moonText = (TextView) view.findViewById(R.id.ntime);
                TextView startText = (TextView) view.findViewById(R.id.nsubject);
                LinearLayout starRow = (LinearLayout) view.findViewById(R.id.nill);
                starName.setText(hoursStar.getStar());
                // Rows from index 12 on get the second style and call describeMoon with secondHalf
                // true and a date taken from item 12's start. Earlier rows use item 1's start with
                // secondHalf false. For example, row 3 uses item 1 and row 15 uses item 12.
                if (position >= 12) {
                    starRow.setBackgroundColor(view.getResources().getColor(R.color.right_menu_background_down));
                    starName.setTextColor(view.getResources().getColor(R.color.auro));
                    moonText.setTextColor(view.getResources().getColor(R.color.holly));
                    startText.setTextColor(view.getResources().getColor(R.color.orange));
                    // Any exception from the calculation is printed and leaves the text empty, and
                    // the row still draws.
                    try {
                        moonText.setText(describeMoon(ZodiacHours.nextEvent(((HoursStar) this.items.get(12)).getStartDate()), true, hoursStar.getId(), getMoonInfo(hoursStar.getStartDate())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        moonText.setText("");
                    }
                } else {
                    starRow.setBackgroundColor(view.getResources().getColor(R.color.right_menu_background_up));
                    starName.setTextColor(view.getResources().getColor(R.color.right_menu_background_down));
                    moonText.setTextColor(view.getResources().getColor(R.color.green));
                    startText.setTextColor(view.getResources().getColor(R.color.right_menu_background_down));
                    try {
                        // If the list holds fewer than two items, get(1) throws inside this try
                        // and the row text is blanked.
                        moonText.setText(describeMoon(ZodiacHours.nextEvent(((HoursStar) this.items.get(1)).getStartDate()), false, hoursStar.getId(), getMoonInfo(hoursStar.getStartDate())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        moonText.setText("");
                    }
                }
                // Shows a fixed label, the weekday name of the start date and its formatted time,
                // joined by a fixed separator.
                startText.setText("\u0634\u0631\u0648\u0639 \u0633\u0627\u0639\u062a \u06a9\u0648\u06a9\u0628 : " + AppState.dayName(hoursStar.getStartDate().dayOfWeek()) + " \u0640 " + hoursStar.getStartDate().formatTime());
                return view;
            case 1:
                MnuDoae mnuDoae = (MnuDoae) this.items.get(position);
                LayoutInflater layoutInflater2 = (LayoutInflater) ((ListDoaeActivity) this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    view = layoutInflater2.inflate(R.layout.row_dini, null);
                }
                TextView doaeSubject = (TextView) view.findViewById(R.id.ltxt_subject);
                LinearLayout doaeRow = (LinearLayout) view.findViewById(R.id.lnl_list_del);
                doaeSubject.setText(mnuDoae.getSubject());
                // Type 2 items get larger text, 18 scaled pixels against 14 for all other types.
                if (mnuDoae.getType() == 2) {
                    doaeSubject.setTextSize(18.0f);
                } else {
                    doaeSubject.setTextSize(14.0f);
                }
                // Even and odd positions alternate two background colors so that neighbouring rows
                // look different.
                if (position % 2 == 0) {
                    doaeRow.setBackgroundColor(view.getResources().getColor(R.color.row_bottom));
                } else {
                    doaeRow.setBackgroundColor(view.getResources().getColor(R.color.row_top));
                }
                return view;
            case 2:
                DayEvent dayEvent = (DayEvent) this.items.get(position);
                LayoutInflater layoutInflater3 = (LayoutInflater) ((ScorpioMoonActivity) this.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    view = layoutInflater3.inflate(R.layout.row_moons, null);
                }
                TextView eventDate = (TextView) view.findViewById(R.id.holyh_txt_Name);
                TextView eventDescription = (TextView) view.findViewById(R.id.holyh_txt_Dec);
                // Both texts are rewritten every time, so a recycled row shows no stale text.
                eventDate.setText(dayEvent.getDate());
                eventDescription.setText(dayEvent.getDec());
                return view;
            default:
                Sura sura = (Sura) this.items.get(position);
                QuranActivity quranActivity = (QuranActivity) this.context;
                LayoutInflater layoutInflater4 = (LayoutInflater) quranActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (view == null) {
                    view = layoutInflater4.inflate(R.layout.row_quran, null);
                }
                // The drawable is found by a name built from the sura number: number 7 looks up
                // drawable sn7 in the app package. getIdentifier returns 0 when no such name
                // exists.
                int imageId = quranActivity.getResources().getIdentifier(MainApplication.instance.getPackageName() + ":drawable/sn" + sura.getNum(), null, null);
                TextView suraNumber = (TextView) view.findViewById(R.id.qnum_txt);
                ImageView suraImage = (ImageView) view.findViewById(R.id.qman_img);
                TextView suraInfo = (TextView) view.findViewById(R.id.qinfo_txt);
                TextView suraPage = (TextView) view.findViewById(R.id.qpage_txt);
                RelativeLayout suraRow = (RelativeLayout) view.findViewById(R.id.qnum_lnl);
                // Sura number and page are passed through DateValidator.formatNumber before
                // display.
                suraNumber.setText(DateValidator.formatNumber(sura.getNum()));
                suraImage.setImageResource(imageId);
                suraInfo.setText(sura.getInfo());
                suraPage.setText(DateValidator.formatNumber(sura.getPage()));
                // Uses the same parity striping as mode 1, with the Quran row colors.
                if (position % 2 == 0) {
                    suraRow.setBackgroundColor(view.getResources().getColor(R.color.row_rlv_b));
                } else {
                    suraRow.setBackgroundColor(view.getResources().getColor(R.color.row_rlv));
                }
                return view;
        }
    }
}
