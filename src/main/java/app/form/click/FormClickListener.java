/*
 * Turns clicks on FormActivity controls into results. Each listener holds one activity and an
 * action id: 0 closes the screen, 1 opens HelpActivity, and any other id runs the submission
 * branch chosen by activity.formType. Most branches check that the text fields are long enough,
 * derive numbers from AstroUtils.abjadValue of the entered text, pick or build a result string,
 * store it in the static FormActivity.resultText and then start AnswerActivity with an int "part"
 * extra. Type 1 and type 10 hand the work to FormActivity methods. Type 11 sends the form to a
 * server through ApiClient instead of opening AnswerActivity.
 */
package app.form.click;

import state.AppState;

import prefs.AppSettings;
import common.DialogUtil;

import android.content.Intent;
import android.view.View;

import app.playback.TypedDispatcher;

import ir.galvolia.meta.activity.HelpActivity;
import ir.galvolia.meta.activity.faltale.AnswerActivity;
import ir.galvolia.meta.activity.faltale.FormActivity;
import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.call.CallServer;
import ir.galvolia.meta.entities.Zekr40;

import app.almanac.AstroUtils;

import zekr.ZekrProvider;

import api.ApiClient;

import app.info.AppInfo;

import util.DateValidator;

import java.util.Arrays;
import java.util.Random;

/**
 * One class serves every clickable control of the form. Its behaviour is fixed at construction by
 * the two final fields, so a control that needs a different action needs its own listener
 * instance.
 */
