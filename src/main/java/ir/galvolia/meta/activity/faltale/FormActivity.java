/*
 * Runs a set of fortune forms built from names, all on one shared layout. onCreate reads the form
 * number from the "index" extra, hides every optional view, then shows and relabels only the views
 * that form uses, and attaches click, radio, check and spinner listeners that each receive this
 * activity. Each result comes from abjad sums of the entered names taken modulo 4, 3, 9 or 12, and
 * each remainder picks a fixed text. submitFirstForm and buildResult write the finished text into
 * the static resultText before they start AnswerActivity with part 1, so the answer screen relies
 * on that field being set first.
 */
package ir.galvolia.meta.activity.faltale;

import state.AppState;

import compat.ViewCompatHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import com.google.android.material.textfield.TextInputLayout;

import base.BaseActivity;

import widgets.SpinnerItemListener;

import app.form.click.FormClickListener;
import app.form.click.RadioCheckListener;
import app.form.click.CheckChangeListener;

import app.almanac.AstroUtils;

import common.DialogUtil;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Person;

import java.util.Objects;

/**
 * Every view field stays null until onCreate runs with extras, so anything that reads them, such
 * as buildResult, has to run after the form has been set up. The fields are public, so listener
 * objects that hold this activity can reach them.
 */
public class FormActivity extends BaseActivity {
    /**
     * buildResult copies all nine of these inputs into a Person. submitFirstForm reads only
     * nameInput and lastNameInput, and takes the second one as the mother's name.
     */
    public EditText listNameInput, lastNameInput, nameInput, motherMotherInput, fatherFatherInput, fatherInput, motherInput, spouseInput, spouseMotherInput;
    public CheckBox checkBoxFirst, checkBoxSecond;
    public TextInputLayout layoutA, layoutB, layoutC, layoutD;
    /**
     * Set from the "index" extra. Bundle.getInt gives 0 when the key is absent. 0, or any number
     * outside 1..12, matches no case in onCreate's switch, so only the name field shows, with no
     * hint.
     */
    public int formType;
    /**
     * male picks the form of address in submitFirstForm and the sex string in buildResult. married
     * becomes the single-state "2", or "1" when false, and only "2" opens the couple section.
     */
    public boolean male = true, married = false;
    // needNumber: the need picked in form 3 (1..55); lostPerson: form 5's lost one is a person;
    // nameKinds: the kinds of name ticked in form 11.
    public int needNumber = 1;
    public boolean lostPerson;
    public String nameKinds = "";
    /**
     * Static so that it outlives this activity. The intent to AnswerActivity carries only part =
     * 1, so the text itself travels through this field and each new result overwrites the last
     * one.
     */
    public static String resultText = "";

