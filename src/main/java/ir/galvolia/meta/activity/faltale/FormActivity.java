package ir.galvolia.meta.activity.faltale;

import state.AppState;

import Q.E_2;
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

public class FormActivity extends BaseActivity {
    public EditText listNameInput, lastNameInput, nameInput, motherMotherInput, fatherFatherInput, fatherInput, motherInput, spouseInput, spouseMotherInput;
    public CheckBox checkBoxFirst, checkBoxSecond;
    public TextInputLayout layoutA, layoutB, layoutC, layoutD;
    public int formIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity stays on the bare layout with no views looked up and no
        // listeners attached. The public view fields then stay null and formIndex stays 0.
        if (bundle == null) return;
        // getInt returns 0 when "index" is missing. No case below handles 0, so such a form keeps
        // the hidden defaults with only the name field showing.
        formIndex = bundle.getInt("index");
        Button btn_send = findViewById(2131361943);
        Button btn_cancel = findViewById(2131361948);
        ImageView info = findViewById(2131361897);
        ImageView form1 = findViewById(2131362187);
        checkBoxSecond = findViewById(2131361988);
        checkBoxFirst = findViewById(2131361989);
        LinearLayout linearLayout3 = findViewById(2131362515);
        TextInputLayout extraLayoutFirst = findViewById(2131362363);
        TextInputLayout extraLayoutSecond = findViewById(2131362364);
        TextInputLayout extraLayoutThird = findViewById(2131362365);
        layoutC = findViewById(2131362366);
        layoutD = findViewById(2131362367);
        TextInputLayout en = findViewById(2131362357);
        TextInputLayout di = findViewById(2131362358);
        TextInputLayout sa = findViewById(2131362359);
        listNameInput = findViewById(2131362736);
        spouseInput = findViewById(2131362737);
        spouseMotherInput = findViewById(2131362738);
        motherMotherInput = findViewById(2131362739);
        fatherFatherInput = findViewById(2131362740);
        TextView helpText = findViewById(2131362316);
        TextView spouseText = findViewById(2131362328);
        TextView motherMotherText = findViewById(2131362322);
        LinearLayout spouseSex = findViewById(2131362517);
        LinearLayout sexLayout = findViewById(2131362516);
        TextInputLayout nameLayout = findViewById(2131362356);
        TextInputLayout lastNameLayout = findViewById(2131362360);
        layoutA = findViewById(2131362361);
        layoutB = findViewById(2131362362);
        TextView spinnerTitle = findViewById(2131362329);
        nameInput = findViewById(2131362729);
        lastNameInput = findViewById(2131362733);
        motherInput = findViewById(2131362734);
        fatherInput = findViewById(2131362735);
        RadioGroup radioGroup = findViewById(2131362181);
        RadioGroup radioGroup4 = findViewById(2131362182);
        Spinner spinner = findViewById(2131361809);
        TextView name = findViewById(2131362681);

        // Everything optional is hidden first, and each case then reveals only its own fields.
        // This step must run before the switch, or a view a case does not mention would keep
        // whatever visibility the layout file gives it.
        lastNameLayout.setVisibility(View.GONE);
        layoutA.setVisibility(View.GONE);
        layoutB.setVisibility(View.GONE);
        spouseText.setVisibility(View.GONE);
        spouseSex.setVisibility(View.GONE);
        motherMotherText.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerTitle.setVisibility(View.GONE);
        extraLayoutFirst.setVisibility(View.GONE);
        extraLayoutSecond.setVisibility(View.GONE);
        extraLayoutThird.setVisibility(View.GONE);
        layoutC.setVisibility(View.GONE);
        layoutD.setVisibility(View.GONE);
        en.setVisibility(View.GONE);
        di.setVisibility(View.GONE);
        sa.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        helpText.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        // The EditText hint is cleared so the only hint shown is the one a case sets on
        // nameLayout. For an unhandled index the name field has no hint at all.
        nameInput.setHint("");
        name.setText(AppState.displayName);

