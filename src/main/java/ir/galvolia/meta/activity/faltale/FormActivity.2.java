package ir.galvolia.meta.activity.faltale;

import android.content.Intent;
import android.widget.EditText;

import base.BaseActivity;

import app.almanac.AstroUtils;

import ir.galvolia.meta.entities.Person;

import java.util.Objects;

public class FormActivity extends BaseActivity {

    public EditText nameInput, lastNameInput, motherInput, fatherInput, motherMotherInput,
            fatherFatherInput, listNameInput, spouseInput, spouseMotherInput;
    public boolean male = true, married = true;
    /**
     * Static, so the text outlives this activity after finish(). Each call to buildResult()
     * overwrites it with the latest result.
     */
    public static String resultText = "";

    public final void buildResult() {
        String gender = male ? "مرد" : "زن";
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
        // Stays null when the list field is empty; the size check before the loop turns that into
        // zero passes.
        String[] nameList = null;
        if (!Objects.equals(person.getList_name(), "")) {
            // The dot is escaped because split takes a regex. Trailing dots add no entries, but
            // two dots in a row yield an empty name that is still scored.
            nameList = person.getList_name().split("\\.");
        }
        StringBuilder result = new StringBuilder();
        StringBuilder result2 = new StringBuilder("این افراد از خانواده شما انعکاس نام شان جزء افراد حادثه افرین و مخرب می باشد و شدیدا احتمال دارد در شما و زندگیتون اثر منفی داشته و باعث افت زندگیتان شوند. نام آنها عبارتند از:\n");
        StringBuilder result3 = new StringBuilder("این افراد از خانواده شما انعکاس نام شان جزء افراد کم درامد محصوب می شوند و شدیدا احتمال دارد اثرات منفی در رزق و روزی شما ایجاد می کنند که نامشان عبارتند از:\n");
        // Remainders 0 to 3 each have their own text, so this switch always appends one.
        int refOneTemp = AstroUtils.toAbj(person.getName() + person.getMother_name()) % 4;
        switch (refOneTemp) {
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
        // These flags record whether any entry landed in the second or third group, so a group's
        // heading is only added when a name follows it.
        boolean b1 = false, b2 = false;
        for (int i = 0; i < size; i++) {
            String name = nameList[i];
            // Only remainders 1 and 2 are collected; names giving 0 or 3 are dropped from the
            // report.
            int tempInt3 = AstroUtils.toAbj(name + person.getMother_name()) % 4;
            switch (tempInt3) {
                case 1:
                    result2.append(name).append(" مادر ").append(person.getMother_name()).append("\n");
                    b1 = true;
                    break;
                case 2:
                    result3.append(name).append(" مادر ").append(person.getMother_name()).append("\n");
                    b2 = true;
                    break;
            }
        }
        // The father is scored together with getM_father_name(), not with the mother's name as in
        // the loop.
        int ref4 = AstroUtils.toAbj(person.getFather_name() + person.getM_father_name()) % 4;
        switch (ref4) {
            case 1:
                result2.append(person.getFather_name()).append(" مادر ").append(person.getM_father_name()).append("\n");
                b1 = true;
                break;
            case 2:
                result3.append(person.getFather_name()).append(" مادر ").append(person.getM_father_name()).append("\n");
                b2 = true;
                break;
        }
        int ref5 = AstroUtils.toAbj(person.getMother_name() + person.getM_mother_name()) % 4;
        switch (ref5) {
            case 1:
                result2.append(person.getMother_name()).append(" مادر ").append(person.getM_mother_name()).append("\n");
                b1 = true;
                break;
            case 2:
                result3.append(person.getMother_name()).append(" مادر ").append(person.getM_mother_name()).append("\n");
                b2 = true;
                break;
        }
        if (b1) result.append(result2).append("\n");
        if (b2) result.append(result3).append("\n");
        // Modulo 3 gives 0 to 2, so the switch always sets personalBusiness.
        int refTwo = AstroUtils.toAbj(person.getName() + person.getLname()) % 3;
        String personalBusiness = "";
        switch (refTwo) {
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
        // The "2" matches what married maps to in singleState, so this block runs only when
        // married is set and a spouse name was entered.
        if (!person.getHamsar().isEmpty() && person.getSingle().equals("2")) {
            int madIn = 32;
            // The fixed 32 shifts the sum before the mod 9, e.g. toAbj = 100 gives 132 % 9 = 6.
            int temp = AstroUtils.toAbj(person.getName() + person.getHamsar()) + madIn;
            int totalAbj = temp % 9;
            // The gender text must match the literal set from male. For that value the two names
            // are passed to buildMarriageMessage in swapped order.
            if (person.getSex().equals("زن")) {
                result.append(AstroUtils.buildMarriageMessage(totalAbj, person.getHamsar(), person.getName()));
                result.append("\n");
            } else {
                result.append(AstroUtils.buildMarriageMessage(totalAbj, person.getName(), person.getHamsar()));
                result.append("\n");
            }
            // A remainder of 0 counts as 12 and 11 is written as 110 in the lookup key
            int first = AstroUtils.toAbj(person.getName() + person.getMother_name()) % 12;
            first = first == 0 ? 12 : first;
            first = first == 11 ? 110 : first;
            int second = AstroUtils.toAbj(person.getHamsar() + person.getMathar_hamsar()) % 12;
            second = second == 0 ? 12 : second;
            second = second == 11 ? 110 : second;
            result.append("بررسی تفاهم زوجین");
            result.append("\n");
            // The key is the two numbers joined, e.g. 3 and 110 give "3110". Writing 11 as 110
            // keeps 11 then 2 ("1102") apart from 1 then 12 ("112").
            result.append(AstroUtils.getCompatibilityText(String.valueOf(first) + second, person.getName(), person.getHamsar()));
        }
        // resultText is set before the intent is sent, so it is already in place when
        // AnswerActivity starts.
        resultText = result.toString();
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("part", 1);
        startActivity(intent);
        // finish() closes this form, so going back from the answer screen does not return to it.
        finish();
    }
}
