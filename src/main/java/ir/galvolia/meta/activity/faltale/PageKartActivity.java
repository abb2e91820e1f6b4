package ir.galvolia.meta.activity.faltale;

import compat.ViewCompatHelper;
import compat.ViewCompatState;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import insets.InsetsListenerHelper;

import click.SharedClickListener;

import base.BaseActivity;

import ir.galvolia.meta.R;
import ir.galvolia.meta.entities.Kart;
import ir.galvolia.meta.entities.Translate;
import ir.galvolia.meta.view.ShowContent;

import database.AssetTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

public class PageKartActivity extends BaseActivity {

    public int cardType = 0;  // 4,7 or 10 karts
    public static ArrayList<Translate> answers;  // drawn Kart contents, read by the reader screen
    public int currentIndex = 0;  // number of the kart being handled

    // this function is called on clicking to cards
    public void kartCilck(View view) {

        // count the clicked card
        currentIndex++;

        // Each click counts one card, so with cardType 7 clicks one to six hide a card and the
        // seventh draws the whole spread. cardType stays 0 when no extras arrived, and then the
        // first click skips the loop and opens the next screen.
        if (currentIndex < cardType) {

            // hide the clicked card
            ((ImageView) findViewById(view.getId())).setVisibility(View.INVISIBLE);
        } else {
            // By clicking on the last card
            // we draw cards contents and assign them to Kart list
            for (int i = 0; i < cardType; i++) {
                // find current kart index in list
                currentIndex = i + 1;

                // create new card with random id
                Random random = new Random();
                // nextInt(55) gives 0 to 54, and 0 is folded into 1, so ids run 1 to 54 with 1
                // reached from two of the 55 values.
                int id = random.nextInt(55);
                id = id == 0 ? 1 : id;
                // The image name pads the id to two digits, so id 7 gives "scan0007" and id 23
                // gives "scan0023".
                Kart kart = new Kart(id, "scan00" + String.format(Locale.US, "%02d", id), getCardText(currentIndex), getKartDescription(id));

                // check the card is in list then select a new card randomly
                if (answers.contains(kart)) {
                    // The loop sets currentIndex first, so the replacement kart gets the position
                    // text of the slot being filled.
                    kart = drawUniqueKart();
                }
                // Karts are added in position order, so list index i holds position i + 1.
                answers.add(kart);
            }
            Intent intent = new Intent(PageKartActivity.this, ShowContent.class);
            // the drawn karts stay in the static list for the next screen
            intent.putExtra("part", 3);
            startActivity(intent);
            // Closing this screen keeps back navigation from returning to the spent cards.
            finish();
        }
    }

    // create random card with id and desc that is not in the list yet
    public final Kart drawUniqueKart() {
        Random random = new Random();
        int id = random.nextInt(55);
        id = id == 0 ? 1 : id;
        Kart kart = new Kart(id, "scan00" + String.format(Locale.US, "%02d", id), getCardText(currentIndex), getKartDescription(id));
        // Each recursive call draws a fresh id and keeps going until the list does not contain the
        // new kart.
        if (answers.contains(kart)) {
            return drawUniqueKart();
        } else {
            return kart;
        }
    }

    // the card's meaning from the shipped card texts (fal/tarot.tsv, a row per card); the file
    // holds the major arcana, and ids past them reuse those rows in order
    public final String getKartDescription(int id) {
        List<String[]> rows = AssetTable.read(this, "fal/tarot.tsv");
        return rows.isEmpty() ? "" : rows.get((id - 1) % rows.size())[1];
    }

    // assign desc based on card type and card position
    public final String getCardText(int index) {
        String result = "";
        // Texts are picked by cardType and a 1-based position; any other pair leaves the result
        // empty.
        if (cardType == 4) {
            switch (index) {
                case 1: {
                    result = "نماینده جنبه ظاهری پرسش نیتتان است";
                    break;
                }
                case 2: {
                    result = "نماینده جنبه های احساسی نیت شما است";
                    break;
                }
                case 3: {
                    result = "نماینده جنبه های فکری نیت شما است";
                    break;
                }
                case 4: {
                    result = "نماینده جنبه های معنوی نیت شما است.این کارت میتواند گاهی روشن کننده درسی باشد که میبایست از یک ماجرا بیاموزیم";
                    break;
                }
            }
        } else if (cardType == 7) {
            switch (index) {
                case 1: {
                    result = "گذشته یا جریانی که در مرحله اتمام است.";
                    break;
                }
                case 2: {
                    result = "حال";
                    break;
                }
                case 3: {
                    result = "آینده یا آنچه که بتازگی آغاز می گردد";
                    break;
                }
                case 4: {
                    result = "چه باید کرد؟";
                    break;
                }
                case 5: {
                    result = "انرژی های یاری دهنده یا مزاحم که از اطراف تاثیر می گذارند";
                    break;
                }
                case 6: {
                    result = "بزرگترین امیدها یا ترسها";
                    break;
                }
                case 7: {
                    result = "نتایج یا ثمرات";
                    break;
                }
            }
        } else if (cardType == 10) {
            switch (index) {
                case 1: {
                    result = "موضوع اصلی(نیت مورد نظر)";
                    break;
                }
                case 2: {
                    result = "تاثیرات مربوط به موضوع";
                    break;
                }
                case 3: {
                    result = "افکار شخصی یا هدف او";
                    break;
                }
                case 4: {
                    result = "تجربیات سه سال گذشته";
                    break;
                }
                case 5: {
                    result = "تاثیرات گذشته";
                    break;
                }
                case 6: {
                    result = "مواردی که در آینده نزدیک رخ خواهد داد";
                    break;
                }
                case 7: {
                    result = "وضعیت فعلی شخص(حالات و رفتار او نسبت به نیتش)";
                    break;
                }
                case 8: {
                    result = "زندگی شخصی و محیط اطراف او";
                    break;
                }
                case 9: {
                    result = "امیدها و ترسهای او";
                    break;
                }
                case 10: {
                    result = "نتیجه کارولکلید";
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parts_kart);

        ImageView kartBack = findViewById(R.id.backKart);
        View view = this.findViewById(R.id.kart);
        InsetsListenerHelper insetsListener = new InsetsListenerHelper(26);
        WeakHashMap viewMap = ViewCompatState.viewMap;
        ViewCompatHelper.setInsetsListener(view, insetsListener);

        // receive type of record
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when "type" is absent.
            cardType = extras.getInt("type");
            // A new list is made for each spread, and it is static so the next screen can read it
            // after this activity finishes.
            answers = new ArrayList<>();

            kartBack.setOnClickListener(new SharedClickListener(16, this));

            // show name of type of record
            TextView titleText = findViewById(R.id.titleKart);
            if (cardType == 4) {
                titleText.setText(getResources().getText(R.string.karts_texts_Set_4));
            } else if (cardType == 7) {
                titleText.setText(getResources().getText(R.string.karts_texts_Set_7));
            } else if (cardType == 10) {
                titleText.setText(getResources().getText(R.string.karts_texts_Set_10));
            }
        }
    }

}
