package app.calculator.listeners;

import app.strings.Interpolation;

import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener instance per key; the action number fixed at construction picks what the key does.
 * Action 1 deletes, action 3 adds a space, and every other value adds one letter. Any number
 * outside 0 to 14 falls to the default letter.
 */
public final class PersianKeypadListener implements View.OnClickListener {

    public final int action;
    public final ResultFragment host;

    public PersianKeypadListener(ResultFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    /**
     * Every branch first clears the entry label when hasResult is set. The first key after a shown
     * result therefore starts a fresh entry instead of extending the result text.
     */
    @Override
    public final void onClick(View v) {
        ResultFragment fragment = this.host;
        switch (this.action) {
            case 0:
                // The flag is reset together with the text. If it stayed set, every later
                // keystroke would wipe the label again.
                if (fragment.hasResult) {
                    TextView textView = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView);
                    textView.setText("");
                    fragment.hasResult = false;
                }
                TextView textView2 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView2);
                TextView textView3 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView3);
                // The label text is read only after the clear above, so after a result the letter
                // lands on an empty label.
                Interpolation.append(textView3.getText(), "و", textView2);
                return;
            // Delete key. It still honours hasResult, so pressing it right after a result just
            // empties the label.
            case 1:
                if (fragment.hasResult) {
                    TextView textView5 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView5);
                    textView5.setText("");
                    fragment.hasResult = false;
                }
                TextView textView6 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView6);
                // Length is counted in UTF-16 char units, so one press removes one char unit from
                // the end.
                int length = textView6.getText().toString().length();
                // An empty label has nothing to delete, and substring(0, -1) would throw.
                if (length > 0) {
                    TextView textView7 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView7);
                    TextView textView8 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView8);
                    String string = textView8.getText().toString();
                    // Example: text "abc" has length 3, so substring(0, 2) keeps "ab".
                    int length2 = length - 1;
                    String substring = string.substring(0, length2);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    textView7.setText(substring);
                    return;
                }
                return;
            case 2:
                if (fragment.hasResult) {
                    TextView textView9 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView9);
                    textView9.setText("");
                    fragment.hasResult = false;
                }
                TextView textView10 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView10);
                TextView textView11 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView11);
                Interpolation.append(textView11.getText(), "ح", textView10);
                return;
            case 3:
                if (fragment.hasResult) {
                    TextView textView13 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView13);
                    textView13.setText("");
                    fragment.hasResult = false;
                }
                TextView textView14 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView14);
                TextView textView15 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView15);
                // Space key; it goes through the same append path as the letters.
                Interpolation.append(textView15.getText(), " ", textView14);
                return;
            case 4:
                if (fragment.hasResult) {
                    TextView textView17 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView17);
                    textView17.setText("");
                    fragment.hasResult = false;
                }
                TextView textView18 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView18);
                TextView textView19 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView19);
                Interpolation.append(textView19.getText(), "ث", textView18);
                return;
            case 5:
                if (fragment.hasResult) {
                    TextView textView21 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView21);
                    textView21.setText("");
                    fragment.hasResult = false;
                }
                TextView textView22 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView22);
                TextView textView23 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView23);
                Interpolation.append(textView23.getText(), "ق", textView22);
                return;
            case 6:
                if (fragment.hasResult) {
                    TextView textView25 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView25);
                    textView25.setText("");
                    fragment.hasResult = false;
                }
                if (fragment.hasResult) {
                    TextView textView26 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView26);
                    textView26.setText("");
                    fragment.hasResult = false;
                }
                TextView textView27 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView27);
                TextView textView28 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView28);
                Interpolation.append(textView28.getText(), "ف", textView27);
                return;
            case 7:
                if (fragment.hasResult) {
                    TextView textView30 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView30);
                    textView30.setText("");
                    fragment.hasResult = false;
                }
                TextView textView31 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView31);
                TextView textView32 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView32);
                Interpolation.append(textView32.getText(), "غ", textView31);
                return;
            case 8:
                if (fragment.hasResult) {
                    TextView textView34 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView34);
                    textView34.setText("");
                    fragment.hasResult = false;
                }
                TextView textView35 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView35);
                TextView textView36 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView36);
                Interpolation.append(textView36.getText(), "ع", textView35);
                return;
            case 9:
                if (fragment.hasResult) {
                    TextView textView38 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView38);
                    textView38.setText("");
                    fragment.hasResult = false;
                }
                TextView textView39 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView39);
                TextView textView40 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView40);
                Interpolation.append(textView40.getText(), "ه", textView39);
                return;
            case 10:
                if (fragment.hasResult) {
                    TextView textView42 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView42);
                    textView42.setText("");
                    fragment.hasResult = false;
                }
                TextView textView43 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView43);
                TextView textView44 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView44);
                Interpolation.append(textView44.getText(), "ج", textView43);
                return;
            case 11:
                if (fragment.hasResult) {
                    TextView textView46 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView46);
                    textView46.setText("");
                    fragment.hasResult = false;
                }
                TextView textView47 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView47);
                TextView textView48 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView48);
                Interpolation.append(textView48.getText(), "چ", textView47);
                return;
            case 12:
                if (fragment.hasResult) {
                    TextView textView50 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView50);
                    textView50.setText("");
                    fragment.hasResult = false;
                }
                TextView textView51 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView51);
                TextView textView52 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView52);
                Interpolation.append(textView52.getText(), "ش", textView51);
                return;
            case 13:
                if (fragment.hasResult) {
                    TextView textView54 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView54);
                    textView54.setText("");
                    fragment.hasResult = false;
                }
                TextView textView55 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView55);
                TextView textView56 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView56);
                Interpolation.append(textView56.getText(), "س", textView55);
                return;
            case 14:
                if (fragment.hasResult) {
                    TextView textView58 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView58);
                    textView58.setText("");
                    fragment.hasResult = false;
                }
                TextView textView59 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView59);
                TextView textView60 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView60);
                Interpolation.append(textView60.getText(), "ی", textView59);
                return;
            // Any action outside 0 to 14, including a negative one, lands here and appends this
            // letter.
            default:
                if (fragment.hasResult) {
                    TextView textView62 = fragment.entryLabel;
                    Intrinsics.checkNotNull(textView62);
                    textView62.setText("");
                    fragment.hasResult = false;
                }
                TextView textView63 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView63);
                TextView textView64 = fragment.entryLabel;
                Intrinsics.checkNotNull(textView64);
                Interpolation.append(textView64.getText(), "ب", textView63);
                return;
        }
    }
}
