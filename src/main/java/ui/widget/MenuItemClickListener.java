/*
 * Turns a click on a list row into the action for one screen, chosen first by kind and then by row
 * position. Each branch casts the stored target to its activity type and builds an Intent for the
 * row. Most branches store that Intent in the activity's nextIntent field before starting it, so
 * the field always holds the last screen launched from that menu. Some rows do something else:
 * they open a date picker or a year dialog whose callbacks receive this listener, or they post an
 * asynchronous server request. The listener keeps no state of its own beyond kind and target, so
 * one class can serve several menus.
 */
package ui.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import app.calendar.PersianDate;
import app.font.DataHolder;
import app.playback.TypedDispatcher;
import ir.galvolia.androidx.view.persiancalendarpicker.ClickHandler;
import ir.galvolia.androidx.view.persiancalendarpicker.PersianCalendarPicker;
import ir.galvolia.meta.R;
import ir.galvolia.meta.activity.AboutActivity;
import ir.galvolia.meta.activity.CalendarActivity;
import ir.galvolia.meta.activity.FalTaleActivity;
import ir.galvolia.meta.activity.MainActivity;
import ir.galvolia.meta.activity.SettingsActivity;
import ir.galvolia.meta.activity.ToolsActivity;
import ir.galvolia.meta.activity.ToolsDActivity;
import ir.galvolia.meta.activity.dini.ListDoaeActivity;
import ir.galvolia.meta.activity.dini.MafatihActivity;
import ir.galvolia.meta.activity.dini.MenuStekhareActivity;
import ir.galvolia.meta.activity.dini.QuranActivity;
import ir.galvolia.meta.activity.dini.StekhareActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.activity.faltale.HafezActivity;
import ir.galvolia.meta.activity.faltale.ListTarotActivity;
import ir.galvolia.meta.activity.faltale.PageKartActivity;
import ir.galvolia.meta.activity.tools.CalculatorActivity;
import ir.galvolia.meta.activity.tools.CompassActivity;
import ir.galvolia.meta.activity.tools.ConverterActivity;
import ir.galvolia.meta.call.CallServer;
import ir.galvolia.meta.entities.MnuDoae;
import ir.galvolia.meta.view.ShowContent;

import state.AppState;
import prefs.AppSettings;
import common.DialogUtil;
import app.info.AppInfo;
import util.DateValidator;
import api.ApiClient;