    /**
     * Form 1 (abjad of the name): the abjad value of the name and of the name with the mother's
     * name, and the sign that the pair's value gives (1 = حمل … 12 = حوت) with its element and
     * nature, then the answer screen.
     */
    public static void submitFirstForm(FormActivity activity) {
        String name = activity.nameInput.getText().toString();
        String mother = activity.lastNameInput.getText().toString();
        // Each name needs at least two characters, so a one-letter entry is treated as missing.
        if (!(name.length() > 1 && mother.length() > 1)) {
            DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را وارد کنید");
            return;
        }
        // The two names are joined with no separator and valued as one string. A sum of 20 or less
        // is rejected as an incorrect entry.
        int num = AstroUtils.abjadValue(name + mother);
        if (num <= 20) {
            DialogUtil.showMessage(1, activity, "لطفا نام خود و مادر خود را صحیح وارد کنید");
            return;
        }
        // Maps the sum onto 1..12, with a remainder of 0 read as 12: 25 gives 1, 36 gives 12 and
        // 47 gives 11. The check above keeps num at 21 or more, so the remainder is never negative
        // here.
        int sign = num % 12 == 0 ? 12 : num % 12;
        // Signs cycle through four elements. Signs 1, 5 and 9 give 0, and signs 4, 8 and 12 give
        // 3. The same index picks the text from natures.
        int element = (sign - 1) % 4;
        String[] natures = {
                "پرشور، بی‌باک و پیشرو هستید؛ کارها را زود آغاز می‌کنید و اگر بر تندی خود مهار بزنید به هر چه بخواهید می‌رسید.",
                "صبور، پایدار و اهل حساب هستید؛ آنچه را می‌سازید نگه می‌دارید و باید از لجاجت بپرهیزید.",
                "خوش‌سخن، کنجکاو و اهل معاشرت هستید؛ فکرتان تند است و باید کارها را نیمه‌کاره رها نکنید.",
                "دل‌نازک، باگذشت و تیزبین هستید؛ حال دیگران را زود درمی‌یابید و باید از زودرنجی دوری کنید."};
        // The name's own value is shown clamped at 0, while num is shown as computed. SIGN_NAMES
        // is indexed from 0, so sign 12 reads entry 11.
        resultText = (activity.male ? "آقای " : "خانم ") + name + " عزیز" + System.lineSeparator()
                + "عدد ابجد نام شما: " + Math.max(AstroUtils.abjadValue(name), 0) + System.lineSeparator()
                + "عدد ابجد نام شما و نام مادرتان: " + num + System.lineSeparator()
                + "برج شما " + AstroUtils.SIGN_NAMES[sign - 1] + " و طبع شما " + AstroUtils.ELEMENT_NAMES[element] + " است."
                + System.lineSeparator() + System.lineSeparator() + "شما " + natures[element];
        // Unlike buildResult, this does not finish the form, so going back from the answer returns
        // to the filled-in form.
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("part", 1);
        activity.startActivity(intent);
    }