        E_2.l(findViewById(2131362547), new InsetsListenerHelper(22));
        // The numbers are the only thing that tells apart the listener instances built from the
        // same class and activity. Keep them distinct per control: 0 for info, 1 for form1 and 2
        // for the send button.
        info.setOnClickListener(new FormClickListener(this, 0));
        form1.setOnClickListener(new FormClickListener(this, 1));
        // This is attached before any adapter is set, so in case 3 the spinner's first selection
        // is reported to this listener as well.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(1, this));
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        radioGroup4.setOnCheckedChangeListener(new RadioCheckListener(this, 1));
        checkBoxFirst.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        checkBoxSecond.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        // Show only the fields that the selected form needs
        switch (formIndex) {
            // Forms 2 and 9 share one field set: name, last name and two extra fields.
            case 2:
            case 9:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                layoutA.setHint(getResources().getString(2131886293));
                layoutB.setHint(getResources().getString(2131886292));
                break;
            case 1:
                motherMotherText.setVisibility(View.VISIBLE);
                motherMotherText.setText(getResources().getString(2131886300));
                sexLayout.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                break;
            case 7:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                layoutA.setHint(getResources().getString(2131886492));
                break;
            // Forms 4, 12 and 6 ask only for name and last name.
            case 4:
            case 12:
            case 6:
                lastNameLayout.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                break;
            case 8:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                layoutA.setHint(getResources().getString(2131886295));
                layoutB.setHint(getResources().getString(2131886288));
                break;
            case 5:
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886286));
                lastNameLayout.setHint(getResources().getString(2131886290));
                layoutA.setHint(getResources().getString(2131886296));
                spouseText.setVisibility(View.VISIBLE);
                spouseText.setText(2131886641);
                spouseSex.setVisibility(View.VISIBLE);
                final String s = getResources().getString(2131886527) +
                        "," +
                        getResources().getString(2131886508);
                // The labels come from two strings joined with a comma and split again, so neither
                // string may contain a comma. The group must have no more radio buttons than
                // pieces, or the loop below throws ArrayIndexOutOfBoundsException. String.split
                // drops trailing empty pieces, so an empty second string yields only one piece.
                final String[] split = s.split(",");
                for (int i3 = 0; i3 < radioGroup4.getChildCount(); i3++) {
                    ((RadioButton)radioGroup4.getChildAt(i3)).setText(split[i3]);
                }
                break;
            // Form 10 is the largest: a sex choice, a relabelled spouse choice and six text
            // fields. It also renames the send button.
            case 10:
                btn_send.setText(2131886506);
                motherMotherText.setVisibility(View.VISIBLE);
                motherMotherText.setText(2131886300);
                sexLayout.setVisibility(View.VISIBLE);
                spouseText.setVisibility(View.VISIBLE);
                spouseText.setText(2131886578);
                spouseSex.setVisibility(View.VISIBLE);
                final String s2 = getResources().getString(2131886375) +
                        "," +
                        getResources().getString(2131886573);
                // Same rule as the spouse labels above: both strings must be comma-free and
                // non-empty, and they must cover every child of radioGroup4.
                final String[] split2 = s2.split(",");
                for (int j = 0; j < radioGroup4.getChildCount(); ++j) {
                    ((RadioButton) radioGroup4.getChildAt(j)).setText(split2[j]);
                }
                lastNameLayout.setVisibility(View.VISIBLE);
                layoutA.setVisibility(View.VISIBLE);
                layoutB.setVisibility(View.VISIBLE);
                extraLayoutFirst.setVisibility(View.VISIBLE);
                extraLayoutSecond.setVisibility(View.VISIBLE);
                extraLayoutThird.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886297));
                layoutA.setHint(getResources().getString(2131886291));
                layoutB.setHint(getResources().getString(2131886282));
                extraLayoutFirst.setHint(getResources().getString(2131886287));
                extraLayoutSecond.setHint(getResources().getString(2131886289));
                extraLayoutThird.setHint(getResources().getString(2131886281));
                break;
            case 3:
                // The spinner entries are display text only. Their order is the position order
                // reported to the spinner listener, so inserting or reordering entries shifts
                // every position after the change.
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
                // No dropdown resource is set, so the open dropdown uses the same
                // simple_spinner_item layout as the closed spinner.
                ArrayAdapter<String> adapter = new ArrayAdapter<>
                        (this, android.R.layout.simple_spinner_item, caseTypes);
                spinner.setAdapter(adapter);
                spinner.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                spinnerTitle.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886298));
                lastNameLayout.setHint(getResources().getString(2131886291));
                break;
            // Form 11 renames the send button like form 10. It reuses the spouse radio group for
            // its own two choices and shows linearLayout3 and the help text. Its name field takes
            // the hint that other forms put on the last name.
            case 11:
                btn_send.setText(2131886506);
                spouseText.setVisibility(View.VISIBLE);
                spouseText.setText(2131886300);
                spouseSex.setVisibility(View.VISIBLE);
                final String s3 = getResources().getString(2131886303) +
                        "," +
                        getResources().getString(2131886146);
                // Same rule as the other radioGroup4 relabelling: the two joined strings must give
                // at least as many comma-free pieces as the group has buttons.
                final String[] split3 = s3.split(",");
                for (int l = 0; l < radioGroup4.getChildCount(); ++l) {
                    ((RadioButton) radioGroup4.getChildAt(l)).setText(split3[l]);
                }
                linearLayout3.setVisibility(View.VISIBLE);
                nameLayout.setHint(getResources().getString(2131886291));
                helpText.setVisibility(View.VISIBLE);
                break;
        }
        // The send listener is attached after the switch and for every handled index. It is not
        // attached when extras are missing, because the method returns early.
        btn_send.setOnClickListener(new FormClickListener(this, 2));
    }
}