public final class FormClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen and 1 opens help. Every other int, negative ones included, falls into
     * the default branch and submits the form. The value never changes after construction.
     */
    public final int actionId;
    /**
     * The screen whose inputs and flags (formType, needNumber, lostPerson, married, male,
     * nameKinds) are read on each click, and which starts the follow-up activities. These are read
     * at click time, not at construction, so edits made after the listener was built are seen.
     */
    public final FormActivity activity;

    /**
     * Stores the pair without checking it. Any actionId other than 0 or 1 behaves as the submit
     * action.
     */
    public FormClickListener(FormActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A local alias for the field. Every branch below reads and writes through it.
        FormActivity activity = this.activity;
        switch (actionId) {
            case 0:
                // Closes the form without touching FormActivity.resultText, so a result from an
                // earlier submit stays in that static field.
                activity.finish();
                return;

            case 1:
                // Opens the help screen as a separate activity. This form is not finished here;
                // only case 0 calls finish().
                Intent help = new Intent(activity, HelpActivity.class);
                // Help receives the form's title (AppState.currentTitle) as it is at click time, not when
                // the listener was built.
                help.putExtra("part", AppState.currentTitle);
                activity.startActivity(help);
                return;


            // Branches are tested one after another on formType. Types 1 to 9 and 12 return when
            // they finish. Types 10 and 11 have no return, so control falls on to the later tests,
            // which compare formType against other numbers. A formType outside 1..12 matches no
            // test, and the click does nothing.
            default:
                // Type 1 does no checks of its own. Validation and the result are left to
                // FormActivity.submitFirstForm, which is handed the activity.
                if (activity.formType == 1) {
                    FormActivity.submitFirstForm(activity);
                    return;
                }

                // Type 2 pairs two people. Each field must hold at least two characters (length
                // above 1), and length counts every char, spaces included. The first pair
                // (nameInput, lastNameInput) is checked before the second (motherInput,
                // fatherInput), so the first message wins when both pairs are short.
                if ((activity.formType == 2)) {
                    if (!((activity.nameInput.getText().length() > 1) && (activity.lastNameInput.getText().length() > 1))) {
                        // Every validation failure in this class shows a message and returns. It
                        // leaves FormActivity.resultText unchanged and starts nothing.
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    if (!((activity.motherInput.getText().length() > 1) && (activity.fatherInput.getText().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مطلوب و مادر مطلوب خود را وارد کنید");
                        return;
                    }
                    // The two fields are joined without a separator, so the value depends on the
                    // combined text, not on where it was split between the fields.
                    int num = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString());

                    // A value of 20 or less is rejected with a prompt to enter the names
                    // correctly. This floor also means num is positive when it reaches the % 12
                    // below.
                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
                        return;
                    }
                    // Reduces the value to a part in 1..12, then writes 11 as 110. Examples: num
                    // 25 gives 1; num 36 gives 0, which becomes 12; num 35 gives 11, which becomes
                    // 110.
                    int firstPart = num % 12;
                    if (firstPart == 0) {
                        firstPart = 12;
                    }
                    // Writing 11 as 110 keeps the key built below unambiguous. Parts 1 and 11 give
                    // "1110" and parts 11 and 1 give "1101", while a plain 11 would give "111" for
                    // both. Likewise 1 and 12 ("112") no longer collides with 11 and 2 ("1102").
                    if (firstPart == 11) {
                        firstPart = 110;
                    }
                    // num is reused for the second person. The first value is no longer needed
                    // because firstPart already holds its reduced form.
                    num = AstroUtils.abjadValue(activity.motherInput.getText().toString() + activity.fatherInput.getText().toString());
                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مطلوب و مادر مطلوب خود را صحیح وارد کنید");
                        return;
                    }
                    // Same reduction and 11-to-110 mapping as firstPart, so both halves come from
                    // the set 1..10, 12 and 110.
                    int secondPart = num % 12;
                    if (secondPart == 0) {
                        secondPart = 12;
                    }
                    if (secondPart == 11) {
                        secondPart = 110;
                    }
                    // The key is the two parts written one after the other: 3 and 12 give "312",
                    // and 110 and 5 give "1105". AstroUtils.getCompatibilityText also gets the raw
                    // nameInput and motherInput text. lastNameInput and fatherInput only feed the
                    // numbers.
                    FormActivity.resultText = AstroUtils.getCompatibilityText(String.valueOf(firstPart) + String.valueOf(secondPart), activity.nameInput.getText().toString(), activity.motherInput.getText().toString());
                    // The result travels in the static FormActivity.resultText set above. The
                    // Intent carries only the part number 1.
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);
                    return;
                }
                // Type 3 builds a list of ten zekr names chosen by activity.needNumber and wraps
                // it in fixed instructions. The name value only sets the repeat count, so the
                // chosen entries never depend on the names, only on needNumber and
                // ZekrProvider.pickRandom.
                if ((activity.formType == 3)) {
                    // A new ZekrProvider is built and its list reloaded on every click, before
                    // the name check. Input that is later rejected still pays for the load.
                    ZekrProvider zekrArray = new ZekrProvider();
                    zekrArray.loadZekrs();
                    // Same two-field check and value floor as type 2. Only nameInput and
                    // lastNameInput are used in this branch.
                    if (!((activity.nameInput.getText().length() > 1) && (activity.lastNameInput.getText().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    int num = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString());

                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
                        return;
                    }
                    // Each needNumber maps to a block of ten zekr entries, fixed or picked at random from a list of blocks
                    int start;
                    int end;
                    // For a random case, the returned block b becomes the inclusive range 10*b-10
                    // .. 10*b-1: block 2 gives 10..19 and block 17 gives 160..169. Fixed cases
                    // write the range directly. Every range in the switch has exactly ten entries.
                    switch (activity.needNumber) {
                        case (1):
                            // needNumber 1 yields 0..9 when block 1 comes back and 10..19 for
                            // block 2. The block variable declared here is reused by the later
                            // random cases, because all cases of one switch share a single scope.
                            int block = ZekrProvider.pickRandom(Arrays.asList(1, 2));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (2):
                            // Block 22 gives 210..219 and block 15 gives 140..149. The same
                            // formula applies to every list of blocks.
                            block = ZekrProvider.pickRandom(Arrays.asList(2, 11, 17, 22, 15));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (3):
                            // Fixed ranges skip pickRandom, so needNumber 3 always produces
                            // entries 20..29.
                            start = 20;
                            end = 29;
                            break;
                        case (4):
                            start = 30;
                            end = 39;
                            break;
                        case (5):
                            // The largest pick in this list, 42, gives 410..419.
                            block = ZekrProvider.pickRandom(Arrays.asList(5, 6, 42, 23, 20, 25));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (6):
                            start = 80;
                            end = 89;
                            break;
                        case (7):
                            // Block 78 gives 770..779, and block 10 gives 90..99.
                            block = ZekrProvider.pickRandom(Arrays.asList(18, 33, 78, 29, 47, 10));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (8):
                            start = 110;
                            end = 119;
                            break;
                        case (9):
                            block = ZekrProvider.pickRandom(Arrays.asList(13, 30));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (10):
                            start = 130;
                            end = 139;
                            break;
                        case (11):
                            block = ZekrProvider.pickRandom(Arrays.asList(16, 19));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (12):
                            block = ZekrProvider.pickRandom(Arrays.asList(21, 26));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (13):
                            block = ZekrProvider.pickRandom(Arrays.asList(8, 24));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (14):
                            block = ZekrProvider.pickRandom(Arrays.asList(44, 46, 27));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (15):
                            block = ZekrProvider.pickRandom(Arrays.asList(32, 28));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (16):
                            // needNumber 16 uses 300..309, the range the formula would give for
                            // block 31.
                            start = 300;
                            end = 309;
                            break;
                        case (17):
                            block = ZekrProvider.pickRandom(Arrays.asList(34, 35, 45));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (18):
                            // Block 86 gives 850..859.
                            block = ZekrProvider.pickRandom(Arrays.asList(36, 41, 58, 86));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (19):
                            start = 360;
                            end = 369;
                            break;
                        case (20):
                            // Block 92 gives 910..919.
                            block = ZekrProvider.pickRandom(Arrays.asList(38, 92));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (21):
                            start = 380;
                            end = 389;
                            break;
                        case (22):
                            start = 390;
                            end = 399;
                            break;
                        case (23):
                            start = 420;
                            end = 429;
                            break;
                        case (24):
                            block = ZekrProvider.pickRandom(Arrays.asList(48, 49, 50));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (25):
                            block = ZekrProvider.pickRandom(Arrays.asList(71, 51));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (26):
                            start = 510;
                            end = 519;
                            break;
                        case (27):
                            block = ZekrProvider.pickRandom(Arrays.asList(53, 54));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (28):
                            // Block 94 gives 930..939.
                            block = ZekrProvider.pickRandom(Arrays.asList(55, 63, 66, 94));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (29):
                            block = ZekrProvider.pickRandom(Arrays.asList(56, 57));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (30):
                            start = 590;
                            end = 599;
                            break;
                        case (31):
                            block = ZekrProvider.pickRandom(Arrays.asList(61, 88));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (32):
                            start = 610;
                            end = 619;
                            break;
                        case (33):
                            start = 630;
                            end = 639;
                            break;
                        case (34):
                            start = 640;
                            end = 649;
                            break;
                        case (35):
                            start = 660;
                            end = 669;
                            break;
                        case (36):
                            start = 670;
                            end = 679;
                            break;
                        case (37):
                            start = 680;
                            end = 689;
                            break;
                        case (38):
                            block = ZekrProvider.pickRandom(Arrays.asList(70, 87));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (39):
                            start = 710;
                            end = 719;
                            break;
                        case (40):
                            block = ZekrProvider.pickRandom(Arrays.asList(73, 76));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (41):
                            start = 730;
                            end = 739;
                            break;
                        case (42):
                            start = 740;
                            end = 749;
                            break;
                        case (43):
                            start = 760;
                            end = 769;
                            break;
                        case (44):
                            start = 790;
                            end = 799;
                            break;
                        case (45):
                            block = ZekrProvider.pickRandom(Arrays.asList(81, 84));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (46):
                            start = 810;
                            end = 819;
                            break;
                        case (47):
                            block = ZekrProvider.pickRandom(Arrays.asList(83, 79));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (48):
                            // Block 99, the largest in any list, gives 980..989. Block 85 gives
                            // 840..849.
                            block = ZekrProvider.pickRandom(Arrays.asList(85, 99));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (49):
                            start = 880;
                            end = 889;
                            break;
                        case (50):
                            start = 890;
                            end = 899;
                            break;

                        case (51):
                            start = 900;
                            end = 909;
                            break;
                        case (52):
                            block = ZekrProvider.pickRandom(Arrays.asList(59, 95, 93));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (53):
                            // Block 98 gives 970..979, and block 96 gives 950..959.
                            block = ZekrProvider.pickRandom(Arrays.asList(96, 98));
                            end = block * 10 - 1;
                            start = block * 10 - 10;
                            break;
                        case (54):
                            start = 960;
                            end = 969;
                            break;
                        case (55):
                            // needNumber 55 has the highest range in the switch, 990..999, so it
                            // sets the largest index the loop reads.
                            start = 990;
                            end = 999;
                            break;
                        // Any needNumber outside 1..55 lands here. Because the loop bound is inclusive,
                        // it still emits exactly one zekr, the entry at index 0.
                        default:
                            end = 0;
                            start = 0;
                            break;
                    }
                    // Entries are appended in index order from start to end.
                    StringBuilder zekrStr = new StringBuilder("");
                    // end is inclusive. The highest block reachable is 990..999 (needNumber 55, or a
                    // pick of 99 or 98), so zekrList must hold at least 1000 entries or get()
                    // throws.
                    for (int i = start; i <= end; i++) {
                        // Each entry is written as the fixed prefix, its ZekrName() and a
                        // separator, so the separator also follows the last name. Ten entries give
                        // ten prefixed names, each followed by " , ".
                        zekrStr.append("یا ").append(zekrArray.zekrList.get(i).ZekrName()).append(" , ");
                    }
                    String zekrs = zekrStr.toString();
                    // The instruction text is fixed except for two parts: the count from
                    // DateValidator.repeatCount(num), based on the name value, and the list built
                    // above.
                    FormActivity.resultText =
                            "\n" +
                                    "به مدت حداقل ۷ روز بعد از نماز صبح تا قبل از اذان مغرب\n۱- دو رکعت نماز حاجت\n" +
                                    "۲- ۱۴ صلوات بفرستید\n" +
                                    "۳- ذکر زیر را " + DateValidator.repeatCount(num) + " بار تکرار کنید:\n" +
                                    zekrs +
                                    "\n۴- ۱۴ صلوات بفرستید\n" +
                                    "۵- حاجت خود را بخواهید";
                    // As in the other answer branches, AnswerActivity gets only part 1, and the
                    // text is in FormActivity.resultText.
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);

                    return;
                }
                // Type 4 shows one entry of AppInfo.zekr40List with its meaning. The list is
                // loaded lazily. AppInfo.needsZekr40Load is static, so the first type 4 click in
                // the process loads the list and later clicks by any listener skip the load. The
                // flag is cleared only after loadZekr40 returns, so if that call throws, the flag
                // stays set and the next click tries again.
                if ((activity.formType == 4)) {
                    if (AppInfo.needsZekr40Load) {
                        AppInfo.loadZekr40();
                        AppInfo.needsZekr40Load = false;
                    }
                    // The field check runs after the load, so a click that is rejected here still
                    // triggers the first load.
                    if (!((activity.nameInput.getText().toString().length() > 1) && (activity.lastNameInput.getText().toString().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    // num is used only for the repeat count in the text. It does not affect which
                    // entry is chosen.
                    int num = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString());

                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
                        return;
                    }
                    // A fresh Random is made on each click. The pick is independent of the entered
                    // names, so the same names can give a different entry each time.
                    Random rand = new Random();
                    // nextInt(999) returns 0..998, so zekrNumber runs 1..999 and the list index
                    // below runs 0..998. zekr40List must hold at least 999 entries.
                    int zekrNumber = rand.nextInt(999) + 1;

                    // zekrNumber - 1 turns the 1-based number back into a list index: zekrNumber 1
                    // reads index 0, and 999 reads index 998.
                    Zekr40 zekr40 = AppInfo.zekr40List.get(zekrNumber - 1);
                    // Name and meaning come from the same Zekr40 entry, with the meaning in
                    // parentheses right after the name.
                    String zekrText = "یا " + zekr40.ZekrName() + "(" + zekr40.ZakrMean() + ")";

                    // Same layout as the type 3 text, with a different fixed preamble and the
                    // single entry in place of the list.
                    FormActivity.resultText =
                            "\n" +
                                    "به مدت ۴۰ روز بعد از نماز صبح تا قبل از اذان مغرب\n" +
                                    "۱- نیت خود را زیر لب بیان کنید\n" +
                                    "۲- ۱۴ صلوات بفرستید\n" +
                                    "۳- ذکر زیر را " + DateValidator.repeatCount(num) + " بار تکرار کنید:\n" +
                                    zekrText +
                                    "\n۴- ۱۴ صلوات بفرستید";
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);
                    return;
                }
                // Type 5 answers about something lost. The result is put together from fixed
                // answer arrays, each indexed by a remainder of the value of some of the fields.
                // The last sentence is added only when activity.lostPerson is set.
                if ((activity.formType == 5)) {
                    // All three fields need more than one character. The prompt shown depends on
                    // the lostPerson flag, but the rule is the same either way.
                    if (!((activity.nameInput.getText().toString().length() > 1) && (activity.lastNameInput.getText().toString().length() > 1) && (activity.motherInput.getText().toString().length() > 1))) {
                        // Only the wording of the message differs between the two cases. Both
                        // return without setting a result.
                        if ((activity.lostPerson)) {
                            DialogUtil.showMessage(1, activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0645\u0627\u0644\u06a9 \u0648 \u0645\u0627\u062f\u0631 \u0645\u0627\u0644\u06a9 \u0648 \u0646\u0627\u0645 \u06af\u0645\u0634\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        } else {
                            DialogUtil.showMessage(1, activity, "لطفا نام مالک و مادر مالک و نام شی گمشده را وارد کنید");
                        }
                        return;
                    }
                    // fatherInput is required only when lostPerson is set, because only that branch
                    // uses it.
                    if (activity.lostPerson) {
                        // A field passes here with more than one character, the same length rule
                        // as the first check.
                        if (activity.fatherInput.getText().toString().length() <= 1) {
                            DialogUtil.showMessage(1, activity, "لطفا نام مادر گمشده خود را وارد کنید");
                            return;
                        }
                    }
                    // Three entries, matching the floorMod(..., 3) used for foundIndex.
                    String[] firstSituationAnswer = new String[]{
                            "اصلا پیدا نمی شود.",
                            "دیر پیدا می شود.",
                            "زود پیدا می شود."
                    };
                    // Three entries, indexed by takerIndex.
                    String[] thirdSituationAnswer = new String[]{
                            "بیگانه",
                            "آشنا",
                            "آزاد"
                    };
                    // Three entries, indexed by complexionIndex.
                    String[] fourthSituationAnswer = new String[]{"گندم گونه",
                            "سیاه پوست",
                            "زرد پوست"
                    };
                    // Four entries, read only by the lostPerson sentence through floorMod(..., 4).
                    String[] fifthSituationAnswer = new String[]{"در نزدیکی شما به سر می برد.",
                            "مشغول به کار است.",
                            "بیمار است.",
                            "در خوشحالی و سلامتی به سر می برد."
                    };
                    // floorMod(…, 3) indexes the three-entry array above; abjadValue is -1 for
                    // text with no Persian letter, which floorMod turns into 2 rather than -1.
                    int foundIndex = Math.floorMod(AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString() + activity.motherInput.getText().toString()), 3);
                    StringBuilder buildAnswer = new StringBuilder();
                    // foundIndex uses all three fields, so changing any one of them can change
                    // this first sentence. For example, a value of 10 gives 10 mod 3 = 1, the
                    // second entry.
                    buildAnswer.append("-دوست گرامی گمشده شما ").append(firstSituationAnswer[foundIndex]);
                    // takerIndex comes from motherInput alone and complexionIndex from the first two
                    // fields, so the two parts of this sentence can vary independently.
                    int takerIndex = Math.floorMod(AstroUtils.abjadValue(activity.motherInput.getText().toString()), 3);
                    int complexionIndex = Math.floorMod(AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString()), 3);
                    // The sentence joins both picked fragments. It is appended whatever lostPerson
                    // holds.
                    buildAnswer.append("\n-گمشده شما توسط  یک شخص ").append(thirdSituationAnswer[takerIndex]).append(" ربوده شده است که این شخص ").append(fourthSituationAnswer[complexionIndex]).append(" است.");
                    if ((activity.lostPerson)) {
                        // fatherInput is read only in the lostPerson branch, which matches the extra
                        // length check above. % 4 matches the four entries of
                        // fifthSituationAnswer.
                        int stateIndex = Math.floorMod(AstroUtils.abjadValue(activity.motherInput.getText().toString() + activity.fatherInput.getText().toString()), 4);
                        buildAnswer.append("\n-گمشده شما ").append(fifthSituationAnswer[stateIndex]);
                    }


                    // buildAnswer holds two lines, or three when lostPerson is set.
                    FormActivity.resultText = buildAnswer.toString();
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);
                    return;
                }
                // Type 6 chooses one of seven fixed texts. Unlike types 2, 3, 4 and 9, there is no
                // value floor here, only the two-character check on both fields.
                if ((activity.formType == 6)) {
                    if (!((activity.nameInput.getText().toString().length() > 1) && (activity.lastNameInput.getText().toString().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    // 10 is added before the remainder is taken, which shifts every index. A raw
                    // value of 25 becomes 35, remainder 0, raised to 7; a raw value of 26 becomes
                    // 36, remainder 1.
                    int value = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString()) + 10;
                    int causeIndex = value % 7;
                    if (causeIndex == 0) {
                        causeIndex = 7;
                    }
                    // Cases 1 to 7 each replace FormActivity.resultText with their own fixed text.
                    // The switch has no default and relies on causeIndex being in 1..7, since
                    // nothing else in this branch sets resultText.
                    switch (causeIndex) {
                        case 1:
                            FormActivity.resultText = "\u062f\u0631 \u0648\u062c\u0648\u062f \u0634\u0645\u0627 \u062c\u0646 \u0631\u062e\u0646\u0647 \u06a9\u0631\u062f\u0647 \u0627\u0633\u062a \u0648 \u0627\u06cc\u0646 \u062c\u0646 \u0628\u0627\u0639\u062b \u0627\u0630\u06cc\u062a \u0634\u0645\u0627 \u0645\u06cc\u0634\u0648\u062f \u0648 \u062a\u0627\u062b\u06cc\u0631 \u062f\u0631 \u0641\u06a9\u0631 \u0648 \u0631\u0648\u062d \u0634\u0645\u0627 \u062f\u0627\u0631\u062f \u0648 \u0645\u062e\u0635\u0648\u0635\u0627 \u0632\u0645\u0627\u0646\u06cc \u06a9\u0647 \u062a\u0646\u0647\u0627 \u0645\u06cc\u0634\u0648\u06cc\u062f \u0641\u06a9\u0631 \u0634\u0645\u0627 \u0631\u0627 \u062e\u0631\u0627\u0628 \u06a9\u0631\u062f\u0647 \u0628\u0647 \u0645\u0633\u0627\u0626\u0644 \u0645\u0646\u0641\u06cc \u0645\u062e\u0635\u0648\u0635\u0627 \u062c\u0646\u0633\u06cc \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0627\u062f\u0639\u06cc\u0647 \u0648 \u0627\u0648\u0631\u0627\u062f\u0647\u0627\u06cc\u06cc \u0628\u0647 \u0635\u0648\u0631\u062a \u0631\u0648\u0632\u0627\u0646\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u062a\u0627 \u062c\u0646 \u0627\u0632 \u0648\u062c\u0648\u062f \u0634\u0645\u0627 \u062e\u0627\u0631\u062c \u0634\u0648\u062f.\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u06a9\u0627\u0631 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0645\u0627 \u0627\u06cc\u0646 \u0627\u0633\u062a:\n\n\u06f1 \u2013 \u0646\u0645\u0627\u0632 \u0633\u0631 \u0648\u0642\u062a \u0628\u0647 \u0645\u062f\u062a \u0686\u0647\u0644 \u0631\u0648\u0632\n\n\u06f2 \u2013 \u0627\u0632 \u0631\u0648\u0642\u06cc\u0647 \u0634\u0631\u0639\u06cc\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f \u06a9\u0647 \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062e\u0631\u0648\u062c \u062c\u0646 \u0642\u0631\u0627\u0631 \u062f\u0627\u062f\u06cc\u0645\n\n\u06f3 \u2013 \u0631\u0648\u0632\u0627\u0646\u0647 \u06f5\u06f0 \u0627\u06cc\u0647 \u0627\u0632 \u0642\u0631\u0627\u0646 \u0631\u0627 \u0628\u062e\u0648\u0627\u0646\u06cc\u062f \u0648 \u0647\u0631 \u0627\u06cc\u0647 \u06a9\u0647 \u0645\u06cc\u062e\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u0627\u0628 \u0641\u0648\u062a \u06a9\u0646\u06cc\u062f \u0648 \u0628\u062e\u0648\u0631\u06cc\u062f\n\n\u06f4 \u2013 \u0631\u0648\u0632\u0627\u0646\u0647 300 \u0635\u0644\u0648\u0627\u062a \u0628\u0641\u0631\u0633\u062a\u06cc\u062f\n";
                            break;
                        case 2:
                            FormActivity.resultText = "\u0639\u0644\u062a \u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0628\u0647 \u062e\u0627\u0637\u0631 \u0628\u0627\u062f\u06cc \u0627\u0633\u062a \u06a9\u0647 \u062f\u0631 \u0628\u062f\u0646\u062a\u0648\u0646 \u0642\u0631\u0627\u0631 \u062f\u0627\u0631\u0647 \u06a9\u0647 \u0627\u06cc\u0646 \u0628\u0627\u062f \u0627\u0632 \u067e\u0631\u06cc\u0627\u0646 \u0627\u0633\u062a.\n\n\u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0646\u0627\u062d\u06cc\u0647 \u062f\u0631\u062f \u0634\u0642\u06cc\u0642\u0647 \u0648 \u062f\u0644 \u0648 \u06a9\u0645\u0631 \u0648 \u0627\u0646\u062f\u0627\u0645\u0647 \u0648 \u0627\u06cc\u0646 \u0639\u0644\u0627\u0645\u062a \u0628\u0627\u062f \u0627\u0633\u062a \u0648 \u0628\u0631\u0627\u06cc \u062f\u0641\u0639 \u0627\u06cc\u0646 \u0628\u06cc\u0645\u0627\u0631\u06cc\u062a \u0628\u0627\u06cc\u062f \u062d\u062a\u0645\u0627 \u062a\u0628\u0627\u0634\u06cc\u0631 \u06af\u0644 \u0633\u0631\u062e,\u0647\u0644\u06cc\u0644\u0647 \u0632\u0631\u062f \u0648 \u0631\u0648\u063a\u0646 \u0645\u062d\u0644\u06cc \u06af\u0627\u0648 (\u062f\u0642\u062a \u06a9\u0646\u06cc\u062f \u0631\u0648\u063a\u0646 \u0646\u0628\u0627\u062a\u06cc \u0646\u0628\u0627\u0634\u062f \u0628\u0627\u06cc\u062f \u0631\u0648\u063a\u0646 \u0637\u0628\u06cc\u0639\u06cc \u06af\u0627\u0648 \u0628\u0627\u0634\u062f) \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u0639\u0633\u0644 \u0631\u0627 \u0645\u0639\u062c\u0648\u0646 \u06a9\u0646 \u0648 \u062a\u0627 \u0686\u0647\u0644 \u0631\u0648\u0632 \u0631\u0648\u0632\u06cc \u06cc\u06a9 \u0645\u062b\u0642\u0627\u0644 \u0646\u0627\u0634\u062a\u0627 \u0628\u062e\u0648\u0631\u06cc \u062a\u0627 \u0627\u06cc\u0646 \u0639\u0644\u0627\u0626\u0645 \u0628\u06cc\u0645\u0627\u0631\u06cc \u062a\u0648 \u0631\u0641\u0639 \u0628\u0634\u0647 \u0648 \u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u0646\u06af\u0634\u062a\u0631 \u0639\u0642\u06cc\u0642 \u0632\u0631\u062f \u0647\u0645 \u0647\u0645\u0631\u0627\u0647 \u062e\u0648\u062f\u062a \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\n\n\u0647\u0645\u0686\u0646\u06cc\u0646 \u0627\u0632 \u062f\u0639\u0627\u06cc \u062f\u0641\u0639 \u0628\u0627\u062f\u06cc \u067e\u0631\u06cc \u0647\u0645 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f.";
                            break;
                        case 3:
                            FormActivity.resultText = "\u062f\u0648\u0633\u062a \u0639\u0632\u06cc\u0632\u0645 \u0639\u0644\u062a \u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0627\u0632 \u0633\u062d\u0631 \u0648 \u062c\u0627\u062f\u0648\u0633\u062a \u0634\u0645\u0627 \u062e\u06cc\u0644\u06cc \u0645\u0648\u0631\u062f \u062d\u0645\u0644\u0647 \u0633\u062d\u0631 \u0648 \u062c\u0627\u062f\u0648 \u0627\u0632 \u0637\u0631\u0641 \u0627\u0637\u0631\u0627\u0641\u06cc\u0627\u0646 \u0642\u0631\u0627\u0631 \u0645\u06cc\u06af\u06cc\u0631\u06cc\u062f.\n\n\u062f\u0631 \u0642\u0628\u0631\u0633\u062a\u0627\u0646 \u0645\u062e\u0631\u0648\u0628\u0647 \u0648 \u062c\u0627\u0647\u0627\u06cc \u06a9\u0647\u0646\u0647 \u0639\u0628\u0648\u0631 \u0646\u06a9\u0646 \u0686\u0648\u0646 \u062e\u0637\u0631\u062c\u0646 \u0648 \u0633\u062d\u0631 \u062f\u0631 \u06a9\u0645\u06cc\u0646\u062a\u0647 \u0647\u0645\u0686\u0646\u06cc\u0646 \u062f\u0648\u0633\u062a \u0648 \u062f\u0634\u0645\u0646 \u062e\u0648\u062f\u062a\u0648 \u0628\u0634\u0646\u0627\u0633\u06cc\u062f \u0648 \u062d\u0631\u0641 \u062f\u0644\u062a\u0648\u0646\u0648 \u0628\u0627 \u0647\u0631 \u06a9\u0633\u06cc \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0646\u06af\u0630\u0627\u0631\u06cc\u062f \u0686\u0648\u0646 \u062e\u06cc\u0644\u06cc \u0628\u0647 \u0634\u0645\u0627 \u062d\u0633\u0627\u062f\u062a \u0645\u06cc\u06a9\u0646\u0646\u062f \u0648 \u0627\u0632 \u0631\u0648 \u06cc \u0647\u0645\u06cc\u0646 \u062d\u0633\u0627\u062f\u062a \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0633\u062d\u0631 \u062f\u0631\u0633\u062a \u0645\u06cc\u06a9\u0646\u0646\u062f\n\n\u0628\u0631\u0627\u06cc \u062f\u0641\u0639 \u0633\u062d\u0631 \u0648 \u0627\u06cc\u0646\u06a9\u0647 \u0628\u0641\u0647\u0645\u06cc \u0633\u062d\u0631 \u0627\u0632 \u0637\u0631\u0641 \u0686\u0647 \u06a9\u0633\u06cc \u0628\u0648\u062f\u0647 \u0648 \u062f\u0631 \u06a9\u062c\u0627 \u062f\u0641\u0646 \u0634\u062f\u0647 \u06cc\u0627 \u0686\u0647 \u06a9\u0633\u06cc \u0628\u0647 \u062e\u0648\u0631\u062f\u062a\u0627\u0646 \u062f\u0627\u062f\u0646\u062f \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0635\u06cc\u0631\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f \u06a9\u0647 \u0645\u062e\u0635\u0648\u0635 \u0647\u0645\u06cc\u0646 \u06a9\u0627\u0631 \u0627\u0633\u062a\n\n";
                            break;
                        case 4:
                            FormActivity.resultText = "\u0639\u0644\u062a \u0627\u0635\u0644\u06cc \u062a\u0645\u0627\u0645 \u0628\u06cc\u0645\u0627\u0631\u06cc \u06a9\u0647 \u0634\u0645\u0627 \u0645\u0628\u062a\u0644\u0627 \u0645\u06cc\u0634\u0648\u06cc\u062f \u0627\u0632 \u0686\u0634\u0645 \u0632\u062e\u0645 \u0627\u0633\u062a. \u0648 \u0634\u0645\u0627 \u062e\u06cc\u0644\u06cc \u0634\u062f\u06cc\u062f\u0627 \u062a\u0648\u06cc \u0686\u0634\u0645 \u0645\u0631\u062f\u0645 \u0642\u0631\u0627\u0631 \u0645\u06cc\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0628\u0647 \u062e\u0627\u0637\u0631 \u0647\u0645\u06cc\u0646 \u062f\u0631 \u0631\u0648\u0627\u0628\u0637 \u06a9\u0627\u0631\u06cc \u06cc\u0627 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0648 \u062c\u0633\u0645\u06cc \u0647\u0645\u0634 \u0645\u0634\u06a9\u0644 \u062f\u0627\u0631\u06cc\u062f.\u062c\u0647\u062a \u0631\u0641\u0639 \u0686\u0634\u0645  \u0645\u0631\u062f\u0645 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0645\u0627 \u0627\u06cc\u0646 \u0627\u0633\u062a:\n\n\u06f1 \u2013 \u0646\u0645\u0627\u0632 \u0633\u0631 \u0648\u0642\u062a \u062e\u0648\u0646\u062f\u0646\n\n\u06f2 \u2013 \u0647\u0631 \u063a\u0631\u0648\u0628 \u06a9\u0645\u06cc \u067e\u0648\u0633\u062a \u0633\u06cc\u0631 \u0648 \u0646\u0645\u06a9 \u062f\u0627\u0646\u0647 \u062f\u0631\u0634\u062a \u0628\u0627 \u06a9\u0645\u06cc \u0627\u0633\u067e\u0646\u062f \u0648 \u06af\u0644\u067e\u0631 \u062f\u0648\u062f \u06a9\u0646\u06cc\u062f \u0648 \u062f\u0648\u062f\u0634 \u0631\u0627 \u0628\u0647 \u062a\u0645\u0627\u0645 \u0627\u0639\u0636\u0627\u06cc \u0628\u062f\u0646\u062a \u0627\u0635\u0627\u0628\u062a \u06a9\u0646\u062f\n\n\u06f3 \u2013 \u062a\u0627 \u06f7 \u0631\u0648\u0632  \u0647\u0631 \u0631\u0648\u0632 \u06f7\u06f0 \u0628\u0627\u0631 \u0633\u0648\u0631\u0647 \u0641\u0644\u0642 \u0631\u0627 \u0628\u062e\u0648\u0646\u06cc\u062f \u0648 \u0647\u0631 \u0628\u0627\u0631 \u0645\u06cc\u062e\u0648\u0646\u06cc\u062f \u0628\u0647 \u0622\u0628 \u0641\u0648\u062a \u06a9\u0646\u06cc\u062f \u0648 \u0646\u0635\u0641 \u0622\u0628 \u0631\u0627 \u0628\u062e\u0648\u0631\u06cc\u062f \u0648 \u0646\u0635\u0641 \u062f\u06cc\u06af\u0631 \u0635\u0648\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0634\u0648\u06cc\u06cc\u062f.\u0628\u0627 \u0627\u06cc\u0646 \u0639\u0645\u0644 \u062a\u0645\u0627\u0645 \u0686\u0634\u0645 \u0632\u062e\u0645 \u0634\u0645\u0627 \u067e\u0627\u06cc\u0645\u0627\u0644 \u0645\u06cc\u0634\u0648\u062f\n\n\u06f4 - \u0627\u0632 \u062f\u0639\u0627\u06cc \u062d\u0631\u0632 \u0627\u0645\u0627\u0645 \u062c\u0648\u0627\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u0627\u06cc\u0646 \u062f\u0639\u0627 \u0628\u0627\u06cc\u062f \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u06a9\u0646\u0627\u0631\u062a\u0627\u0646 \u0628\u0627\u0634\u062f \u062a\u0627 \u062f\u06cc\u06af\u0631 \u0686\u0634\u0645 \u0627\u0637\u0631\u0627\u0641\u06cc\u0627\u0646 \u062f\u0631 \u0634\u0645\u0627 \u0646\u0641\u0648\u0630 \u0646\u06a9\u0646\u062f \u0648 \u0627\u0632 \u0628\u0644\u0627\u0647\u0627 \u0648 \u0633\u062d\u0631 \u0648 \u062c\u0646 \u0645\u0632\u0627\u062d\u0645 \u062f\u0648\u0631 \u0628\u0627\u0634\u06cc\u062f\n";
                            break;
                        case 5:
                            FormActivity.resultText = "\u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0632\u06cc\u0627\u062f\u06cc \u0642\u06cc \u062e\u0648\u0646 \u0627\u0633\u062a. \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0647\u0631 \u0633\u0647 \u0645\u0627\u0647 \u062d\u062c\u0627\u0645\u062a \u06a9\u0646\u06cc\u062f.\n\n\u0632\u0645\u0627\u0646 \u0648 \u0637\u0631\u06cc\u0642\u0647 \u062d\u062c\u0627\u0645\u062a \u06a9\u0631\u062f\u0646:\n\n\u062f\u0631 \u0634\u0627\u0646\u0632\u062f\u0647\u0645 \u0627\u0644\u06cc \u0628\u06cc\u0633\u062a \u0648 \u0646\u0647\u0645 \u0645\u0627\u0647 \u0642\u0645\u0631\u06cc \u062d\u062c\u0627\u0645\u062a \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 \u062f\u0648 \u06a9\u062a\u0641 \u062d\u062c\u0627\u0645\u062a \u0635\u0648\u0631\u062a \u06af\u06cc\u0631\u062f \u0648 \u0647\u0631 \u0633\u0647 \u0645\u0627\u0647 \u06cc\u06a9 \u0628\u0627\u0631 \u0627\u06cc\u0646 \u0639\u0645\u0644 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f\n\n\u0648 \u0628\u0647\u062a\u0631\u06cc\u0646 \u0632\u0645\u0627\u0646 \u0628\u0631\u0627\u06cc \u062d\u062c\u0627\u0645\u062a  \u06f1\u06f6 \u0627\u0644\u06cc \u06f2\u06f9 \u0645\u0627\u0647 \u0642\u0645\u0631\u06cc \u0639\u0635\u0631 \u06cc\u06a9\u0634\u0646\u0628\u0647 \u0648 \u06cc\u0627 \u0635\u0628\u062d \u067e\u0646\u062c\u0634\u0646\u0628\u0647 \u0627\u062b\u0631 \u0628\u06cc\u0634\u062a\u0631 \u062f\u0627\u0631\u062f. \u062f\u0631 \u0639\u0648\u0636 \u062f\u0631 \u0631\u0648\u0632\u0647\u0627\u06cc \u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647 \u0648 \u062c\u0645\u0639\u0647 \u0646\u0628\u0627\u06cc\u062f \u062d\u062c\u0627\u0645\u062a \u06a9\u0631\u062f. \u062d\u062c\u0627\u0645\u062a \u062f\u0631 \u0638\u0647\u0631 \u0631\u0648\u0632 \u062c\u0645\u0639\u0647 \u0628\u0633\u06cc\u0627\u0631 \u0632\u06cc\u0627\u0646\u200c\u0622\u0648\u0631 \u0627\u0633\u062a. \u0648 \u0627\u06af\u0631 \u062f\u0631 \u0628\u0631\u0631\u0633\u06cc \u0641\u0631\u0645 \u0634\u0645\u0627 \u062a\u0634\u062e\u06cc\u0635 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u06a9\u0647 \u062c\u0646 \u062f\u0631 \u0628\u062f\u0646\u062a\u0648\u0646 \u0647\u0633\u062a \u062d\u062a\u0645\u0627 \u0631\u0648\u0632 \u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647 \u0639\u0635\u0631 \u062d\u062c\u0627\u0645\u062a \u06a9\u0646\u06cc\u062f \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646\u0635\u0648\u0631\u062a \u0631\u0648\u0632\u0647\u0627\u06cc \u06cc\u06a9 \u0634\u0646\u0628\u0647 \u0639\u0635\u0631 \u06cc\u0627 \u067e\u0646\u062c \u0634\u0646\u0628\u0647 \u0635\u0628\u062d \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f.\n\n\u062a\u0648\u0635\u06cc\u0647\u200c\u0647\u0627\u06cc \u0642\u0628\u0644 \u0627\u0632 \u062d\u062c\u0627\u0645\u062a:\n\n\u06f1 - \u0628\u0627 \u0634\u06a9\u0645 \u06af\u0631\u0633\u0646\u0647 \u0648 \u0633\u06cc\u0631 \u062d\u062c\u0627\u0645\u062a \u0646\u06a9\u0646\u06cc\u062f.\n\n\u06f2 - \u062f\u0648\u0627\u0632\u062f\u0647 \u0633\u0627\u0639\u062a \u0642\u0628\u0644 \u0627\u0632 \u062d\u062c\u0627\u0645\u062a \u0633\u06cc\u06af\u0627\u0631 \u0646\u06a9\u0634\u06cc\u062f.\n\n\u06f3 - \u06cc\u06a9 \u0633\u0627\u0639\u062a \u0642\u0628\u0644 \u0627\u0632 \u062d\u062c\u0627\u0645\u062a \u0627\u0646\u0627\u0631 \u06cc\u0627 \u0634\u0631\u0628\u062a \u0622\u0628 \u0627\u0646\u0627\u0631 \u0645\u06cc\u0644 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0627\u0632 \u063a\u0644\u0638\u062a \u062e\u0648\u0646 \u06a9\u0627\u0633\u062a\u0647 \u0634\u0648\u062f. \u0647\u0645\u0686\u06cc\u0646 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0639\u0633\u0644\u060c \u0645\u0627\u0621 \u0627\u0644\u0634\u0639\u06cc\u0631 \u06cc\u0627 \u0645\u0627\u06cc\u0639\u0627\u062a \u0641\u0631\u0627\u0648\u0627\u0646 \u0628\u0646\u0648\u0634\u06cc\u062f.\n\n\u06f4 - \u062f\u0631 \u0648\u0642\u062a \u062d\u062c\u0627\u0645\u062a \u0627\u0646\u06af\u0634\u062a\u0631 \u0639\u0642\u06cc\u0642 \u0628\u0647 \u062f\u0633\u062a \u0646\u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f.\n\n\u062a\u0648\u0635\u06cc\u0647\u200c\u0647\u0627\u06cc \u0628\u0639\u062f \u0627\u0632 \u062d\u062c\u0627\u0645\u062a:\n\n\u06f1 -  \u062a\u0627 \u062f\u0648\u0627\u0632\u062f\u0647 \u0633\u0627\u0639\u062a \u0633\u06cc\u06af\u0627\u0631\u0646\u06a9\u0634\u06cc\u062f.\n\n\u06f2 -  \u062a\u0627 \u06f2\u06f4 \u0633\u0627\u0639\u062a \u0648\u0631\u0632\u0634 \u06cc\u0627 \u06a9\u0627\u0631 \u0633\u0646\u06af\u06cc\u0646 \u0646\u06a9\u0646\u06cc\u062f.\n\n\u06f3 - \u062a\u0627 \u06f2\u06f4 \u0633\u0627\u0639\u062a \u0645\u0627\u0647\u06cc \u0648 \u0644\u0628\u0646\u06cc\u0627\u062a \u0648 \u063a\u0630\u0627\u06cc \u0634\u0648\u0631 \u0648 \u063a\u0630\u0627\u0647\u0627\u06cc \u0633\u0631\u062f \u0648 \u062a\u0646\u062f \u0648 \u062a\u06cc\u0632 \u0645\u0635\u0631\u0641 \u0646\u06a9\u0646\u06cc\u062f.\n\n\u06f4 -  \u062f\u0648\u0627\u0632\u062f\u0647 \u0633\u0627\u0639\u062a \u067e\u0633 \u0627\u0632 \u062d\u062c\u0627\u0645\u062a \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u062d\u0645\u0627\u0645 \u06a9\u0646\u06cc\u062f.\n\n\u062f\u0639\u0627\u06cc \u062d\u062c\u0627\u0645\u062a:\n\n\u062f\u0639\u0627\u06cc \u062d\u062c\u0627\u0645\u062a \u06a9\u0647 \u062f\u0631 \u0627\u06a9\u062b\u0631 \u0645\u0637\u0628\u200c\u0647\u0627 \u0628\u0647 \u0646\u0642\u0644 \u0627\u0632 \u0627\u0645\u0627\u0645 \u0631\u0636\u0627(\u0639) \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f \u0627\u06cc\u0646 \u0627\u0633\u062a:\n\u0623\u0639\u0648\u0630\u064f \u0628\u0627\u0644\u0644\u0647 \u0627\u0644\u06a9\u0631\u06cc\u0645 \u0641\u06cc \u062d\u062c\u0627\u0645\u062a\u06cc \u0645\u0646\u064e \u0627\u0644\u0639\u064e\u06cc\u0646\u0650 \u0641\u06cc \u0627\u0644\u062f\u0645 \u0648 \u0645\u0646 \u06a9\u0644\u0651 \u0633\u0648\u0621\u064d \u0648 \u0623\u0639\u0644\u0627\u0644 \u0648 \u0623\u0644\u0627\u0633\u0642\u0627\u0645 \u0648 \u0627\u0644\u0627\u0648\u062c\u0627\u0639 \u0648 \u0627\u0644\u0627\u0645\u0631\u0627\u0636 \u0648 \u0627\u0633\u0626\u0644\u06a9 \u0627\u0644\u0639\u0627\u0641\u06cc\u0629 \u0648 \u0627\u0644\u0645\u0639\u0627\u0641\u0627\u0629 \u0648 \u0627\u0644\u0634\u0641\u0627\u0621 \u0645\u0646 \u06a9\u0644\u0651 \u062f\u0627\u0621\u064d.\n";

                            break;
                        case 6:
                            FormActivity.resultText = "\u0639\u0644\u062a \u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0627\u0632 \u0635\u0641\u0631\u0627 \u0648 \u0631\u0637\u0648\u0628\u062a \u0627\u0633\u062a \u0648 \u062d\u062a\u0645\u0627 \u0628\u0627\u06cc\u062f \u0628\u0647 \u067e\u0632\u0634\u06a9 \u0645\u0631\u0627\u062c\u0639\u0647 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f \u0648 \u0647\u0645\u0686\u0646\u06cc\u0646 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0645\u0627 \u0628\u0647 \u0634\u0645\u0627 \u0627\u06cc\u0646 \u0627\u0633\u062a:\n\n\u0628\u0631\u0627\u06cc \u062f\u0631\u0645\u0627\u0646 \u0635\u0641\u0631\u0627 :\u0628\u0647 \u0635\u0648\u0631\u062a \u0628\u06cc\u0645\u0627\u0631 \u0646\u06af\u0627\u0647 \u06a9\u0646\u06cc\u062f \u0627\u06af\u0631 \u0635\u0648\u0631\u062a \u0628\u06cc\u0645\u0627\u0631 \u0632\u0631\u062f \u0627\u0633\u062a \u0628\u0647 \u0627\u0648 \u0622\u0628 \u0632\u06cc\u0627\u062f \u0628\u062f\u0647\u06cc\u062f \u0628\u0646\u0648\u0634\u062f \u0627\u06af\u0631 \u0642\u0631\u0645\u0632 \u0627\u0633\u062a \u0628\u0627\u06cc\u062f \u0647\u0631 \u0633\u0647 \u0645\u0627\u0647 \u062d\u062c\u0627\u0645\u062a \u06a9\u0646\u062f.\n\n\u0628\u0631\u0627\u06cc \u062f\u0631\u0645\u0627\u0646 \u0631\u0637\u0648\u0628\u062a: \u0633\u0647 \u0639\u062f\u062f \u062e\u0631\u0645\u0627\u06cc \u0628\u0631\u0646\u06cc \u0646\u0627\u0634\u062a\u0627 \u0628\u062e\u0648\u0631\u06cc\u062f \u0648 \u0628\u0639\u062f\u0627\u0632\u0622\u0646 \u0622\u0628 \u0646\u0646\u0648\u0634\u062f\u060c\u062d\u062f\u0627\u0642\u0644 \u062a\u0627 \u0686\u0647\u0644 \u0631\u0648\u0632.\n\n\u062f\u0648\u0645\u06cc\u0646 \u062f\u0631\u0645\u0627\u0646 \u0631\u0637\u0648\u0628\u062a \u0632\u06cc\u0627\u062f \u0634\u0627\u0646\u0647 \u06a9\u0631\u062f\u0646 \u0628\u0644\u063a\u0645 \u0631\u0627 \u0628\u0631\u0637\u0631\u0641 \u0645\u06cc\u200c\u06a9\u0646\u062f \u0648 \u0634\u0627\u0646\u0647 \u06a9\u0631\u062f\u0646 \u0633\u0631\u060c \u0631\u0637\u0648\u0628\u062a \u0631\u0627 \u0631\u06cc\u0634\u0647\u200c\u06a9\u0646 \u0645\u06cc\u200c\u06a9\u0646\u062f.\n\n\u0633\u0648\u0645\u06cc\u0646 \u062f\u0631\u0645\u0627\u0646 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0631\u0637\u0648\u0628\u062a :\u0647\u0644\u06cc\u0644\u0647 \u0648 \u0628\u0644\u06cc\u0644\u0647 \u0648 \u0622\u0645\u0644\u0647 \u0631\u0627 \u0628\u06af\u06cc\u0631\u062f (\u0622\u0633\u06cc\u0627\u0628 \u06a9\u0646\u062f) \u0648 \u0628\u0627 \u0639\u0633\u0644 \u062e\u0645\u06cc\u0631 \u062f\u0631\u0633\u062a \u06a9\u0646\u062f \u0648 \u0645\u0635\u0631\u0641 \u06a9\u0646\u062f\u060c \u0633\u067e\u0633 \u0627\u0645\u0627\u0645 \u0641\u0631\u0645\u0648\u062f\u0646\u062f \u0627\u06cc\u0646 \u0647\u0645\u0627\u0646 \u062f\u0627\u0631\u0648\u06cc \u0637\u0631\u06cc\u0641\u0644 \u0627\u0633\u062a.\u00bb \u0637\u0631\u06cc\u0641\u0644 \u0628\u0631\u0627\u06cc \u0628\u0633\u06cc\u0627\u0631\u06cc \u0627\u0632 \u0628\u06cc\u0645\u0627\u0631\u06cc\u200c\u0647\u0627\u06cc \u0633\u062e\u062a \u062f\u0631\u0645\u0627\u0646 \u062e\u0648\u0628\u06cc \u0627\u0633\u062a \u0645\u0627\u0646\u0646\u062f \u0631\u0645\u0627\u062a\u06cc\u0633\u0645\u060c \u063a\u0644\u0628\u0647 \u0628\u0644\u063a\u0645\u060c \u063a\u0644\u0628\u0647 \u0631\u0637\u0648\u0628\u062a\u060c \u0633\u06a9\u062a\u0647 \u0645\u063a\u0632\u06cc\u060c \u0644\u0642\u0648\u0647 \u0648 \u0639\u062f\u0645 \u062a\u0645\u0631\u06a9\u0632 \u062d\u0648\u0627\u0633.";
                            break;
                        case 7:
                            FormActivity.resultText = "\u0628\u06cc\u0645\u0627\u0631\u06cc \u0634\u0645\u0627 \u0628\u0647 \u062e\u0627\u0637\u0631 \u0633\u0648\u062f\u0627 \u0648 \u0628\u0644\u063a\u0645 \u0627\u0633\u062a \u0648 \u0634\u0645\u0627 \u062d\u062a\u0645\u0627 \u0628\u0627\u06cc\u062f \u0628\u0647 \u067e\u0632\u0634\u06a9 \u0645\u0631\u0627\u062c\u0639\u0647 \u06a9\u0646\u06cc\u062f \u0686\u0631\u0627 \u06a9\u0647 \u062e\u0648\u062f\u062f\u0631\u0645\u0627\u0646\u06cc \u06a9\u0645\u06cc \u062e\u0637\u0631 \u0627\u0641\u0631\u06cc\u0646 \u0627\u0633\u062a.\n\n\u063a\u0630\u0627\u0647\u0627 \u0648 \u062f\u0627\u0631\u0648\u0647\u0627\u06cc \u06af\u06cc\u0627\u0647\u06cc \u062f\u0631 \u062f\u0631\u0645\u0627\u0646 \u0633\u0648\u062f\u0627:\n\n\u0628\u062f\u062a\u0631\u06cc\u0646 \u0646\u0648\u0639 \u062a\u063a\u0630\u06cc\u0647 \u062e\u0648\u0631\u062f\u0646 \u063a\u0630\u0627\u0647\u0627\u06cc \u0633\u0631\u062f \u0648 \u062e\u0634\u06a9 \u0627\u0633\u062a \u06a9\u0647 \u0628\u0633\u06cc\u0627\u0631 \u0628\u0647 \u0628\u062f\u0646 \u0636\u0631\u0631 \u0645\u06cc \u0631\u0633\u0627\u0646\u062f. \u0633\u0631\u062f\u06cc \u0648 \u062e\u0634\u06a9\u06cc \u0628\u0627 \u0647\u0645 \u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0628\u062f\u0646 \u0627\u06cc\u062c\u0627\u062f \u0645\u06cc \u06a9\u0646\u062f \u0628\u0647 \u0646\u0627\u0645 \u0633\u0648\u062f\u0627 \u06a9\u0647 \u0627\u0633\u0627\u0633 \u0648 \u0645\u0646\u0634\u0623 \u0628\u0633\u06cc\u0627\u0631\u06cc \u0627\u0632 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0647\u0627\u06cc \u0635\u0639\u0628 \u0627\u0644\u0639\u0644\u0627\u062c \u0648 \u062e\u0637\u0631\u0646\u0627\u06a9 \u0631\u0627 \u062a\u0634\u06a9\u06cc\u0644 \u0645\u06cc \u062f\u0647\u062f.\n\n\u062f\u0648\u0631\u06cc \u0627\u0632 \u0627\u0633\u062a\u0631\u0633 \u0648 \u0646\u0627\u0631\u0627\u062d\u062a\u06cc.\n\n\u062f\u0631\u0645\u0627\u0646 \u06cc\u0628\u0648\u0633\u062a \u06a9\u0647 \u0628\u0647\u062a\u0631\u06cc\u0646 \u062f\u0631\u0645\u0627\u0646 \u0622\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0645\u0648\u0627\u062f \u0648 \u063a\u0630\u0627\u0647\u0627\u06cc \u06af\u0631\u0645 \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u062a\u0631\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u0645\u061b \u0645\u062b\u0644 \u0634\u0631\u0628\u062a \u0639\u0633\u0644 + \u0622\u0628\u0644\u06cc\u0645\u0648\u06cc \u062e\u0627\u0646\u06af\u06cc \u06cc\u0627 \u0639\u0633\u0644 + \u0633\u0631\u06a9\u0647 \u0633\u06cc\u0628\u061b \u06cc\u0627 \u0634\u06cc\u0631\u0647 \u062e\u0631\u0645\u0627 + \u0622\u0628 \u0646\u0627\u0631\u0646\u062c \u0648 \u0628\u0633\u06cc\u0627\u0631\u06cc \u0645\u0648\u0627\u062f \u0645\u0634\u0627\u0628\u0647 \u062f\u06cc\u06af\u0631.\n\n\u062f\u0631\u0633\u0627\u0639\u062a \u0647\u0627\u06cc \u0628\u0633\u06cc\u0627\u0631 \u0632\u06cc\u0627\u062f \u0632\u06cc\u0631 \u062d\u0631\u0627\u0631\u062a \u0645\u0633\u062a\u0642\u06cc\u0645 \u0622\u0641\u062a\u0627\u0628 \u0642\u0631\u0627\u0631 \u0646\u06af\u06cc\u0631\u06cc\u062f.\n\n\u0627\u0632 \u0645\u0648\u0627\u062f \u0645\u062e\u062f\u0631 \u06cc\u0627 \u0627\u0644\u06a9\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06a9\u0646\u06cc\u062f \u0648 \u0627\u06af\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0645\u06cc\u06a9\u0646\u06cc\u062f \u0628\u0627\u06cc\u062f \u062d\u062a\u0645\u0627 \u062a\u0631\u06a9 \u06a9\u0646\u06cc\u062f.\n\n\u062d\u062c\u0627\u0645\u062a \u06a9\u0646\u06cc\u062f \u0647\u0631 \u0633\u0647 \u0645\u0627 \u06cc\u06a9 \u0628\u0627\u0631.";
                            break;

                    }

                    // The same Intent as in the other answer branches: AnswerActivity with part 1.
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);

                    return;
                }
                // Type 7 requires three fields of at least two characters each. A fixed literal
                // word is appended to the joined fields before the value is taken, so answerIndex
                // comes from the whole string, that word included, reduced mod 4. There is no
                // value floor in this branch.
                if ((activity.formType == 7)) {
                    if (!((activity.nameInput.getText().length() > 1) && (activity.lastNameInput.getText().length() > 1) && (activity.motherInput.getText().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود و شهر مطلوب خود را وارد کنید");
                        return;
                    }
                    int answerIndex = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString() + activity.motherInput.getText().toString() + "مکه") % 4;

                    // Four entries, matching the % 4 above.
                    String[] randomMekkehAnswer = new String[]{"\u0633\u0641\u0631 \u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0645\u06a9\u0627\u0646 \u062e\u06cc\u0644\u06cc \u0639\u0627\u0644\u06cc \u0648 \u067e\u0631\u0645\u0646\u0641\u0639\u062a \u0627\u0633\u062a \u0648 \u0647\u0645\u06cc\u0634\u0647 \u0633\u0639\u0627\u062f\u062a \u0648\u062f\u0648\u0644\u062a \u0646\u0635\u064a\u0628\u062a\u0627\u0646 \u0645\u06cc \u06af\u0631\u062f\u062f."
                            , "\u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0645\u06a9\u0627\u0646 \u0631\u0646\u062c \u0648 \u0633\u062e\u062a\u06cc \u0641\u0631\u0627\u0648\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f \u0648 \u0647\u0645\u0686\u0646\u06cc\u0646 \u0632\u062d\u0645\u062a \u0648 \u06af\u0631\u0641\u062a\u0627\u0631\u06cc \u0648 \u0645\u0631\u0627\u0631\u062a \u0645\u06cc\u06a9\u0634\u06cc\u062f."
                            , "\u0633\u0641\u0631 \u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0645\u06a9\u0627\u0646 \u0645\u062a\u0648\u0633\u0637 \u0627\u0644\u062d\u0627\u0644 \u0627\u0633\u062a.\u0647\u0645 \u06a9\u0645\u06cc \u0632\u062d\u0645\u062a \u062f\u0627\u0631\u06cc\u062f \u0647\u0645 \u0631\u0641\u0627 \u0648 \u0622\u0633\u0627\u06cc\u0634."
                            , "\u0633\u0641\u0631 \u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0645\u06a9\u0627\u0646 \u062c\u0632 \u0627\u0646\u062f\u06a9 \u0631\u0632\u0642 \u06a9\u0645 ,\u0686\u06cc\u0632 \u062f\u06cc\u06af\u0631\u06cc \u0646\u06cc\u0633\u062a."
                    };

                    // This single sentence becomes the whole result; no name is inserted into it.
                    FormActivity.resultText = randomMekkehAnswer[answerIndex];

                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);

                    return;
                }
                // Type 8 judges a partnership from all four fields. The pairs are checked
                // separately, so the message names the pair that is too short.
                if ((activity.formType == 8)) {
                    if (!((activity.nameInput.getText().toString().length() > 1) && (activity.lastNameInput.getText().toString().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    if (!((activity.motherInput.getText().toString().length() > 1) && (activity.fatherInput.getText().toString().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0634\u0631\u06cc\u06a9 \u0648 \u0645\u0627\u062f\u0631 \u0634\u0631\u06cc\u06a9 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        return;
                    }
                    // floorMod keeps the index in 0..8 even for a negative value, which matches
                    // the nine entries below. Example: a value of 100 gives 1, the second entry.
                    int answerIndex = Math.floorMod(AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString() + activity.motherInput.getText().toString() + activity.fatherInput.getText().toString()), 9);
                    String[] secondSituationAnswer = new String[]{
                            "\u062f\u0631 \u06a9\u0627\u0631 \u0634\u0631\u0627\u06a9\u062a \u0634\u0645\u0627 \u062e\u06cc\u0631\u06cc \u0646\u06cc\u0633\u062a \u0648 \u0628\u0647\u062a\u0631 \u0627\u06cc\u0646 \u0627\u0633\u062a \u06a9\u0647 \u0634\u0631\u0627\u06a9\u062a \u0646\u06a9\u0646\u06cc\u062f \u0686\u0648\u0646 \u0639\u0627\u0642\u0628\u062a \u062e\u0648\u0628\u06cc \u062f\u0631 \u0634\u0631\u0627\u06a9\u062a \u0646\u062f\u0627\u0631\u06cc\u062f.",
                            "\u0634\u0631\u0627\u06a9\u062a \u0634\u0645\u0627 \u062e\u0648\u0628 \u0627\u0633\u062a \u0648 \u062f\u0631 \u0634\u0631\u0627\u06a9\u062a \u0645\u0648\u0641\u0642 \u0645\u06cc\u0634\u0648\u06cc\u062f.\u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u0647\u0645 \u0634\u0631\u0627\u06a9\u062a \u06a9\u0646\u06cc\u062f.",
                            "\u062f\u0631 \u0627\u0648\u0644 \u06a9\u0627\u0631 \u0628\u06cc \u0627\u0639\u062a\u0628\u0627\u0631\u06cc \u0648 \u0646\u0627\u0628\u0648\u062f\u06cc \u062f\u0627\u0631\u06cc\u062f \u0648 \u062f\u0631 \u0627\u062e\u0631 \u0634\u0631\u0627\u06a9\u062a \u062e\u06cc\u0644\u06cc \u06a9\u0634\u0645\u06a9\u0634 \u0648 \u062f\u0631\u06af\u06cc\u0631\u06cc \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f \u0648 \u062f\u0631 \u0646\u0647\u0627\u06cc\u062a \u06cc\u06a9 \u0641\u0631\u062c\u06cc \u062d\u0627\u0635\u0644 \u0645\u06cc\u0634\u0648\u062f.",
                            "\u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u062f\u0631 \u062d\u062f \u0646\u0648\u0631 \u0686\u0634\u0645 \u0627\u0633\u062a \u0648 \u0641\u0648\u0642 \u0627\u0644\u0639\u0627\u062f\u0647 \u062e\u0648\u0628 \u0627\u0633\u062a \u0648 \u062c\u0627\u06cc \u0647\u06cc\u0686 \u0634\u06a9 \u0648 \u062a\u062d\u0642\u06cc\u0642\u06cc \u0646\u06cc\u0633\u062a \u0648 \u0634\u0631\u0627\u06a9\u062a \u0635\u0648\u0631\u062a \u06af\u06cc\u0631\u062f \u0639\u0627\u0644\u06cc \u0627\u0633\u062a.",
                            "\u0634\u0631\u0627\u06a9\u062a \u0634\u0645\u0627 \u0627\u0632 \u0627\u06cc\u062f\u0647 \u0627\u0644 \u062a\u0631\u06cc\u0646 \u062d\u0627\u0644\u062a \u0628\u0631\u062e\u0648\u0631\u062f\u0627\u0631 \u0627\u0633\u062a \u0648 \u0647\u06cc\u0686 \u0648\u0642\u062a \u0628\u06cc\u0646 \u0634\u0645\u0627 \u0645\u0634\u06a9\u0644\u06cc \u0628\u0648\u062c\u0648\u062f \u0646\u0645\u06cc \u0622\u06cc\u062f \u0648 \u062d\u062a\u06cc \u0627\u062d\u062a\u0645\u0627\u0644 \u0631\u0627\u0628\u0637\u0647 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0648 \u0641\u0627\u0645\u06cc\u0644\u06cc \u0647\u0645 \u0647\u0633\u062a.",
                            "\u062f\u0631 \u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u0627\u0648\u0644 \u0622\u0646 \u062e\u0648\u0628 \u0648 \u06af\u0627\u0647\u06cc \u0639\u0627\u0644\u06cc \u0627\u0633\u062a \u0648\u0644\u06cc \u0639\u0627\u0642\u0628\u062a \u0622\u0646 \u063a\u0645 \u0648 \u0627\u0646\u062f\u0648\u0647 \u0627\u0633\u062a \u0648 \u0627\u06cc\u0646 \u0628\u0633\u062a\u06af\u06cc \u0628\u0647 \u0634\u0645\u0627 \u062f\u0627\u0631\u062f \u06a9\u0647 \u0622\u06cc\u0627 \u0627\u06cc\u0646 \u062d\u0627\u0644\u062a \u0631\u0627 \u0642\u0628\u0648\u0644 \u062f\u0627\u0631\u06cc\u062f \u06cc\u0627 \u062e\u06cc\u0631.",
                            "\u062f\u0631 \u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u067e\u0631 \u0627\u0632 \u0641\u0631\u0627\u0632 \u0648 \u0646\u0634\u06cc\u0628 \u0627\u0633\u062a \u0648 \u06cc\u06a9 \u0631\u0648\u0632 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0645\u0628\u0627\u0631\u06a9 \u0627\u0633\u062a \u0648 \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u0628\u0631 \u0639\u0644\u06cc\u0647 \u0634\u0645\u0627\u0633\u062a.\u0648 \u0627\u06af\u0631 \u0647\u0631 \u062f\u0648 \u0646\u0641\u0631 \u0645\u062f\u0627\u0631\u0627 \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0647 \u0647\u0645 \u0627\u062d\u062a\u0631\u0627\u0645 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f \u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u0628\u0627\u0639\u062b \u062b\u0631\u0648\u062a \u0648 \u063a\u0646\u06cc \u0634\u062f\u0646 \u0634\u0645\u0627 \u0645\u06cc\u0634\u0648\u062f.",
                            "\u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u0635\u0648\u0631\u062a \u0646\u06af\u06cc\u0631\u062f \u0628\u0647\u062a\u0631 \u0627\u0633\u062a \u0686\u0648\u0646 \u0647\u0631 \u0642\u0648\u0644 \u0648 \u0648\u0639\u062f\u0647 \u0648\u0639\u06cc\u062f\u06cc \u06a9\u0647 \u062f\u0627\u062f\u0647 \u0645\u06cc\u0634\u0648\u062f \u062f\u0642\u06cc\u0642\u0627 \u0628\u0631\u0639\u06a9\u0633 \u0639\u0645\u0644 \u0645\u06cc\u0634\u0648\u062f.",
                            "\u062f\u0631 \u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a \u06af\u0631\u0641\u062a \u0648 \u06af\u06cc\u0631 \u0628\u0633\u06cc\u0627\u0631 \u062f\u0627\u0631\u062f \u0648 \u0627\u0632 \u0627\u06cc\u0646 \u0634\u0631\u0627\u06a9\u062a  \u062f\u0648\u0631\u06cc \u06a9\u0646\u06cc\u062f \u0628\u0647\u062a\u0631 \u0627\u0633\u062a, \u0686\u0648\u0646 \u0631\u0648\u0632 \u062e\u0648\u0634 \u06a9\u0645\u062a\u0631 \u0645\u06cc\u0628\u06cc\u0646\u06cc\u062f."
                    };
                    // answerIndex is in 0..8, so this read stays within the nine-entry array.
                    FormActivity.resultText = secondSituationAnswer[answerIndex];

                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);

                    return;
                }
                // Type 9 uses the same field checks and value floor as type 2, but it combines the
                // two values by addition instead of building a key.
                if ((activity.formType == 9)) {
                    if (!((activity.nameInput.getText().length() > 1) && (activity.lastNameInput.getText().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    if (!((activity.motherInput.getText().length() > 1) && (activity.fatherInput.getText().length() > 1))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مطلوب و مادر مطلوب خود را وارد کنید");
                        return;
                    }
                    int num = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString());
                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
                        return;
                    }

                    // otherNum is checked against the same floor on its own, so each pair must
                    // pass separately, and the message shows which pair failed.
                    int otherNum = AstroUtils.abjadValue(activity.motherInput.getText().toString() + activity.fatherInput.getText().toString());
                    if (otherNum <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مطلوب و مادر مطلوب خود را صحیح وارد کنید");
                        return;
                    }

                    // Both values exceed 20, so the sum is at least 42 and its remainder is one of
                    // 0..4, each of which has a case. Example: 30 and 27 give 57, remainder 2.
                    num = (num + otherNum) % 5;
                    String ans = "";
                    // Cases 1 and 3 hold the same text, and so do cases 2 and 4, so the five
                    // remainders give three distinct answers.
                    switch (num) {
                        case 0:
                            ans = "یک طرف از خانواده طرفین با ازدواج موافق نمی باشد و ستاره آنها به طور قطعی جفت نمی باشد و تا آخر زندگی خانواده طرفین به صورت قهر و سرد با هم می باشند.";

                            break;
                        case 1:

                            ans = "ستاره این دو شخص با هم جفت است. مشکلی از باب ستاره در ازدواج شان وجود ندارد.";
                            break;
                        case 2:

                            ans = "ستاره این دو شخص با هم جفت نیست . یا به هم نمی رسند .اگر ازدواجی باشد تا آخر با هم زندگی نمی کنند یا همش در نزاع و دعوا هستند.";
                            break;
                        case 3:

                            ans = "ستاره این دو شخص با هم جفت است. مشکلی از باب ستاره در ازدواج شان وجود ندارد.";

                            break;
                        case 4:

                            ans = "ستاره این دو شخص با هم جفت نیست . یا به هم نمی رسند .اگر ازدواجی باشد تا آخر با هم زندگی نمی کنند یا همش در نزاع و دعوا هستند.";
                            break;

                    }
                    FormActivity.resultText = ans;
                    Intent answer = new Intent(activity, AnswerActivity.class);
                    answer.putExtra("part", 1);
                    activity.startActivity(answer);
                    return;
                }

                // Type 10 checks six fields in order and stops at the first empty one, showing the
                // message for that field. A field passes with a single non-space character.
                // Because trim() removes surrounding whitespace, a field of only spaces counts as
                // empty, unlike the length checks of types 2 to 9.
                if ((activity.formType == 10)) {
                    if (activity.nameInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود را وارد کنید.");
                        return;
                    }
                    if (activity.lastNameInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خانوادگی خود را وارد کنید.");
                        return;
                    }

                    if (activity.motherInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مادر خود را وارد کنید.");
                        return;
                    }
                    if (activity.fatherInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u067e\u062f\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
                        return;
                    }
                    // The last two checks cover motherMotherInput and fatherFatherInput, fields
                    // that no other branch of this class reads.
                    if (activity.motherMotherInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0645\u0627\u062f\u0631 \u0645\u0627\u062f\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
                        return;
                    }
                    if (activity.fatherFatherInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0645\u0627\u062f\u0631 \u067e\u062f\u0631  \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
                        return;
                    }

                    // When married is false, buildResult runs without looking at the spouse fields.
                    // Only when it is true must both the spouse and the spouse's mother be
                    // filled.
                    if (!activity.married) {
                        // FormActivity.buildResult produces the outcome for this type. For type 10
                        // this listener neither sets resultText nor starts AnswerActivity.
                        activity.buildResult();
                    } else {
                        // The spouse field is checked before the spouse's mother, so when both are
                        // empty only the spouse message appears.
                        if (!(activity.spouseInput.getText().toString().trim().isEmpty())) {
                            if (!(activity.spouseMotherInput.getText().toString().trim().isEmpty())) {
                                activity.buildResult();
                            } else {
                                DialogUtil.showMessage(1, activity, "لطفا نام مادر همسر خود را وارد کنید.");
                            }
                        } else {
                            DialogUtil.showMessage(1, activity, "لطفا نام همسر خود را وارد کنید.");
                        }
                    }

                }

                // Type 11 needs only nameInput, trimmed and non-empty. Instead of computing a
                // local answer, it sends the form to the server, and the reply is handled by a
                // TypedDispatcher.
                if ((activity.formType == 11)) {
                    if (activity.nameInput.getText().toString().trim().isEmpty()) {
                        DialogUtil.showMessage(1, activity, "لطفا نام مادر را وارد کنید.");
                        return;
                    }
                    // DateValidator.isAnswerAvailable decides whether the request is sent at all.
                    // When it refuses, the message is shown with 0 as the first argument, where
                    // every other message in this class passes 1.
                    if (!(DateValidator.isAnswerAvailable(activity))) {
                        DialogUtil.showMessage(0, activity, "امکان پاسخ گویی الان وجود ندارد بعدا امتحان کنید");
                    } else {
                        // The installed version code, taken through AppInfo with the activity, is
                        // sent with the request.
                        int version = AppInfo.getVersionCode(activity);
                        // The request fields are: fild1 is the stored user id, fild2 is the
                        // entered name, fild3 is a gender label taken from male, fild4 is
                        // nameKinds, and fild5 is the premium flag as "1" or "0".
                        CallServer user = new CallServer();
                        String gender;
                        // activity.male chooses between two fixed labels, and exactly one of them
                        // is sent.
                        if (activity.male) {
                            gender = "پسر";
                        } else {
                            gender = "دختر";
                        }
                        user.version = version;
                        // The user id comes from AppSettings obtained with the activity, while the
                        // premium flag below uses MainApplication.instance. Both go through
                        // AppSettings.getInstance.
                        user.fild1 = AppSettings.getInstance(activity).getUserId();
                        user.fild2 = activity.nameInput.getText().toString();
                        user.fild3 = gender;
                        user.fild4 = activity.nameKinds;
                        boolean isPremium = AppSettings.getInstance(MainApplication.instance).isPremium();
                        // The flag is sent as the string "1" or "0", not as a boolean.
                        user.fild5 = isPremium ? "1" : "0";

                        // The reply is delivered to a TypedDispatcher created with code 23 and
                        // this activity. This branch sets no result text and starts no screen
                        // itself.
                        ApiClient.getService().sendForm(user).enqueue(new TypedDispatcher(23, activity));
                    }

                }

                // Type 12 builds a reading in several parts. The check here is isEmpty, with no
                // trim and no length minimum, so one character, even a space, passes. The value
                // floor below applies next.
                if ((activity.formType == 12)) {
                    if ((activity.nameInput.getText().toString().isEmpty() || (activity.lastNameInput.getText().toString().isEmpty()))) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
                        return;
                    }
                    // The value-20 floor applies here as well. signIndex, metalIndex and the answer
                    // text below all derive from this num.
                    int num = AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString());
                    if (num <= 20) {
                        DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
                        return;
                    }
                    // Sign index 1..12 derived from the name value
                    int signIndex = num % 12;
                    // Examples: num 24 gives 0, which is raised to 12, and num 25 gives 1.
                    // signIndex later drives signName, signAngel, starAngel and amuletCare.
                    if (signIndex == 0) {
                        signIndex = 12;
                    }
                    // The builder starts with the raw nameInput text, appended as the Editable
                    // itself, followed by fixed header text and the first question.
                    StringBuilder answerBuilder = new StringBuilder().append(activity.nameInput.getText())
                            .append(" \u0639\u0632\u06cc\u0632 ").append(System.lineSeparator())
                            .append("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0628\u0647 \u0634\u0631\u062d \u0630\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f:\n\n\u0631\u0648\u06cc \u0686\u0647 \u0644\u0648\u062d\u06cc \u0628\u0627\u06cc\u062f \u0628\u0646\u0648\u06cc\u0633\u0645\u061f\n\u062c\u0648\u0627\u0628: ");

                    // tabletIndex comes from nameInput alone, not from the joined fields, and 0 is
                    // raised to 3. Example: a value of 25 gives 1, and 27 gives 0, which becomes
                    // 3. This value has no floor of its own.
                    int tabletIndex = (AstroUtils.abjadValue(activity.nameInput.getText().toString()) % 3);
                    if (tabletIndex == 0) {
                        tabletIndex = 3;
                    }
                    String tabletAnswer = "";
                    // Each of 1..3 has its own text. tabletAnswer stays empty only if the index
                    // falls outside that range.
                    switch (tabletIndex) {
                        case 1:
                            tabletAnswer = "\u0644\u0648\u062d \u0634\u0645\u0627 \u0645\u0639\u062f\u0646\u06cc \u0627\u0633\u062a \u0648 \u0622\u0646 \u0631\u0627 \u0628\u0631 \u0644\u0648\u062d \u0645\u0633 \u06cc\u0627 \u0622\u0647\u0646 \u06cc\u0627 \u0633\u0631\u0628 \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a";
                            break;
                        case 2:
                            tabletAnswer = "\u0644\u0648\u062d \u0634\u0645\u0627 \u0646\u0628\u0627\u062a\u06cc \u0627\u0633\u062a \u0648 \u0631\u0648\u06cc \u06a9\u0627\u063a\u0630 \u0645\u06cc \u062a\u0648\u0627\u0646 \u0646\u0648\u0634\u062a";
                            break;
                        case 3:
                            tabletAnswer = "\u0644\u0648\u062d \u0634\u0645\u0627 \u062d\u06cc\u0648\u0627\u0646\u06cc \u0628\u0627\u06cc\u062f \u0628\u0627\u0634\u062f \u0645\u062b\u0644 \u067e\u0648\u0633\u062a \u0622\u0647\u0648";
                            break;
                    }
                    answerBuilder.append(tabletAnswer).append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u0628\u0631\u062c \u0645\u0646 \u0686\u06cc\u0633\u062a \u0648 \u0631\u0648\u0632 \u0647\u0627\u06cc \u0646\u062d\u0633 \u0628\u0631\u0627\u06cc \u0645\u0646 \u0686\u0647 \u0631\u0648\u0632 \u0647\u0627\u06cc\u0633\u062a\u061f\n\u062c\u0648\u0627\u0628: ");

                    String signName;
                    String unluckyDays;

                    // signIndex is in 1..12 after the mapping above, because num exceeds 20, so
                    // the default branch is not reached. The default still assigns both strings,
                    // which Java needs before they are used below, since neither has an initial
                    // value.
                    switch (signIndex) {
                        case 1:
                            signName = "حمل";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 16\u064817\u064818 ";
                            break;
                        case 2:
                            signName = "ثور";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 13\u064814\u064815 ";
                            break;
                        case 3:
                            signName = "جوزا";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 11\u064812\u064813 ";
                            break;
                        case 4:
                            signName = "سرطان";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 8\u06489\u064810 ";
                            break;
                        case 5:
                            signName = "اسد";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 6\u06487\u06488 ";
                            break;
                        case 6:
                            signName = "سنبله";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 3\u06484\u06485 ";
                            break;
                        case 7:
                            signName = "میزان";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 1\u06482\u06483 ";
                            break;
                        case 8:
                            signName = "عقرب";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 28\u064829\u064830 ";
                            break;
                        case 9:
                            signName = "قوس";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 26\u064827\u064828 ";
                            break;
                        case 10:
                            signName = "جدی";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 23\u064824\u064825\u064826 ";
                            break;
                        case 11:
                            signName = "دلو";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 21\u064822\u064823 ";
                            break;
                        case 12:
                            signName = "حوت";
                            unluckyDays = "\u0631\u0648\u0632 \u0647\u0627\u06cc 19\u064820\u064821 ";
                            break;
                        default:
                            unluckyDays = " \u0645\u06cc \u0628\u0627\u0634\u062f.";
                            signName = "\u0628\u0631\u062c \u0634\u0645\u0627 ";
                            break;
                    }
                    // Sign name and day list are joined with fixed text into one sentence, then
                    // the next question header is appended.
                    answerBuilder.append("\u0628\u0631\u062c \u0634\u0645\u0627 " + signName + " \u0645\u06cc \u0628\u0627\u0634\u062f.\n" + unluckyDays
                                    + " \u0645\u0627\u0647 \u0642\u0645\u0631\u06cc \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0646\u062d\u0633 \u0627\u0633\u062a")
                            .append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u0645\u0648\u06a9\u0644 \u0628\u0631\u062c \u0645\u0646 \u06a9\u06cc\u0633\u062a\u061f\n\u062c\u0648\u0627\u0628: ");

                    String signAngel = "";
                    // One text per sign across twelve cases with no default. signAngel starts as
                    // "", and every value in 1..12 replaces it.
                    switch (signIndex) {
                        case 1:

                            signAngel = "حضرت شراحیل می باشد.";
                            break;
                        case 2:

                            signAngel = "حضرت عزرائیل می باشد.";
                            break;
                        case 3:

                            signAngel = "حضرت اسرافیل می باشد.";
                            break;
                        case 4:

                            signAngel = "حضرت نهفائیل می باشد.";
                            break;
                        case 5:

                            signAngel = "حضرت سراطیل می باشد.";
                            break;
                        case 6:

                            signAngel = "حضرت شهکائیل می باشد.";
                            break;
                        case 7:

                            signAngel = "حضرت سهرائیل می باشد.";
                            break;
                        case 8:

                            signAngel = "حضرت صرصائیل می باشد.";
                            break;
                        case 9:

                            signAngel = "حضرت سربطائیل می باشد.";
                            break;
                        case 10:

                            signAngel = "حضرت شمکائیل می باشد.";
                            break;
                        case 11:

                            signAngel = "حضرت مهکائیل می باشد.";
                            break;
                        case 12:

                            signAngel = "حضرت فقبائیل می باشد.";
                            break;
                    }
                    answerBuilder.append(signAngel).append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u0645\u0648\u06a9\u0644 \u0633\u062a\u0627\u0631\u0647 \u0645\u0646 \u06a9\u06cc\u0633\u062a\u061f\n\u062c\u0648\u0627\u0628: ");

                    String starAngel = "";

                    // Pairs of signs share an entry: 1 and 8, 2 and 7, 3 and 6, 9 and 12, and 10
                    // and 11, while 4 and 5 each have their own. Together the cases cover all of
                    // 1..12.
                    switch (signIndex) {
                        case 1:
                        case 8:
                            starAngel = "حضرت کاکائیل می باشد.";
                            break;
                        case 2:
                        case 7:
                            starAngel = "حضرت سیدیائیل می باشد.";
                            break;
                        case 3:
                        case 6:
                            starAngel = "حضرت شیخائیل می باشد.";
                            break;
                        case 4:
                            starAngel = "\u062d\u0636\u0631\u062a \u0627\u0633\u0645\u0627\u0626\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f.";
                            break;
                        case 5:
                            starAngel = "\u062d\u0636\u0631\u062a \u0635\u0627\u0635\u0627\u0626\u06cc\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f.";
                            break;
                        case 9:
                        case 12:
                            starAngel = "حضرت سمحائیل می باشد.";
                            break;
                        case 10:
                        case 11:
                            starAngel = "حضرت قریبائیل می باشد.";
                            break;
                    }
                    answerBuilder.append(starAngel).append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u0645\u0648\u06a9\u0644 \u062d\u0631\u0648\u0641 \u0645\u0646 \u06a9\u06cc\u0633\u062a\u061f\n\u062c\u0648\u0627\u0628: ");

                    // The isEmpty check at the top of this branch leaves at least one char, so
                    // substring(0, 1) cannot throw. It takes the first UTF-16 char as entered,
                    // without trimming, so a leading space selects the default case below.
                    String firstNameChar = activity.nameInput.getText().toString().substring(0, 1);

                    // Ruling angel chosen by the first letter of the name
                    String letterAngel;
                    // Some cases map two characters to the same entry. Any character not listed,
                    // such as a Latin letter or a digit, leaves letterAngel empty, and the
                    // sentence below is printed with a blank name.
                    switch (firstNameChar) {
                        case "\u0622":
                        case "\u0627":
                            letterAngel = "\u0627\u0633\u0631\u0627\u0641\u06cc\u0644";
                            break;
                        case "\u0626":
                        case "\u06cc":
                            letterAngel = "\u0633\u0631\u06a9\u062a\u06cc\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0628":
                        case "\u067e":
                            letterAngel = "\u062c\u0628\u0631\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u062a":
                            letterAngel = "\u063a\u0648\u0631\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u062b":
                            letterAngel = "\u0645\u06cc\u06a9\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u062c":
                        case "\u0686":
                            letterAngel = "\u06a9\u0644\u06a9\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u062d":
                            letterAngel = "\u062a\u0646\u06a9\u0641\u06cc\u0644";
                            break;
                        case "\u062e":
                            letterAngel = "\u0645\u0647\u06a9\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u062f":
                            letterAngel = "\u062f\u0631\u062f\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0630":
                            letterAngel = "\u0644\u0648\u062e\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0631":
                            letterAngel = "\u0627\u0645\u0648\u0627\u06a9\u06cc\u0644";
                            break;
                        case "\u0632":
                        case "\u0698":
                            letterAngel = "\u0634\u0631\u0642\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0633":
                            letterAngel = "\u0647\u0645\u0648\u0627\u06a9\u06cc\u0644";
                            break;
                        case "\u0634":
                            letterAngel = "\u062d\u0645\u0648\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0635":
                            letterAngel = "\u0627\u0647\u062c\u06cc\u06cc\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0636":
                            letterAngel = "\u0639\u0637\u06a9\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0637":
                            letterAngel = "\u0627\u0633\u0645\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0638":
                            letterAngel = "\u062a\u0648\u0631\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0639":
                            letterAngel = "\u0644\u0648\u0645\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u063a":
                            letterAngel = "\u0627\u0647\u0648\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0641":
                            letterAngel = "\u0633\u0631\u062d\u0645\u0627\u06a9\u06cc\u0644";
                            break;
                        case "\u0642":
                            letterAngel = "\u0639\u0637\u0631\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0644":
                            letterAngel = "\u0637\u0627\u0637\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0645":
                            letterAngel = "\u0631\u0648\u06cc\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0646":
                            letterAngel = "\u0647\u0648\u0631\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0647":
                            letterAngel = "\u062f\u0648\u0631\u06cc\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u0648":
                            letterAngel = "\u0631\u0641\u062a\u0645\u0627\u0626\u06cc\u0644";
                            break;
                        case "\u06a9":
                        case "\u06af":
                            letterAngel = "\u062d\u0631\u0648\u0632\u0627\u0626\u06cc\u0644";
                            break;
                        default:
                            letterAngel = "";
                    }
                    // letterAngel sits between a fixed prefix and suffix, and the sentence is
                    // appended even when letterAngel is empty.
                    answerBuilder.append("\u062d\u0636\u0631\u062a " + letterAngel + " \u0645\u06cc \u0628\u0627\u0634\u062f.")
                            .append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u0645\u0639\u062f\u0646 \u0641\u0644\u0632 \u0645\u0646 \u0686\u06cc\u0633\u062a\u061f\n\u062c\u0648\u0627\u0628: ");

                    String metal = "";
                    // This is the same text num was computed from, so metalIndex always equals num
                    // % 7 with 0 raised to 7. For example, num 49 gives 7 and num 50 gives 1.
                    int metalIndex = (AstroUtils.abjadValue(activity.nameInput.getText().toString() + activity.lastNameInput.getText().toString()) % 7);
                    if (metalIndex == 0) {
                        metalIndex = 7;
                    }
                    // The seven cases match the 1..7 range of metalIndex.
                    switch (metalIndex) {
                        case 1:
                            metal = "فلز شما طلا است.";
                            break;
                        case 2:
                            metal = "فلز شما نقره است.";
                            break;
                        case 3:
                            metal = "فلز شما آهن است.";
                            break;
                        case 4:
                            metal = "فلز شما جیوه است.";
                            break;
                        case 5:
                            metal = "فلز شما قلع است.";
                            break;
                        case 6:
                            metal = "فلز شما مس است.";
                            break;
                        case 7:
                            metal = "فلز شما سرب است.";
                            break;
                    }
                    answerBuilder.append(metal).append(System.lineSeparator()).append(System.lineSeparator())
                            .append("\u062a\u0639\u0648\u06cc\u0630 \u062e\u0648\u062f \u0631\u0627 \u0686\u06af\u0648\u0646\u0647 \u0646\u06af\u0647 \u062f\u0627\u0631\u0645\u061f\n\u062c\u0648\u0627\u0628 ");

                    String amuletCare = "";
                    // Groups signs by their remainder modulo 4: 1/5/9, 2/6/10, 3/7/11 and 4/8/12.
                    // Every value 1..12 is covered, so amuletCare is always set.
                    switch (signIndex) {
                        case 1:
                        case 5:
                        case 9:
                            amuletCare = "\u0627\u06cc\u0646\u0633\u062a \u06a9\u0647 \u0628\u0631 \u06a9\u0627\u063a\u0630 \u06cc\u0627 \u0628\u0631 \u0633\u0641\u0627\u0644 \u0622\u0628 \u0646\u0627\u0631\u0633\u06cc\u062f\u0647 \u06cc\u0627 \u067e\u0648\u0633\u062a \u0622\u0647\u0648 \u06cc\u0627 \u0644\u0648\u062d \u0686\u06cc\u0646\u06cc \u0646\u0648\u0634\u062a\u0647 \u062f\u0631 \u0622\u062a\u0634 \u0627\u0646\u062f\u0627\u0632\u0646\u062f \u06cc\u0627 \u0642\u0631\u06cc\u0628 \u062f\u06cc\u06af\u062f\u0627\u0646  \u062f\u0641\u0646 \u0633\u0627\u0632\u0646\u062f \u0628\u0631\u0627\u06cc \u0641\u062a\u0648\u062d\u0627\u062a \u0648 \u062e\u0648\u0627\u0628 \u0628\u0646\u062f\u06cc \u0648 \u063a\u06cc\u0631\u0647 \u0627\u0633\u062a \u0648 \u0627\u06af\u0631 \u062a\u0639\u0648\u06cc\u0636 \u0622\u062a\u0634\u06cc \u0646\u0648\u06cc\u0633\u062f \u062e\u06cc\u0627\u0644 \u0627\u06cc\u0646 \u0634\u0631\u0648\u0637 \u0645\u06cc\u062f\u0627\u0631\u062f \u06a9\u0647 \u0628\u0631 \u06cc\u06a9 \u0631\u0627\u0646\u0648 \u0646\u0634\u0633\u062a\u0647 \u0631\u0648\u06cc \u062e\u0648\u062f \u0628\u0647 \u0637\u0631\u0641 \u0645\u0634\u0631\u0642 \u0633\u0627\u0632\u062f \u0648 \u0642\u0631\u06cc\u0628 \u062f\u06cc\u06af\u062f\u0627\u0646 \u06cc\u0627 \u062a\u0646\u0648\u0631 \u0646\u0648\u06cc\u0633\u0646\u062f";
                            break;

                        case 2:
                        case 6:
                        case 10:
                            amuletCare = "\u0627\u06cc\u0646\u0633\u062a \u06a9\u0647 \u0632\u06cc\u0631 \u0622\u0633\u062a\u0627\u0646\u0647(\u0642\u0628\u0631\u0633\u062a\u0627\u0646) \u06cc\u0627 \u0631\u0627\u0647 \u06cc\u0627 \u0686\u0648\u0631\u0627\u062d\u0647 \u06cc\u0627 \u06a9\u0648\u0647\u0633\u062a\u0627\u0646 \u0648 \u063a\u06cc\u0631\u0647 \u062f\u0641\u0646 \u06a9\u0631\u062f\u0647 \u0634\u0648\u062f \u0628\u0631\u0627\u06cc \u0647\u0644\u0627\u06a9\u06cc \u062f\u0634\u0645\u0646 \u0648 \u063a\u06cc\u0631\u0647 \u0627\u0633\u062a \u0648 \u0627\u06cc\u0646 \u0686\u0647\u0627\u0631 \u0634\u0631\u0648\u0637 \u0631\u0627 \u0645\u062e\u0644\u0648\u0637 \u0645\u06cc\u062f\u0627\u0631\u062f,\u062e\u0627\u0646\u0647 \u0627\u0632 \u063a\u06cc\u0631 \u06a9\u0633 \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f \u0648 \u0631\u0648 \u0628\u0647 \u062c\u0627\u0646\u0628 \u062c\u0646\u0648\u0628 \u06af\u0631\u062f\u062f \u0648 \u0627\u0646\u062f\u06a9\u06cc  \u0628\u0648\u06cc \u062e\u0648\u0634 \u0628\u0633\u0648\u0632\u0627\u0646\u062f \u0645\u062b\u0644 \u0639\u0648\u062f \u0648 \u0627\u0632 \u06cc\u06a9 \u0632\u0627\u0646\u0648 \u0628\u0631 \u0632\u0645\u06cc\u0646 \u0646\u0634\u06cc\u0646\u062f \u0648 \u0622\u0646 \u062a\u0639\u0648\u06cc\u0636 \u0631\u0627 \u0632\u0648\u062f \u0627\u062b\u0631 \u0628\u062e\u0634\u062f.";
                            break;
                        case 3:
                        case 7:
                        case 11:
                            amuletCare = "\u0627\u06cc\u0646\u0633\u062a \u06a9\u0647 \u062a\u0639\u0648\u06cc\u0630 \u0631\u0627 \u0628\u0631 \u062f\u0631\u062e\u062a \u06cc\u0627 \u062c\u0627\u06cc\u06cc \u0628\u0644\u0646\u062f \u0622\u0648\u06cc\u0632\u0627\u0646 \u06a9\u0646\u0646\u062f \u062a\u0627 \u06a9\u0647 \u0627\u0632 \u0628\u0627\u062f \u062c\u0646\u0628\u0634 \u06a9\u0646\u062f \u0628\u0631\u0627\u06cc \u062d\u0628 \u0648 \u0632\u0628\u0627\u0646 \u0628\u0646\u062f\u06cc \u0627\u0633\u062a \u0648 \u0628\u0627\u06cc\u062f \u06a9\u0647 \u0628\u0631 \u062c\u0627\u06cc \u0628\u0644\u0646\u062f \u0646\u0634\u0633\u062a\u0647 \u062a\u0639\u0648\u06cc\u0630 \u0628\u0646\u0648\u06cc\u0633\u062f \u06a9\u0647 \u062f\u0631 \u0622\u0646\u062c\u0627 \u0622\u0645\u062f \u0648 \u0631\u0641\u062a \u0628\u0627\u062f \u0628\u062e\u0648\u0628\u06cc \u0628\u0627\u0634\u062f \u0648 \u0631\u0648 \u0628\u0647 \u0637\u0631\u0641 \u0645\u063a\u0631\u0628 \u06a9\u0646\u062f";
                            break;
                        case 4:
                        case 8:
                        case 12:
                            amuletCare = "\u0627\u06cc\u0646\u0633\u062a \u06a9\u0647 \u062a\u0639\u0648\u06cc\u0636 \u062f\u0631 \u062f\u0631\u06cc\u0627 \u06cc\u0627 \u0646\u0647\u0631 \u0622\u0628 \u06cc\u0627 \u062d\u0648\u0636 \u06cc\u0627 \u0686\u0627\u0647 \u0627\u0646\u062f\u0627\u0632\u0646\u062f \u0628\u0631\u0627\u06cc \u062a\u0633\u062e\u06cc\u0631 \u06cc\u0627 \u062e\u0644\u0627\u0635\u06cc \u0645\u0642\u06cc\u062f \u0648 \u063a\u06cc\u0631\u0647 \u0628\u0627\u06cc\u062f \u06a9\u0631\u062f . \u0648 \u0628\u0631 \u06a9\u0646\u0627\u0631 \u062f\u0631\u06cc\u0627 \u06cc\u0627 \u062d\u0648\u0636 \u0646\u0634\u0633\u062a\u0647 \u0646\u0648\u06cc\u0633\u062f .\u0627\u06af\u0631 \u062f\u0631 \u0622\u0628 \u0646\u0634\u0633\u062a\u0647 \u0628\u0627\u0634\u062f \u062e\u0648\u0628 \u0627\u0633\u062a.\u0648 \u0631\u0648 \u0628\u0647 \u062c\u0627\u0646\u0628 \u0634\u0645\u0627\u0644 \u0628\u0627\u0634\u062f.";
                            break;
                    }
                    // amuletCare is the last part, and the whole builder becomes the result in one
                    // step.
                    FormActivity.resultText = answerBuilder.append(amuletCare).toString();


                    Intent answer = new Intent(activity, AnswerActivity.class);
                    // This branch sends part 9, while every other answer branch in this class
                    // sends 1.
                    answer.putExtra("part", 9);
                    activity.startActivity(answer);
                    return;
                }
        }

    }
}
