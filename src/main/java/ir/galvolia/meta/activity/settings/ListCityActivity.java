/*
 * Shows a searchable list of named entries for the user to pick from, and tries to get a GPS fix
 * once location permission is granted. onCreate fills the process-wide AppState.cityList on first
 * use, binds it to a CityAdapter and ListView, wires a row-click listener and a search-text
 * watcher, and asks for fine-location permission if the checker reports it missing. The
 * permission-result callback then either starts GPS updates behind a spinner dialog or, when the
 * GPS provider is off, opens showGpsDialog. State is shared through public fields, which the
 * listener objects built with this activity can reach, and through static AppState fields that
 * outlive any single activity instance.
 */
package ir.galvolia.meta.activity.settings;

import app.list.CityAdapter;

import compat.PermissionHelper;

import state.AppState;

import prefs.AppSettings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import permission.LocationPermissionChecker;

import base.BaseActivity;

import listener.CityItemClickListener;

import ir.galvolia.meta.R;
import ir.galvolia.meta.services.SalaatAlarmReceiver;

import java.util.ArrayList;

import app.settings.alarm.ListCityClickListener;
import app.settings.alarm.CityFilterTextWatcher;
import app.settings.alarm.LocationUpdateListener;

/**
 * Both overridden callbacks call into BaseActivity first, so whatever the base class does on
 * creation and on permission results still runs before the work here.
 */
public class ListCityActivity extends BaseActivity {

    /**
     * Public like the other fields, so any helper object that receives this activity, such as the
     * click listeners and the text watcher, can read or replace it.
     */
    public AppSettings appSettings;
    /**
     * Stays null until a permission result arrives with permission granted; each such result
     * builds a new dialog and overwrites this reference.
     */
    public ProgressDialog progressDialog = null;
    /**
     * Built once per onCreate around the shared static list; null before that.
     */
    public CityAdapter cityAdapter = null;
    /**
     * Assigned only in onRequestPermissionsResult, so it is null when no granted result has
     * arrived yet, for example when permission was already held at creation and no request was
     * made.
     */
    public LocationManager locationManager;

    public EditText searchField;
    /**
     * Replaced by a new Dialog on every showGpsDialog call; the earlier instance is no longer
     * referenced from here.
     */
    public Dialog gpsDialog;

    public final SalaatAlarmReceiver alarmReceiver = new SalaatAlarmReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before every findViewById call below, since those lookups search this inflated
        // layout and would return null without it, making the listener setup throw.
        setContentView(R.layout.activity_list_city);

        final ImageView backIv = (ImageView) findViewById(R.id.activity_list_city_back_iv);
        // Mode 0 on the back icon; modes 1 and 2 of the same listener class go on the two GPS
        // dialog buttons further down.
        backIv.setOnClickListener(new ListCityClickListener(this, 0));

        appSettings = AppSettings.getInstance(this);