/**
 * Routes a list click by kind, which picks both the menu and the concrete type of target: 2
 * FalTaleActivity, 3 MainActivity, 4 ToolsActivity, 5
 * ToolsDActivity, 6 ListDoaeActivity, 7 MenuStekhareActivity, any other value ListTarotActivity. A
 * target of the wrong type fails with a ClassCastException on the first click.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Picks the outer branch and is fixed at construction, so one instance always serves the same
     * menu.
     */
    public final int kind;
    /**
     * Kept as Object and cast again on every click. The listener holds this activity reference for
     * as long as the list keeps the listener.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target agree; the caller must pass a matching pair.
     */
    public MenuItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In kinds 2 and 4, a position with no case does nothing. In kinds 3, 5 and 7, such a
        // position still reaches the startActivity call after the inner switch.
        switch (kind) {
            case 2: {
                FalTaleActivity falTaleActivity = (FalTaleActivity) target;
                // Rows 0 to 8 open FormActivity with index position + 1, so row 0 gives 1 and row 8 gives
                // 9. applyTaleTitle runs before the start so the title matches that index.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        falTaleActivity.nextIntent = new Intent(falTaleActivity, FormActivity.class);
                        falTaleActivity.selectedPosition = position + 1;
                        FalTaleActivity.applyTaleTitle(falTaleActivity, falTaleActivity.selectedPosition);
                        falTaleActivity.nextIntent.putExtra("index", falTaleActivity.selectedPosition);
                        falTaleActivity.startActivity(falTaleActivity.nextIntent);
                        break;
                    case 9:
                    case 10:
                        // Rows 9 and 10 open FormActivity directly only when settings.getState()
                        // returns 2, giving index 10 or 11. In any other state they need a network
                        // connection and go to the server instead.
                        if (falTaleActivity.settings.getState() == 2) {
                            falTaleActivity.nextIntent = new Intent(falTaleActivity, FormActivity.class);
                            falTaleActivity.selectedPosition = position + 1;
                            FalTaleActivity.applyTaleTitle(falTaleActivity, falTaleActivity.selectedPosition);
                            falTaleActivity.nextIntent.putExtra("index", falTaleActivity.selectedPosition);
                            falTaleActivity.startActivity(falTaleActivity.nextIntent);
                        } else if (DateValidator.isNetworkAvailable(falTaleActivity)) {
                            // Uses the same 1-based index as the direct path, so row 10 sends "11"
                            // in fild3.
                            int selected = position + 1;
                            // The request carries the installed version code and the stored user
                            // code, the fixed value "21" in fild2, and empty fild4 and fild5.
                            int versionCode = AppInfo.getVersionCode(falTaleActivity.activity);
                            CallServer callServer = new CallServer();
                            callServer.version = versionCode;
                            callServer.fild1 = AppSettings.from(falTaleActivity.activity).getUserCode();
                            callServer.fild2 = "21";
                            callServer.fild3 = String.valueOf(selected);
                            callServer.fild4 = "";
                            callServer.fild5 = "";
                            // enqueue returns at once and the reply arrives later on the
                            // DataHolder, which gets the index, 6 and the activity. Any screen
                            // change after the reply is therefore handled there, not in this
                            // method.
                            ApiClient.getService().newCall(callServer).enqueue(new DataHolder(selected, 6, falTaleActivity));
                        } else {
                            // With no connection, no request is made and only a message dialog is
                            // shown.
                            DialogUtil.showMessage(0, falTaleActivity, "دسترسی به اینترنت مقدور نیست");
                        }
                        break;
                    case 11:
                        // Rows 11 and 12 record the intent in nextIntent before starting it, just
                        // as rows 0 to 8 do.
                        Intent tarotKart = new Intent(falTaleActivity, ListTarotActivity.class);
                        falTaleActivity.nextIntent = tarotKart;
                        falTaleActivity.startActivity(tarotKart);
                        break;
                    case 12:
                        Intent hafez = new Intent(falTaleActivity, HafezActivity.class);
                        falTaleActivity.nextIntent = hafez;
                        falTaleActivity.startActivity(hafez);
                        break;
                    case 13:
                        // The font is loaded from assets again on every click of this row rather
                        // than cached.
                        Typeface font = Typeface.createFromAsset(falTaleActivity.getAssets(), "font/iran_sans_mobile.ttf");
                        PersianCalendarPicker picker = new PersianCalendarPicker(falTaleActivity);
                        picker.title = "نمایش طالع";
                        // The lower year limit is 1300. The picker opens on today's date.
                        picker.minYear = 1300;
                        picker.maxYear = -1;
                        picker.selectedDate = PersianDate.now();
                        picker.accentColor = Color.GRAY;
                        // typeface is a static field, so it applies to every picker, and the last
                        // value assigned wins.
                        PersianCalendarPicker.typeface = font;
                        picker.mode = 2;
                        picker.showHeader = true;
                        // The picked date goes to a TypedDispatcher built with 18 and this
                        // listener. The tools picker in kind 4 uses 19, so the two pickers use
                        // different codes.
                        picker.listener = new TypedDispatcher(18, this);
                        picker.show();
                        break;
                }
                break;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) target;
                // Only positions 0 to 5 assign an intent. startActivity then runs on whatever
                // mainActivity.nextIntent holds, so any other position starts the intent stored
                // before.
                switch (position) {
                    case 0:
                        // These intents use the static MainActivity.activity as their context, not
                        // the cast target, so that static field must already be set when a row is
                        // clicked.
                        mainActivity.nextIntent = new Intent(MainActivity.activity, ToolsDActivity.class);
                        break;
                    case 1:
                        mainActivity.nextIntent = new Intent(MainActivity.activity, FalTaleActivity.class);
                        break;
                    case 2:
                        mainActivity.nextIntent = new Intent(MainActivity.activity, ToolsActivity.class);
                        break;
                    case 3:
                        mainActivity.nextIntent = new Intent(MainActivity.activity, SettingsActivity.class);
                        break;
                    case 4:
                        mainActivity.nextIntent = new Intent(MainActivity.activity, CalendarActivity.class);
                        break;
                    case 5:
                        mainActivity.nextIntent = new Intent(MainActivity.activity, AboutActivity.class);
                        break;
                }
                mainActivity.startActivity(mainActivity.nextIntent);
                break;
            }
            case 4: {
                ToolsActivity toolsActivity = (ToolsActivity) target;
                // Handles positions 0 to 7. Any other position does nothing.
                switch (position) {
                    case 0:
                        Intent calc = new Intent(toolsActivity, CalculatorActivity.class);
                        toolsActivity.nextIntent = calc;
                        toolsActivity.startActivity(calc);
                        break;
                    case 1:
                        Intent unluckyDays = new Intent(toolsActivity, AnswerActivity.class);
                        toolsActivity.nextIntent = unluckyDays;
                        // The extra is added after the intent is stored in nextIntent. Because
                        // both names refer to the same object, the started intent still carries
                        // part 5.
                        unluckyDays.putExtra("part", 5);
                        toolsActivity.startActivity(toolsActivity.nextIntent);
                        break;
                    case 2:
                        // Each click builds a new dialog and replaces toolsActivity.dialog with
                        // it. The dialog_year layout must contain etNum, btnCancel and btnOk.
                        Dialog yearDialog = new Dialog(toolsActivity, R.style.YearDialog);
                        toolsActivity.dialog = yearDialog;
                        yearDialog.setContentView(R.layout.dialog_year);
                        toolsActivity.dialog.setCancelable(true);
                        EditText etYear = toolsActivity.dialog.findViewById(R.id.etNum);
                        // The field is pre-filled with the current Persian year.
                        etYear.setText(String.valueOf(PersianDate.today().year()));
                        View btnCancel = toolsActivity.dialog.findViewById(R.id.btnCancel);
                        Button btnOk = toolsActivity.dialog.findViewById(R.id.btnOk);
                        // The OK handler is given etYear so it can read the year the user typed.
                        // The cancel listener is built with 10 and this listener.
                        btnOk.setOnClickListener(new ClickHandler(1, this, etYear));
                        btnCancel.setOnClickListener(new click.SharedClickListener(10, this));
                        toolsActivity.dialog.show();
                        break;
                    case 3:
                        Intent tahlil = new Intent(toolsActivity, FormActivity.class);
                        toolsActivity.nextIntent = tahlil;
                        // AppState.currentTitle is set before the start, so FormActivity with index 12
                        // opens with this title.
                        AppState.currentTitle = toolsActivity.getResources().getString(R.string.fal_form12_title);
                        toolsActivity.nextIntent.putExtra("index", 12);
                        toolsActivity.startActivity(toolsActivity.nextIntent);
                        break;
                    case 4:
                        Typeface font = Typeface.createFromAsset(toolsActivity.getAssets(), "font/iran_sans_mobile.ttf");
                        PersianCalendarPicker picker = new PersianCalendarPicker(toolsActivity);
                        picker.title = "محاسبه ساعات";
                        picker.todayLabel = "امروز";
                        picker.showToday = true;
                        // The picker allows three years back and one year ahead. For example, if
                        // this year is 1403 the range is 1400 to 1404, with a today shortcut.
                        picker.minYear = PersianDate.today().year() - 3;
                        picker.maxYear = PersianDate.today().year() + 1;
                        picker.selectedDate = PersianDate.now();
                        picker.accentColor = Color.GRAY;
                        PersianCalendarPicker.typeface = font;
                        picker.mode = 2;
                        picker.showHeader = true;
                        picker.listener = new TypedDispatcher(19, this);
                        picker.show();
                        break;
                    case 5:
                        Intent dayRuler = new Intent(toolsActivity, AnswerActivity.class);
                        toolsActivity.nextIntent = dayRuler;
                        // Same target screen as row 1; only the part extra differs, 6 here and 5
                        // there.
                        dayRuler.putExtra("part", 6);
                        toolsActivity.startActivity(toolsActivity.nextIntent);
                        break;
                    case 6:
                        Intent compass = new Intent(toolsActivity, CompassActivity.class);
                        toolsActivity.nextIntent = compass;
                        toolsActivity.startActivity(compass);
                        break;
                    case 7:
                        Intent converter = new Intent(toolsActivity, ConverterActivity.class);
                        toolsActivity.nextIntent = converter;
                        toolsActivity.startActivity(converter);
                        break;
                }
                break;
            }
            case 5: {
                ToolsDActivity toolsDActivity = (ToolsDActivity) target;
                // Only positions 0 to 2 assign nextIntent. Any other position starts the intent
                // it held before.
                switch (position) {
                    case 0:
                        toolsDActivity.nextIntent = new Intent(toolsDActivity, QuranActivity.class);
                        break;
                    case 1:
                        toolsDActivity.nextIntent = new Intent(toolsDActivity, MenuStekhareActivity.class);
                        break;
                    case 2:
                        toolsDActivity.nextIntent = new Intent(toolsDActivity, MafatihActivity.class);
                        break;
                }
                toolsDActivity.startActivity(toolsDActivity.nextIntent);
                break;
            }
            case 6: {
                ListDoaeActivity listDoaeActivity = (ListDoaeActivity) target;
                // position indexes doaeList directly, so the list must match the adapter's rows
                // one to one. Only entries of type 1 open content; clicks on any other type are
                // ignored.
                if (((MnuDoae) listDoaeActivity.doaeList.get(position)).getType() == 1) {
                    // The entry's id and subject go into static fields before the start, and the
                    // intent itself carries only part 2.
                    ListDoaeActivity.categoryNum = ((MnuDoae) listDoaeActivity.doaeList.get(position)).getId();
                    ListDoaeActivity.categoryTitle = ((MnuDoae) listDoaeActivity.doaeList.get(position)).getSubject();
                    Intent doae = new Intent(listDoaeActivity, ShowContent.class);
                    doae.putExtra("part", 2);
                    listDoaeActivity.startActivity(doae);
                }
                break;
            }
            case 7: {
                MenuStekhareActivity menuStekhareActivity = (MenuStekhareActivity) target;
                switch (position) {
                    // Rows 0 and 1 open AnswerActivity with part 2 or 3. Rows 2 and 3 open
                    // StekhareActivity with part 1 or 2. Each intent is stored in nextIntent and
                    // started once after the switch.
                    case 0:
                        Intent mainStekhare = new Intent(menuStekhareActivity, AnswerActivity.class);
                        menuStekhareActivity.nextIntent = mainStekhare;
                        mainStekhare.putExtra("part", 2);
                        break;
                    case 1:
                        Intent shahnameh = new Intent(menuStekhareActivity, AnswerActivity.class);
                        menuStekhareActivity.nextIntent = shahnameh;
                        shahnameh.putExtra("part", 3);
                        break;
                    case 2:
                        Intent faalzarin = new Intent(menuStekhareActivity, StekhareActivity.class);
                        menuStekhareActivity.nextIntent = faalzarin;
                        faalzarin.putExtra("part", 1);
                        break;
                    case 3:
                        Intent ghadir = new Intent(menuStekhareActivity, StekhareActivity.class);
                        menuStekhareActivity.nextIntent = ghadir;
                        ghadir.putExtra("part", 2);
                        break;
                }
                menuStekhareActivity.startActivity(menuStekhareActivity.nextIntent);
                break;
            }
            default: {
                ListTarotActivity listTarotActivity = (ListTarotActivity) target;
                Intent pageKart = new Intent(listTarotActivity, PageKartActivity.class);
                // Switches to a 1-based deck number, so row 0 gives 1.
                position++;
                // applyTarotDeck runs twice with the same number. The first result is discarded,
                // and the second becomes the "type" extra.
                ListTarotActivity.applyTarotDeck(listTarotActivity, position);
                pageKart.putExtra("type", ListTarotActivity.applyTarotDeck(listTarotActivity, position));
                listTarotActivity.startActivity(pageKart);
                break;
            }
        }
    }
}