    /**
     * Reads every name input and copies them into a Person, then reads the values back through its
     * getters for each abjad test. All nine EditText fields must therefore have been looked up.
     * The report ends with AnswerActivity started and this activity finished.
     */
    public final void buildResult() {
        String gender = male ? "مرد" : "زن";
        // Married is stored as "2" and single as "1". The couple section below checks for "2".
        String singleState = married ? "2" : "1";
        Person person = new Person();
        person.setName(nameInput.getText().toString());
        person.setLName(lastNameInput.getText().toString());
        person.setMother(motherInput.getText().toString());
        person.setMMotherName(motherMotherInput.getText().toString());
        person.setFather(fatherInput.getText().toString());
        person.setMFatherName(fatherFatherInput.getText().toString());
        person.setHamsar(spouseInput.getText().toString());
        person.setMotherHamsar(spouseMotherInput.getText().toString());
        person.setSex(gender);
        person.setSingle(singleState);
        person.setLIstName(listNameInput.getText().toString());
        String[] nameList = null;
        // An empty list name leaves nameList null, and the loop below then runs zero times.
        if (!Objects.equals(person.getList_name(), "")) {
            // The dot is escaped because split takes a regex. Trailing dots add no entries, and
            // the empty names of two dots in a row or a leading dot are skipped below.
            nameList = person.getList_name().split("\\.");
        }
        StringBuilder result = new StringBuilder();
        // Both headers are built first but are added to the result only when at least one name
        // lands under them, which the two flags below track.
        StringBuilder troubleNames = new StringBuilder("این افراد از خانواده شما انعکاس نام شان جزء افراد حادثه افرین و مخرب می باشد و شدیدا احتمال دارد در شما و زندگیتون اثر منفی داشته و باعث افت زندگیتان شوند. نام آنها عبارتند از:\n");
        StringBuilder lowIncomeNames = new StringBuilder("این افراد از خانواده شما انعکاس نام شان جزء افراد کم درامد محصوب می شوند و شدیدا احتمال دارد اثرات منفی در رزق و روزی شما ایجاد می کنند که نامشان عبارتند از:\n");
        // The remainder of the user's name plus mother's name picks one of four paragraphs. For
        // example, a sum of 10 gives 2 and the third paragraph.
        int nameRemainder = AstroUtils.abjadValue(person.getName() + person.getMother_name()) % 4;
        switch (nameRemainder) {
            case 0:
                result.append("ارتعاشات صدای نام شما بسیار عالی است و مشیت و سازنده است و شما تحت تاثیر چنین ارتعاشاتی  که از طرف همه کسانی که شما را می شناسند و صدا می زنند دارای یک زندگی اشرافی و پر رونق و برکت و یا با کبر و افتخار و غرور می باشد\n" +
                        "نام شما از لحاظ در صد رفاء و موفقیت بین 75% تا 100% اطلاق میکردد.");
                break;
            case 1:
                result.append("نام شما  تحت تاثیر ارتعاشات صوت جزء افراد خطر ساز و حادثه آفرین قلمداد می شوید\n" +
                        "موج حاصله از چنین اصواتی دارای انرژی تخریبگر و ویران کننده ای است که نه تنها بر سرنوشت خود شما به شدت اثرات منفی می گذارد بلکه بر اطرافیان و خویشان و نزدیکان  نیز چنین تاثیراتی دارد.\n" +
                        "از نظر در اختیار داشتن موقعیتهای سازنده و عالی نهایتا 25 % زندگی را دارید و دائما در لبه پرتگاه نابودی و نیستی قرار میگیرید.\n");
                break;
            case 2:
                result.append("تاثیرات امواج و ارتعاش صوت که از نام شما بر میخیزد از بین برنده نتایج زحمات شما است و کوشش و تلاشهای شما در زندگی,هر چقدر افزایش یابد بینتیجه است و شما از یک زندگی بخور و نمیر و کم درآمد برخوردار هستید. نه راهی برای ادامه تحصیل پیدا میکنید و نه راهی برای پیشرفت مالی و ثروت\n" +
                        "به وضعیت شما 50 - 50 می گویند یعنی زندگی شما از نهایتا 25 % الی 50 % خوشبختی و رفاء را در بر دارد\n" +
                        "به نوعی اصطلاحا(آب بدو, نان بدو و او بدنبالش بدو) گفته می شود.");
                break;
            case 3:
                result.append(" نام شما در ارتعاشات صوت بر ماده دارای ماهیتی است که شما در مسیر علم و دانش قرار میگیرید. حتی اگر از کتاب و درس بدور باشید ولی به مباحث علمی علاقمندی نشان می دهید و ادراک شما بیشتر بر مبنای میل به آگاهی و شناخت شکل میگیرد تا جنبه مالی یا تجملی زندگی شما");
                break;
        }
        result.append("\n");
        int size = nameList != null ? nameList.length : 0;
        boolean hasTroubleNames = false, hasLowIncomeNames = false;
        // Each listed relative is paired with the user's mother's name, not their own. Remainder 1
        // adds them to the trouble list, 2 adds them to the low-income list, and 0 or 3 leaves
        // them out.
        for (int i = 0; i < size; i++) {
            String name = nameList[i];
            if (name.isEmpty()) continue;
            int remainder = AstroUtils.abjadValue(name + person.getMother_name()) % 4;
            switch (remainder) {
                case 1:
                    troubleNames.append(name).append(" مادر ").append(person.getMother_name()).append("\n");
                    hasTroubleNames = true;
                    break;
                case 2:
                    lowIncomeNames.append(name).append(" مادر ").append(person.getMother_name()).append("\n");
                    hasLowIncomeNames = true;
                    break;
            }
        }
        // The father, and below him the mother, are tested the same way. Each is paired with the
        // second name from their getter pair and can join the same two lists as the relatives.
        int fatherRemainder = AstroUtils.abjadValue(person.getFather_name() + person.getM_father_name()) % 4;
        switch (fatherRemainder) {
            case 1:
                troubleNames.append(person.getFather_name()).append(" مادر ").append(person.getM_father_name()).append("\n");
                hasTroubleNames = true;
                break;
            case 2:
                lowIncomeNames.append(person.getFather_name()).append(" مادر ").append(person.getM_father_name()).append("\n");
                hasLowIncomeNames = true;
                break;
        }
        int motherRemainder = AstroUtils.abjadValue(person.getMother_name() + person.getM_mother_name()) % 4;
        switch (motherRemainder) {
            case 1:
                troubleNames.append(person.getMother_name()).append(" مادر ").append(person.getM_mother_name()).append("\n");
                hasTroubleNames = true;
                break;
            case 2:
                lowIncomeNames.append(person.getMother_name()).append(" مادر ").append(person.getM_mother_name()).append("\n");
                hasLowIncomeNames = true;
                break;
        }
        // Either list, both or neither may appear. When both appear, the trouble names always come
        // first.
        if (hasTroubleNames) result.append(troubleNames).append("\n");
        if (hasLowIncomeNames) result.append(lowIncomeNames).append("\n");
        // This test pairs the name with the last name and uses modulo 3. For example, a sum of 14
        // gives 2 and the rising-income line. personalBusiness stays empty only if no case
        // matches.
        int incomeRemainder = AstroUtils.abjadValue(person.getName() + person.getLname()) % 3;
        String personalBusiness = "";
        switch (incomeRemainder) {
            case 0:
                personalBusiness = "از نظر معاش و پیشرفت مالی در همین طبقه خودتون ثابت هستید نه پیشرفتی دارید و نه ضرر مالی دارید.";
                break;
            case 1:
                personalBusiness = "از نظر معاش و پیشرفت مالی افت مالی و ضرر و زیان دارید و همیشه قرض و لده کار هستید.و هیچ روزنه ای برای رشد در شما وجود ندارد";
                break;
            case 2:
                personalBusiness = "از نظر معاش و پیشرفت مالی وضعیت صعودی دارید.";
                break;
        }
        result.append(personalBusiness);
        result.append("\n");
        // The couple section needs both a spouse name and the married state. If either is missing,
        // the report ends after the income line.
        if (!person.getHamsar().isEmpty() && person.getSingle().equals("2")) {
            int marriageShift = 32;
            // The fixed 32 shifts the sum before the mod 9, e.g. abjadValue = 100 gives 132 % 9 = 6.
            int shiftedSum = AstroUtils.abjadValue(person.getName() + person.getHamsar()) + marriageShift;
            // With a sum of 0 or more, totalAbj falls in 0..8 before it is passed on.
            int totalAbj = shiftedSum % 9;
            // The argument order swaps with the sex string. When the user is a woman, the spouse's
            // name fills the slot that a man's own name fills.
            if (person.getSex().equals("زن")) {
                result.append(AstroUtils.buildMarriageMessage(totalAbj, person.getHamsar(), person.getName()));
                result.append("\n");
            } else {
                result.append(AstroUtils.buildMarriageMessage(totalAbj, person.getName(), person.getHamsar()));
                result.append("\n");
            }
            // A remainder of 0 counts as 12 and 11 is written as 110 in the lookup key
            int first = AstroUtils.abjadValue(person.getName() + person.getMother_name()) % 12;
            first = first == 0 ? 12 : first;
            first = first == 11 ? 110 : first;
            // The spouse is paired with the name from getMathar_hamsar, in the same way the user's
            // value above pairs the name with the mother's name.
            int second = AstroUtils.abjadValue(person.getHamsar() + person.getMathar_hamsar()) % 12;
            second = second == 0 ? 12 : second;
            second = second == 11 ? 110 : second;
            result.append("بررسی تفاهم زوجین");
            result.append("\n");
            // The key is the two numbers written side by side, so 3 and 12 give "312". Writing 11
            // as 110 keeps pairs apart that would otherwise clash: (1, 12) and (11, 2) would both
            // read "112", but the second now reads "1102".
            result.append(AstroUtils.getCompatibilityText(String.valueOf(first) + second, person.getName(), person.getHamsar()));
        }
        // Written before startActivity, because the answer screen gets only the part number.
        // finish() then removes the form, so back skips past it.
        resultText = result.toString();
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("part", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity stays on the bare layout with no views looked up and no
        // listeners attached. The public view fields then stay null and formType stays 0.
        if (bundle == null) return;
        formType = bundle.getInt("index");
        // Every view is looked up before any visibility change. If the layout lacks one of these
        // ids, findViewById returns null and the first call on that view throws.
        Button sendButton = findViewById(R.id.form_send);
        Button cancelButton = findViewById(R.id.form_cancel);
        ImageView backButton = findViewById(R.id.form_back);
        ImageView helpButton = findViewById(R.id.form_help);
        checkBoxSecond = findViewById(R.id.form_check_second);
        checkBoxFirst = findViewById(R.id.form_check_first);
        LinearLayout babyPanel = findViewById(R.id.form_baby_panel);
        TextInputLayout extraLayoutFirst = findViewById(R.id.form_extra_first);
        TextInputLayout extraLayoutSecond = findViewById(R.id.form_extra_second);
        TextInputLayout extraLayoutThird = findViewById(R.id.form_extra_third);
        // layoutA to layoutD, the check boxes and the name inputs go into fields, while the other
        // views stay local. Only the field views can be reached after onCreate returns.
        layoutC = findViewById(R.id.form_layout_c);
        layoutD = findViewById(R.id.form_layout_d);
        TextInputLayout layoutEn = findViewById(R.id.form_layout_en);
        TextInputLayout layoutDi = findViewById(R.id.form_layout_di);
        TextInputLayout layoutSa = findViewById(R.id.form_layout_sa);
        listNameInput = findViewById(R.id.form_list_name_input);
        spouseInput = findViewById(R.id.form_spouse_input);
        spouseMotherInput = findViewById(R.id.form_spouse_mother_input);
        motherMotherInput = findViewById(R.id.form_mother_mother_input);
        fatherFatherInput = findViewById(R.id.form_father_father_input);
        TextView helpText = findViewById(R.id.form_help_text);
        TextView secondGroupLabel = findViewById(R.id.form_radio2_label);
        TextView sexLabel = findViewById(R.id.form_sex_label);
        LinearLayout secondGroupPanel = findViewById(R.id.form_radio2_panel);
        LinearLayout sexLayout = findViewById(R.id.form_sex_panel);
        TextInputLayout nameLayout = findViewById(R.id.form_name_layout);
        TextInputLayout lastNameLayout = findViewById(R.id.form_last_name_layout);
        layoutA = findViewById(R.id.form_layout_a);
        layoutB = findViewById(R.id.form_layout_b);
        TextView spinnerTitle = findViewById(R.id.form_spinner_title);
        nameInput = findViewById(R.id.form_name_input);
        lastNameInput = findViewById(R.id.form_last_name_input);
        motherInput = findViewById(R.id.form_mother_input);
        fatherInput = findViewById(R.id.form_father_input);
        RadioGroup sexGroup = findViewById(R.id.form_sex_radio);
        RadioGroup secondGroup = findViewById(R.id.form_radio2);
        Spinner spinner = findViewById(R.id.form_spinner);
        TextView titleText = findViewById(R.id.form_title);

        // Every optional view starts hidden, so each case below only has to show what its form
        // uses. The name field's layout is the one input never hidden.
        lastNameLayout.setVisibility(View.GONE);
        layoutA.setVisibility(View.GONE);
        layoutB.setVisibility(View.GONE);
        secondGroupLabel.setVisibility(View.GONE);
        secondGroupPanel.setVisibility(View.GONE);
        sexLabel.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerTitle.setVisibility(View.GONE);
        extraLayoutFirst.setVisibility(View.GONE);
        extraLayoutSecond.setVisibility(View.GONE);
        extraLayoutThird.setVisibility(View.GONE);
        layoutC.setVisibility(View.GONE);
        layoutD.setVisibility(View.GONE);
        layoutEn.setVisibility(View.GONE);
        layoutDi.setVisibility(View.GONE);
        layoutSa.setVisibility(View.GONE);
        babyPanel.setVisibility(View.GONE);
        helpText.setVisibility(View.GONE);
        // No case below shows the cancel button again.
        cancelButton.setVisibility(View.GONE);
        // The EditText's own hint is cleared, and each form labels the field through nameLayout
        // instead.
        nameInput.setHint("");
        titleText.setText(AppState.currentTitle);

        ViewCompatHelper.setInsetsListener(findViewById(R.id.form_root), new InsetsListenerHelper(22));
        // The numbers are the only thing that tells apart the listener instances built from the
        // same class and activity. Keep them distinct per control: 0 for back, 1 for help and 2
        // for the send button.
        backButton.setOnClickListener(new FormClickListener(this, 0));
        helpButton.setOnClickListener(new FormClickListener(this, 1));
        spinner.setOnItemSelectedListener(new SpinnerItemListener(1, this));
        // The radio and check listeners use the same numbering scheme: 0 for the sex group and the
        // first box, 1 for the second group and the second box.
        sexGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        secondGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        checkBoxFirst.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        checkBoxSecond.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        // Show only the fields that the selected form needs
        switch (formType) {
            // Forms 2 and 9 share one set of fields: the user's name and mother, plus a desired
            // name and that name's mother in layoutA and layoutB.
            case 2:
            case 9:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                layoutA.setHint(getResources().getString(R.string.fal_hint_desired_name));
                layoutB.setHint(getResources().getString(R.string.fal_hint_desired_mother));
                break;
            // Form 1 shows the sex radio group along with the name and mother fields.
            case 1:
                sexLabel.setVisibility(View.VISIBLE);
                sexLabel.setText(getResources().getString(R.string.fal_label_sex));
                sexLayout.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                break;
            // Form 7 adds a city field in layoutA to the name and mother fields.
            case 7:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                layoutA.setHint(getResources().getString(R.string.fal_hint_city));
                break;
            // Forms 4, 12 and 6 ask only for the name and the mother's name.
            case 4:
            case 12:
            case 6:
                lastNameLayout.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                break;
            // Form 8 adds the partner and the partner's mother in layoutA and layoutB.
            case 8:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                layoutA.setHint(getResources().getString(R.string.fal_hint_partner));
                layoutB.setHint(getResources().getString(R.string.fal_hint_partner_mother));
                break;
            // Form 5 relabels the name fields for the owner, uses layoutA for the lost item, and
            // turns the second radio group into a choice between a thing, first, and a person,
            // second.
            case 5:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_owner));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_owner_mother));
                layoutA.setHint(getResources().getString(R.string.fal_hint_lost));
                secondGroupLabel.setVisibility(View.VISIBLE);
                secondGroupLabel.setText(R.string.fal_label_lost_kind);
                secondGroupPanel.setVisibility(View.VISIBLE);
                final String lostKindLabels = getResources().getString(R.string.fal_radio_thing) +
                        "," +
                        getResources().getString(R.string.fal_radio_person);
                // The two labels are joined with a comma and split again, so each must be
                // comma-free, and the second must not be empty, since split drops trailing empty
                // pieces. secondGroup must have no more children than pieces, or lostKinds[i]
                // throws. Every child must be a RadioButton for the cast.
                final String[] lostKinds = lostKindLabels.split(",");
                for (int i = 0; i < secondGroup.getChildCount(); i++) {
                    ((RadioButton)secondGroup.getChildAt(i)).setText(lostKinds[i]);
                }
                break;
            // Form 10 asks for sex and marital state, then seven fields: name, family, mother,
            // father, both grandmothers and relatives. layoutC and layoutD stay hidden here.
            case 10:
                sendButton.setText(R.string.fal_send_request);
                sexLabel.setVisibility(View.VISIBLE);
                sexLabel.setText(R.string.fal_label_sex);
                sexLayout.setVisibility(View.VISIBLE);
                secondGroupLabel.setVisibility(View.VISIBLE);
                secondGroupLabel.setText(R.string.fal_label_marital);
                secondGroupPanel.setVisibility(View.VISIBLE);
                final String maritalLabels = getResources().getString(R.string.fal_radio_single) +
                        "," +
                        getResources().getString(R.string.fal_radio_married);
                // Same rule as the spouse labels above: both strings must be comma-free and
                // non-empty, and they must cover every child of secondGroup.
                final String[] maritalStates = maritalLabels.split(",");
                for (int j = 0; j < secondGroup.getChildCount(); ++j) {
                    ((RadioButton) secondGroup.getChildAt(j)).setText(maritalStates[j]);
                }
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                extraLayoutFirst.setVisibility(View.VISIBLE);
                extraLayoutSecond.setVisibility(View.VISIBLE);
                extraLayoutThird.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_family));
                layoutA.setHint(getResources().getString(R.string.fal_hint_mother));
                layoutB.setHint(getResources().getString(R.string.fal_hint_father));
                extraLayoutFirst.setHint(getResources().getString(R.string.fal_hint_mother_mother));
                extraLayoutSecond.setHint(getResources().getString(R.string.fal_hint_father_mother));
                extraLayoutThird.setHint(getResources().getString(R.string.fal_hint_relatives));
                break;
            case 3:
                // Holds fifty-five needs in the order the spinner reports positions, so inserting
                // or reordering entries shifts the position of every later one.
                final String[] caseTypes = {
                        "رزق و روزی",
                        "رهایی از بند مشکلات",
                        "دفع دشمن",
                        "کسب عزت و مقام",
                        "ایمان قوی",
                        "محبت خلایق",
                        "زبان بند قوی",
                        "بخت گشایی",
                        "دولت مند و سعادت مند",
                        "آرام شدن یاغی و عصیانگر",
                        "رهایی از ترس",
                        "دفع هم و غم",
                        "صاحب دولت و ثروت",
                        "آسان شدن تمام امورات زندگی",
                        "موفقیت در تحصیل و دانش",
                        "عاشق عبادت شدن یا دیگری را عاشق عبادت کردن",
                        "عزیز شدن نزد همه",
                        "رفع شر و بلا و گرفتاری",
                        "رفع حالت تهوع",
                        "رفع چشم زخم",
                        "حفظ مال",
                        "قبل از اسباب کشی در محل",
                        "خلاصی از گناه",
                        "بیدار شدن برای نماز شب",
                        "دفع دیو و اجنه",
                        "برای رفع ناراحتی عصبی",
                        "دفع باد سرخ",
                        "رفع میگرن و سردرد",
                        "دفع تهمت",
                        "رفع بادهایی سمی",
                        "رفع سرخک",
                        "ایمنی از اب دریا",
                        "رفع چشم درد",
                        "رفع برای زکام",
                        "قوی شدن نور چشم",
                        "دفع شب کوری",
                        "رفع درد بینی",
                        "دفع قلنج",
                        "رفع درد ساق پا",
                        "رفع درد دندان",
                        "رفع درد دهان و لثه و زبان",
                        "رفع گوش درد",
                        "رفع بلاهای طبیعی",
                        "رفع درد چشم",
                        "قبل از هر کار مهمی",
                        "دفع درد حلق",
                        "رفع ابهام، امراض و دردهای بدن",
                        "رفع تمام بیماریها",
                        "برای رفع باد زرد",
                        "برای رفع باد سفید",
                        "برای رفع باد سیاه",
                        "رفع کمردرد",
                        "رفع مکروهات",
                        "خلاص شدن زندانی",
                        "مستجاب الدعوة شدن"
                };
                ArrayAdapter<String> adapter = new ArrayAdapter<>
                        (this, android.R.layout.simple_spinner_item, caseTypes);
                // Only form 3 gets an adapter; the other forms leave the hidden spinner empty.
                spinner.setAdapter(adapter);
                spinner.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                spinnerTitle.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_name));
                lastNameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                break;
            // Form 11 renames the send button like form 10. It reuses the spouse radio group for
            // its own two choices and shows babyPanel and the help text. Its name field takes
            // the hint that other forms put on the last name.
            case 11:
                sendButton.setText(R.string.fal_send_request);
                secondGroupLabel.setVisibility(View.VISIBLE);
                secondGroupLabel.setText(R.string.fal_label_sex);
                secondGroupPanel.setVisibility(View.VISIBLE);
                final String childSexLabels = getResources().getString(R.string.fal_radio_boy) +
                        "," +
                        getResources().getString(R.string.fal_radio_girl);
                // Same rule as the other secondGroup relabelling: the two joined strings must give
                // at least as many comma-free pieces as the group has buttons.
                final String[] childSexes = childSexLabels.split(",");
                for (int k = 0; k < secondGroup.getChildCount(); ++k) {
                    ((RadioButton) secondGroup.getChildAt(k)).setText(childSexes[k]);
                }
                babyPanel.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(R.string.fal_hint_mother));
                helpText.setVisibility(View.VISIBLE);
                break;
        }
        // Attached last, after any relabelling of the send button. Every path through onCreate
        // past the extras check reaches this line, whatever formType is.
        sendButton.setOnClickListener(new FormClickListener(this, 2));
    }
}