        // AppState is static, so the list is built once per process and reused by every later
        // instance of this activity until something sets initRequired back to true.
        if (AppState.initRequired) {
            // A fresh list is created before adding, so a rebuild never appends a second copy of
            // the entries to an older list.
            AppState.cityList = new ArrayList<>();

            // Entry for the current location
            AppState.addCity("موقعیت فعلی",0,0);
            // Each entry is a name followed by two numbers. The order of these calls fixes each
            // entry's index, and the same list object goes to both the adapter and the row-click
            // listener, so inserting or removing a line shifts the index of every entry after it.
            AppState.addCity("آب بر", 48.97, 36.92);
            AppState.addCity("آبادان", 48.28, 30.33);
            AppState.addCity("آباده", 52.67, 31.18);
            AppState.addCity("آبدانان", 47.47, 32.94);
            AppState.addCity("آبیک", 50.53, 36.049);
            AppState.addCity("آذر شهر", 45.97, 37.76);
            AppState.addCity("آران و بیدگل", 51.48, 34.049);
            AppState.addCity("آزاد شهر", 55.16, 37.09);
            AppState.addCity("آستارا", 48.85, 38.43);
            AppState.addCity("آستانه اشرفیه", 49.98, 37.27);
            AppState.addCity("آشتیان", 50.0, 34.54);
            AppState.addCity("آشخانه", 56.93, 37.56);
            AppState.addCity("آق قلا", 54.45, 37.02);
            AppState.addCity("آقاجاری", 49.83, 30.7);
            AppState.addCity("آمل", 52.4, 36.43);
            AppState.addCity("ابهر", 49.22, 36.15);
            AppState.addCity("اراک", 49.7, 34.08);
            AppState.addCity("اردبیل", 48.3, 38.25);
            AppState.addCity("اردستان", 52.37, 33.38);
            AppState.addCity("اردکان", 54.01, 32.32);
            AppState.addCity("اردل", 50.66, 32.0);
            AppState.addCity("ارسنجان", 53.31, 29.91);
            AppState.addCity("ارومیه", 45.0, 37.53);
            AppState.addCity("ازنا", 48.96, 33.6);
            AppState.addCity("استهبان", 54.04, 29.12);
            AppState.addCity("اسدآباد", 48.11, 34.79);
            AppState.addCity("اسفراین", 57.5, 37.1);
            AppState.addCity("اسکو", 46.12, 37.92);
            AppState.addCity("اسلام آباد", 47.12, 34.32);
            AppState.addCity("اسلامشهر", 51.2, 35.54);
            AppState.addCity("اشنویه", 45.1, 37.049);
            AppState.addCity("اصفهان", 51.68, 32.68);
            AppState.addCity("اقبالیه", 51.54, 35.29);
            AppState.addCity("اقلید", 52.71, 31.01);
            AppState.addCity("اکبرآباد", 52.77, 29.24);
            AppState.addCity("الشتر", 48.25, 33.869);
            AppState.addCity("الوند", 49.16, 36.32);
            AppState.addCity("الیگودرز", 49.72, 33.369);
            AppState.addCity("املش", 50.19, 37.1);
            AppState.addCity("امیدیه", 49.71, 30.75);
            AppState.addCity("امیرکلا", 52.71, 36.619);
            AppState.addCity("اندیکا", 49.58, 32.08);
            AppState.addCity("اندیمشک", 48.35, 33.45);
            AppState.addCity("اهر", 47.06, 38.47);
            AppState.addCity("اهرم", 51.28, 28.88);
            AppState.addCity("اهواز", 48.72, 31.28);
            AppState.addCity("ایذه", 49.9, 31.8);
            AppState.addCity("ایرانشهر", 60.7, 27.2);
            AppState.addCity("ایلام", 46.43, 33.63);
            AppState.addCity("ایوان", 46.31, 33.83);
            AppState.addCity("بابل", 52.7, 36.53);
            AppState.addCity("بابلسر", 52.64, 36.71);
            AppState.addCity("باغ ملک", 49.89, 31.52);
            AppState.addCity("بافت", 56.6, 29.28);
            AppState.addCity("بافق", 55.4, 31.58);
            AppState.addCity("بانه", 45.92, 35.979);
            AppState.addCity("بجنورد", 57.32, 37.47);
            AppState.addCity("برازجان", 51.2, 29.27);
            AppState.addCity("برداسکن", 57.97, 35.25);
            AppState.addCity("بردسیر", 56.56, 29.93);
            AppState.addCity("بروجرد", 48.8, 33.92);
            AppState.addCity("بروجن", 51.29, 31.97);
            AppState.addCity("بستان آباد", 46.83, 37.84);
            AppState.addCity("بم", 58.35, 29.08);
            AppState.addCity("بناب", 46.05, 37.33);
            AppState.addCity("بندر امام خمینی", 49.08, 30.43);
            AppState.addCity("بندر انزلی", 49.45, 37.47);
            AppState.addCity("بندر ترکمن", 54.07, 36.88);
            AppState.addCity("بندر عباس", 56.25, 27.25);
            AppState.addCity("بندر گز", 53.95, 36.77);
            AppState.addCity("بندر گناوه", 50.52, 29.57);
            AppState.addCity("بندر لنگه", 54.9, 26.55);
            AppState.addCity("بوئین زهرا", 50.06, 35.77);
            AppState.addCity("بوانات", 53.64, 30.46);
            AppState.addCity("بوشهر", 50.83, 28.92);
            AppState.addCity("بوکان", 46.2, 36.53);
            AppState.addCity("بهار", 48.43, 34.9);
            AppState.addCity("بهبهان", 50.27, 30.58);
            AppState.addCity("بهشهر", 53.55, 36.72);
            AppState.addCity("بیجار", 47.6, 35.869);
            AppState.addCity("بیرجند", 59.22, 32.88);
            AppState.addCity("بیله سوار", 48.36, 39.369);
            AppState.addCity("پارس آباد", 47.93, 39.65);
            AppState.addCity("پاکدشت", 51.7, 35.47);
            AppState.addCity("پاوه", 46.37, 35.049);
            AppState.addCity("پل دختر", 47.42, 33.09);
            AppState.addCity("پل سفید", 53.06, 36.119);
            AppState.addCity("پیرانشهر", 45.13, 36.7);
            AppState.addCity("پیشوا", 51.73, 35.299);
            AppState.addCity("تازه آباد کرمانشاه", 46.16, 34.74);
            AppState.addCity("تاکستان", 49.7, 36.07);
            AppState.addCity("تالش", 48.92, 37.799);
            AppState.addCity("تایباد", 60.77, 34.74);
            AppState.addCity("تبریز", 46.3, 38.08);
            AppState.addCity("تربت جام", 60.62, 35.22);
            AppState.addCity("تربت حیدریه", 59.22, 35.28);
            AppState.addCity("تفت", 54.22, 31.73);
            AppState.addCity("تفرش", 50.02, 34.68);
            AppState.addCity("تکاب", 47.1, 36.409);
            AppState.addCity("تنکابن", 50.88, 36.82);
            AppState.addCity("تویسرکان", 48.44, 34.549);
            AppState.addCity("تهران", 51.43, 35.67);
            AppState.addCity("جاجرم", 56.31, 36.97);
            AppState.addCity("جاسک", 57.52, 25.75);
            AppState.addCity("جلفا", 45.63, 38.94);
            AppState.addCity("جوانرود", 46.52, 34.799);
            AppState.addCity("جویبار", 52.9, 36.64);
            AppState.addCity("جهرم", 53.57, 28.55);
            AppState.addCity("جیرفت", 57.73, 28.67);
            AppState.addCity("چابهار", 60.63, 25.3);
            AppState.addCity("چالدران", 44.38, 39.07);
            AppState.addCity("چالوس", 51.41, 36.659);
            AppState.addCity("چلگرد", 50.14, 32.46);
            AppState.addCity("چناران", 59.1, 36.65);
            AppState.addCity("حاجی آباد فارس", 54.42, 28.36);
            AppState.addCity("حاجی آباد هرمزگان", 55.89, 28.31);
            AppState.addCity("خاش", 61.23, 28.22);
            AppState.addCity("خدابنده", 48.59, 36.119);
            AppState.addCity("خرم آباد", 48.35, 33.479);
            AppState.addCity("خرمدره", 49.18, 36.2);
            AppState.addCity("خرمشهر", 48.18, 30.43);
            AppState.addCity("خلخال", 48.52, 37.63);
            AppState.addCity("خمین", 50.05, 33.63);
            AppState.addCity("خمینی شهر", 51.47, 32.7);
            AppState.addCity("خنج", 53.39, 27.89);
            AppState.addCity("خواف", 60.14, 34.57);
            AppState.addCity("خوانسر", 50.31, 33.22);
            AppState.addCity("خورموج", 51.37, 28.66);
            AppState.addCity("خوی", 44.97, 38.53);
            AppState.addCity("داراب", 54.54, 28.75);
            AppState.addCity("دامغان", 54.35, 36.17);
            AppState.addCity("درگز", 59.1, 37.45);
            AppState.addCity("دره شهر", 47.4, 33.15);
            AppState.addCity("دزفول", 48.47, 32.38);
            AppState.addCity("دشتی", 51.37, 28.65);
            AppState.addCity("دلیجان", 50.68, 33.979);
            AppState.addCity("دماوند", 52.07, 35.72);
            AppState.addCity("دو گنبدان", 50.78, 30.36);
            AppState.addCity("دورود", 49.05, 33.49);
            AppState.addCity("دولت آباد اصفهان", 51.7, 32.799);
            AppState.addCity("ده دشت", 50.55, 30.79);
            AppState.addCity("دهبارز", 57.26, 27.47);
            AppState.addCity("دهلران", 47.26, 32.69);
            AppState.addCity("دیر", 51.85, 27.83);
            AppState.addCity("دیواندره", 47.02, 35.909);
            AppState.addCity("رامسر", 50.67, 36.9);
            AppState.addCity("رامشیر", 49.41, 30.9);
            AppState.addCity("رامهرمز", 49.62, 31.27);
            AppState.addCity("رامیان", 55.14, 37.02);
            AppState.addCity("راور", 56.81, 31.27);
            AppState.addCity("رباط کریم", 51.08, 35.479);
            AppState.addCity("رزن", 49.03, 35.38);
            AppState.addCity("رشت", 49.63, 37.299);
            AppState.addCity("رشتخوار", 59.62, 34.97);
            AppState.addCity("رضوانشهر", 49.14, 37.549);
            AppState.addCity("رفسنجان", 56.02, 30.42);
            AppState.addCity("رودبار", 49.42, 36.85);
            AppState.addCity("رودسر", 50.3, 37.13);
            AppState.addCity("ری", 51.43, 35.59);
            AppState.addCity("زابل", 61.48, 31.02);
            AppState.addCity("زاهدان", 60.83, 29.5);
            AppState.addCity("زرند", 56.58, 30.8);
            AppState.addCity("زرین آباد زنجان", 48.28, 36.43);
            AppState.addCity("زرینشهر", 51.59, 32.45);
            AppState.addCity("زنجان", 48.5, 36.67);
            AppState.addCity("ساری", 53.05, 36.56);
            AppState.addCity("ساوه", 50.33, 35.02);
            AppState.addCity("سبزوار", 57.63, 36.22);
            AppState.addCity("سپیدان", 52.02, 30.27);
            AppState.addCity("سر پل ذهاب", 45.85, 34.47);
            AppState.addCity("سراب", 47.57, 37.95);
            AppState.addCity("سرابله", 46.56, 33.77);
            AppState.addCity("سراوان", 62.58, 27.4);
            AppState.addCity("سرباز", 61.27, 26.63);
            AppState.addCity("سربیشه", 59.8, 32.57);
            AppState.addCity("سرخس", 61.17, 36.54);
            AppState.addCity("سردشت", 45.53, 36.15);
            AppState.addCity("سروآباد", 46.34, 35.32);
            AppState.addCity("سقز", 46.28, 36.229);
            AppState.addCity("سلماس", 44.75, 38.18);
            AppState.addCity("سمنان", 53.38, 35.549);
            AppState.addCity("سمیرم", 51.57, 31.42);
            AppState.addCity("سنقر", 47.6, 34.78);
            AppState.addCity("سنندج", 47.02, 35.299);
            AppState.addCity("سوسنگرد", 48.17, 31.55);
            AppState.addCity("سی سخت", 51.46, 30.85);
            AppState.addCity("سیاهکل", 49.87, 37.15);
            AppState.addCity("سیرجان", 55.73, 29.47);
            AppState.addCity("شادگان", 48.67, 30.65);
            AppState.addCity("شازند", 49.41, 33.93);
            AppState.addCity("شاهرود", 54.97, 36.42);
            AppState.addCity("شاهین دژ", 46.55, 36.67);
            AppState.addCity("شاهین شهر", 51.54, 32.81);
            AppState.addCity("شبستر", 45.7, 38.18);
            AppState.addCity("شفت", 49.4, 37.17);
            AppState.addCity("شوش", 48.24, 32.19);
            AppState.addCity("شوشتر", 48.83, 32.049);
            AppState.addCity("شهر بابک", 55.15, 30.13);
            AppState.addCity("شهر کرد", 50.85, 32.32);
            AppState.addCity("شهرضا", 51.87, 32.02);
            AppState.addCity("شهریار", 51.06, 35.659);
            AppState.addCity("شیراز", 52.57, 29.63);
            AppState.addCity("شیروان", 57.92, 37.45);
            AppState.addCity("صحنه", 47.69, 34.479);
            AppState.addCity("صفاشهر", 53.19, 30.61);
            AppState.addCity("صومعه سرا", 49.32, 37.28);
            AppState.addCity("طبس", 56.92, 33.6);
            AppState.addCity("عجبشیر", 45.91, 37.479);
            AppState.addCity("فارسان", 50.57, 32.27);
            AppState.addCity("فاروج", 58.22, 37.229);
            AppState.addCity("فاضل آباد گلستان", 54.75, 36.9);
            AppState.addCity("فرخشهر", 50.98, 32.27);
            AppState.addCity("فردوس", 58.17, 34.02);
            AppState.addCity("فریدون کنار", 52.53, 36.68);
            AppState.addCity("فریدونشهر", 50.12, 32.93);
            AppState.addCity("فریمان", 59.88, 35.72);
            AppState.addCity("فسا", 53.68, 28.97);
            AppState.addCity("فلاورجان", 51.49, 32.57);
            AppState.addCity("فولادشهر", 51.38, 32.43);
            AppState.addCity("فومن", 49.29, 37.229);
            AppState.addCity("فیروزآباد", 52.6, 28.87);
            AppState.addCity("فیروزکوه", 52.78, 35.76);
            AppState.addCity("قائمشهر", 52.87, 36.47);
            AppState.addCity("قائن", 59.18, 33.729);
            AppState.addCity("قرچک", 51.58, 35.42);
            AppState.addCity("قروه", 47.8, 35.17);
            AppState.addCity("قره ضیاءالدین", 45.03, 38.88);
            AppState.addCity("قزوین", 50.0, 36.27);
            AppState.addCity("قشم", 56.2, 26.95);
            AppState.addCity("قصر شیرین", 45.57, 34.51);
            AppState.addCity("قم", 50.95, 34.65);
            AppState.addCity("قوچان", 58.5, 37.119);
            AppState.addCity("قهدریجان", 51.45, 32.57);
            AppState.addCity("کازرون", 51.67, 29.6);
            AppState.addCity("کاشان", 51.58, 33.979);
            AppState.addCity("کاشمر", 58.45, 35.18);
            AppState.addCity("کامیاران", 46.94, 34.799);
            AppState.addCity("کبودرآهنگ", 48.72, 35.21);
            AppState.addCity("کجور", 51.74, 36.39);
            AppState.addCity("کرج", 50.97, 35.799);
            AppState.addCity("کردکوی", 54.12, 36.799);
            AppState.addCity("کرمان", 57.08, 30.3);
            AppState.addCity("کرمانشاه", 47.06, 34.38);
            AppState.addCity("کلات نادری", 59.77, 37.0);
            AppState.addCity("کلاله", 55.5, 37.39);
            AppState.addCity("کلیبر", 47.04, 38.86);
            AppState.addCity("کلیشاد", 51.55, 32.54);
            AppState.addCity("کنگان", 52.07, 27.83);
            AppState.addCity("کنگاور", 47.95, 34.5);
            AppState.addCity("کوهدشت", 47.6, 33.53);
            AppState.addCity("کهنوج", 57.7, 27.87);
            AppState.addCity("کیش", 53.9, 26.54);
            AppState.addCity("گراش", 54.1, 27.67);
            AppState.addCity("گرگان", 54.48, 36.83);
            AppState.addCity("گرمسار", 52.33, 35.22);
            AppState.addCity("گرمی", 48.05, 39.02);
            AppState.addCity("گلپایگان", 50.28, 33.45);
            AppState.addCity("گناباد", 58.68, 34.35);
            AppState.addCity("گنبد قابوس", 55.17, 37.25);
            AppState.addCity("گیلان غرب", 45.92, 34.13);
            AppState.addCity("گیوی کوثر", 48.35, 37.69);
            AppState.addCity("لار", 54.28, 27.68);
            AppState.addCity("لادیز", 61.32, 28.93);
            AppState.addCity("لامرد", 53.18, 27.34);
            AppState.addCity("لاهیجان", 50.0, 37.2);
            AppState.addCity("لردگان", 50.82, 31.51);
            AppState.addCity("لنگرود", 50.15, 37.18);
            AppState.addCity("لواسان", 51.78, 35.82);
            AppState.addCity("ماسال", 49.13, 37.36);
            AppState.addCity("ماکو", 44.5, 39.299);
            AppState.addCity("ماه نشان", 47.66, 36.74);
            AppState.addCity("ماهشهر", 49.22, 30.65);
            AppState.addCity("مبارکه", 51.66, 32.49);
            AppState.addCity("محلات", 50.5, 33.88);
            AppState.addCity("محمدیه", 51.55, 35.29);
            AppState.addCity("محمودآباد", 52.25, 36.63);
            AppState.addCity("مراغه", 46.22, 37.42);
            AppState.addCity("مرند", 45.77, 38.43);
            AppState.addCity("مرو دشت", 52.83, 29.8);
            AppState.addCity("مریوان", 46.2, 35.45);
            AppState.addCity("مسجد سلیمان", 49.3, 31.98);
            AppState.addCity("مشکین شهر", 47.68, 38.38);
            AppState.addCity("مشهد", 59.57, 36.27);
            AppState.addCity("ملارد", 50.99, 35.67);
            AppState.addCity("ملایر", 48.85, 34.32);
            AppState.addCity("ملکان", 46.53, 38.07);
            AppState.addCity("منوجان", 57.5, 27.41);
            AppState.addCity("مهاباد", 45.72, 36.77);
            AppState.addCity("مهران", 46.17, 33.119);
            AppState.addCity("مهریز", 54.45, 31.58);
            AppState.addCity("میاندوآب", 46.1, 36.97);
            AppState.addCity("میانه", 47.7, 37.33);
            AppState.addCity("میبد", 54.01, 32.229);
            AppState.addCity("میرجاوه", 61.45, 29.02);
            AppState.addCity("میناب", 57.07, 27.15);
            AppState.addCity("مینودشت", 55.37, 37.22);
            AppState.addCity("نائین", 53.08, 32.869);
            AppState.addCity("نجف آباد", 51.35, 32.67);
            AppState.addCity("ندوشن", 53.55, 32.02);
            AppState.addCity("نطنز", 51.9, 33.52);
            AppState.addCity("نظرآباد", 50.6, 35.95);
            AppState.addCity("نقده", 45.37, 36.95);
            AppState.addCity("نکا", 53.29, 36.659);
            AppState.addCity("نمین", 48.49, 38.42);
            AppState.addCity("نور", 52.03, 36.63);
            AppState.addCity("نورآباد لرستان", 47.97, 34.08);
            AppState.addCity("نورآباد ممسنی", 51.53, 30.11);
            AppState.addCity("نوشهر", 51.55, 36.65);
            AppState.addCity("نهاوند", 48.37, 34.2);
            AppState.addCity("نهبندان", 60.4, 31.54);
            AppState.addCity("نیر اردبیل", 48.0, 38.03);
            AppState.addCity("نیریز", 54.33, 29.2);
            AppState.addCity("نیشابور", 58.82, 36.22);
            AppState.addCity("نیک شهر", 60.22, 26.23);
            AppState.addCity("ورامین", 51.65, 35.32);
            AppState.addCity("ورزقان", 46.67, 38.49);
            AppState.addCity("هادی شهر", 45.63, 38.869);
            AppState.addCity("هرات یزد", 54.36, 30.08);
            AppState.addCity("هرسین", 47.6, 34.26);
            AppState.addCity("هریس", 47.11, 38.25);
            AppState.addCity("هشترود", 47.06, 37.47);
            AppState.addCity("هشتگرد", 50.66, 35.97);
            AppState.addCity("همدان", 48.58, 34.77);
            AppState.addCity("هندیجان", 49.72, 30.24);
            AppState.addCity("یاسوج", 51.68, 30.82);
            AppState.addCity("یزد", 54.37, 31.92);
            // Cleared only after the last add succeeds; if anything throws partway through, the
            // flag stays true and the next creation rebuilds the whole list from a new ArrayList.
            AppState.initRequired = false;
        }
        // The adapter wraps the static list directly rather than a per-activity copy, so it and
        // the click listener below see the same entries.
        cityAdapter = new CityAdapter(this, AppState.cityList);
        ListView cityListView = (ListView) findViewById(R.id.activity_list_city_lv);
        searchField = (EditText) findViewById(R.id.activity_list_city_search_et);

