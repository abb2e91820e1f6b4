/*
 * Edits the text of the host ResultFragment's entryLabel from an on-screen Persian keypad. The
 * action number fixed at construction picks the key: most actions append one fixed letter, action
 * 3 appends a space and action 1 deletes the last character. Before any edit, a set hasResult flag
 * empties the label and is reset, so the first key after a result starts a new entry. Appending
 * goes through Interpolation.append, which is given the label's current text, the character and
 * that same label as destination.
 */
package app.calculator.listeners;

import app.strings.Interpolation;

import android.view.View;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves each key. Instances built on the same fragment share its label and hasResult
 * flag.
 */
public final class PersianKeypadListener implements View.OnClickListener {

    /**
     * Key number: 0 to 14 each have their own case, and every other value appends ب.
     */
    public final int action;
    /**
     * Fragment whose entryLabel is edited and whose hasResult flag is read and cleared.
     */
    public final ResultFragment host;

    public PersianKeypadListener(ResultFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        ResultFragment fragment = this.host;
        switch (this.action) {
            // Action 0 appends و.
            case 0:
                // A shown result is discarded here rather than extended: the label is emptied and
                // hasResult set false before its text is read below.
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target0 = fragment.entryLabel;
                Intrinsics.checkNotNull(target0);
                TextView source0 = fragment.entryLabel;
                Intrinsics.checkNotNull(source0);
                // The text is read after the reset, so after a result Interpolation.append
                // receives an empty string.
                Interpolation.append(source0.getText(), "و", target0);
                return;
            // Action 1 deletes one character.
            case 1:
                // After a result the label is cleared first, so a backspace then leaves it empty
                // and the length test below fails.
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView source1 = fragment.entryLabel;
                Intrinsics.checkNotNull(source1);
                // An empty label is left alone, which avoids substring(0, -1).
                int length = source1.getText().toString().length();
                if (length > 0) {
                    TextView target = fragment.entryLabel;
                    Intrinsics.checkNotNull(target);
                    TextView source = fragment.entryLabel;
                    Intrinsics.checkNotNull(source);
                    String text = source.getText().toString();
                    int newLength = length - 1;
                    // Example: a four-character text keeps characters 0 to 2, and a one-character
                    // text leaves an empty label.
                    String shortened = text.substring(0, newLength);
                    Intrinsics.checkNotNullExpressionValue(shortened, "substring(...)");
                    target.setText(shortened);
                    return;
                }
                return;
            // Action 2 appends ح.
            case 2:
                // This is the same reset every key runs before the text is read.
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target2 = fragment.entryLabel;
                Intrinsics.checkNotNull(target2);
                TextView source2 = fragment.entryLabel;
                Intrinsics.checkNotNull(source2);
                // target2 and source2 are the same entryLabel: it is read for its text, then
                // handed over as the destination.
                Interpolation.append(source2.getText(), "ح", target2);
                return;
            // Action 3 appends a single space, the only non-letter character on this keypad.
            case 3:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target3 = fragment.entryLabel;
                Intrinsics.checkNotNull(target3);
                TextView source3 = fragment.entryLabel;
                Intrinsics.checkNotNull(source3);
                // Example: text "ab" with no result shown gives Interpolation.append("ab", " ",
                // label).
                Interpolation.append(source3.getText(), " ", target3);
                return;
            // Action 4 appends ث.
            case 4:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target4 = fragment.entryLabel;
                Intrinsics.checkNotNull(target4);
                TextView source4 = fragment.entryLabel;
                Intrinsics.checkNotNull(source4);
                // Example: after a result, hasResult is true, so the label is emptied and append
                // receives "" and ث.
                Interpolation.append(source4.getText(), "ث", target4);
                return;
            // Action 5 appends ق.
            case 5:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target5 = fragment.entryLabel;
                Intrinsics.checkNotNull(target5);
                TextView source5 = fragment.entryLabel;
                Intrinsics.checkNotNull(source5);
                Interpolation.append(source5.getText(), "ق", target5);
                return;
            // Action 6 appends ف.
            case 6:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target6 = fragment.entryLabel;
                Intrinsics.checkNotNull(target6);
                TextView source6 = fragment.entryLabel;
                Intrinsics.checkNotNull(source6);
                // As with the other keys, the text goes over as the CharSequence returned by
                // getText().
                Interpolation.append(source6.getText(), "ف", target6);
                return;
            // Action 7 appends غ.
            case 7:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target7 = fragment.entryLabel;
                Intrinsics.checkNotNull(target7);
                TextView source7 = fragment.entryLabel;
                Intrinsics.checkNotNull(source7);
                Interpolation.append(source7.getText(), "غ", target7);
                return;
            // Action 8 appends ع.
            case 8:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target8 = fragment.entryLabel;
                Intrinsics.checkNotNull(target8);
                TextView source8 = fragment.entryLabel;
                Intrinsics.checkNotNull(source8);
                Interpolation.append(source8.getText(), "ع", target8);
                return;
            // Action 9 appends ه.
            case 9:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target9 = fragment.entryLabel;
                Intrinsics.checkNotNull(target9);
                TextView source9 = fragment.entryLabel;
                Intrinsics.checkNotNull(source9);
                // Each key repeats the reset and append with only its character changed, so a
                // change to the reset rule must be made in every case.
                Interpolation.append(source9.getText(), "ه", target9);
                return;
            // Action 10 appends ج.
            case 10:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target10 = fragment.entryLabel;
                Intrinsics.checkNotNull(target10);
                TextView source10 = fragment.entryLabel;
                Intrinsics.checkNotNull(source10);
                Interpolation.append(source10.getText(), "ج", target10);
                return;
            // Action 11 appends چ.
            case 11:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target11 = fragment.entryLabel;
                Intrinsics.checkNotNull(target11);
                TextView source11 = fragment.entryLabel;
                Intrinsics.checkNotNull(source11);
                // چ is a separate key from the ج of action 10.
                Interpolation.append(source11.getText(), "چ", target11);
                return;
            // Action 12 appends ش.
            case 12:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target12 = fragment.entryLabel;
                Intrinsics.checkNotNull(target12);
                TextView source12 = fragment.entryLabel;
                Intrinsics.checkNotNull(source12);
                Interpolation.append(source12.getText(), "ش", target12);
                return;
            // Action 13 appends س.
            case 13:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target13 = fragment.entryLabel;
                Intrinsics.checkNotNull(target13);
                TextView source13 = fragment.entryLabel;
                Intrinsics.checkNotNull(source13);
                Interpolation.append(source13.getText(), "س", target13);
                return;
            // Action 14 appends ی.
            case 14:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView target14 = fragment.entryLabel;
                Intrinsics.checkNotNull(target14);
                TextView source14 = fragment.entryLabel;
                Intrinsics.checkNotNull(source14);
                // This is the last numbered case; higher numbers fall to the default.
                Interpolation.append(source14.getText(), "ی", target14);
                return;
            // Every action number outside 0 to 14 lands here.
            default:
                if (fragment.hasResult) {
                    TextView label = fragment.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment.hasResult = false;
                }
                TextView targetOther = fragment.entryLabel;
                Intrinsics.checkNotNull(targetOther);
                TextView sourceOther = fragment.entryLabel;
                Intrinsics.checkNotNull(sourceOther);
                // A listener built with any other action number still types ب rather than failing.
                Interpolation.append(sourceOther.getText(), "ب", targetOther);
                return;
        }
    }
}