        cityListView.setAdapter(cityAdapter);

        // The checker is read through getInstance twice with the same context. The inner test adds
        // an isDestroyed guard, so no permission prompt is started for an activity that is already
        // torn down. When permission is already held, no request is made here at all.
        if (!LocationPermissionChecker.getInstance(this).granted){
            LocationPermissionChecker permissionChecker = LocationPermissionChecker.getInstance(this);
            if (!isDestroyed() && !permissionChecker.granted) {
                // Only fine location is requested. The literal is the same string as the
                // platform's ACCESS_FINE_LOCATION permission constant.
                PermissionHelper.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            }
        }

        // Receives the shared list along with mode 2 and this activity, so a tapped row's position
        // is looked up in the same list the adapter shows.
        cityListView.setOnItemClickListener(new CityItemClickListener(2, this , AppState.cityList));
        // The watcher gets the whole activity, and through its public fields it can reach
        // cityAdapter and searchField.
        searchField.addTextChangedListener(new CityFilterTextWatcher(this));
    }

    /**
     * Builds and shows a new prompt on each call, offering to open the system location settings or
     * to cancel. Nothing stops a second call from stacking another dialog on top of an open one.
     */
    public final void showGpsDialog() {
        // The font is loaded from the APK assets on every call instead of being cached, and the
        // same instance is applied to the title, the message and both buttons.
        Typeface typeface =
                Typeface.createFromAsset(this.getAssets(), "font/iran_sans_mobile.ttf");

        gpsDialog = new Dialog(this, R.style.FillTransDialog);
        gpsDialog.setContentView(R.layout.dialog_perform_action);
        // Cancelable means the back key can close the dialog without either button's listener
        // running, so neither mode 1 nor mode 2 takes place in that case.
        gpsDialog.setCancelable(true);

        // The lookups go through the dialog, not the activity, and only work after setContentView
        // above has inflated dialog_perform_action; the ids must exist in that layout or these
        // references are null.
        TextView dialogTitle = (TextView) gpsDialog.findViewById(R.id.dialog_title_tv);
        TextView dialogMessage =
                (TextView) gpsDialog.findViewById(R.id.dialog_perform_action_message_text_view);

        dialogTitle.setTypeface(typeface);
        dialogMessage.setTypeface(typeface);

        // The title and message are hard-coded strings set at runtime, replacing any text the
        // layout defines for these views.
        dialogTitle.setText("تنظیمات GPS");
        dialogMessage.setText("GPS فعال نیست آیا می خواهید به منوی تنظیمات بروید؟");

        // ok_button carries the open-settings action and cancel_button the dismiss action; the
        // layout ids decide which on-screen button is which.
        Button openSettingsButton = (Button) gpsDialog.findViewById(R.id.ok_button);
        Button cancelButton = (Button) gpsDialog.findViewById(R.id.cancel_button);

        openSettingsButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);

        // Mode 1 goes on the settings button and mode 2 on the cancel button. Swapping them swaps
        // the buttons' actions.
        cancelButton.setOnClickListener(new ListCityClickListener(this, 2));
        openSettingsButton.setOnClickListener(new ListCityClickListener(this, 1));

        gpsDialog.show();
    }

    /**
     * Handles every permission result the same way. It ignores requestCode, permissions and
     * grantResults and asks the checker for the current state instead.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The super call runs first so BaseActivity also sees the result before location work
        // begins.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the checker still reports no permission, for example after the user denies the
        // prompt, the method does nothing more: no manager, no dialog, no updates.
        if (LocationPermissionChecker.getInstance(this).granted){

            // Fetched on every granted result and stored in the public field, where the update
            // listener built below with this activity can reach it.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Not cancelable by the user, so once shown it stays up until code holding this
            // activity dismisses it; the public field is how such code can reach it.
            progressDialog = new ProgressDialog(ListCityActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("لطفا منتظر باشید ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // Reads the system setting for the GPS provider. Example: GPS switched on leads to
            // updates being registered and the spinner shown; GPS switched off leads only to
            // showGpsDialog, with no updates registered and the spinner built but never shown.
            if (Boolean.valueOf(Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(),
                    LocationManager.GPS_PROVIDER))) {

                // A new listener is created per granted result and given this activity, so several
                // granted results mean several registered listeners.
                LocationUpdateListener locationListener = new LocationUpdateListener(this);
                // A minimum interval of 1000 ms and a minimum distance of 0 m ask for fixes about
                // once a second with no movement filter. Called from the main thread without an
                // explicit looper, so callbacks arrive on the main thread's looper.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
                // Shown after registration, so the spinner covers the wait for the first fix that
                // the listener will receive.
                progressDialog.show();

            } else {
                // With GPS off, the user is sent to the prompt instead. Turning GPS on in settings
                // does not by itself start updates here, because only a new permission result
                // re-runs this check.
                showGpsDialog();
            }
        }
    }
}
