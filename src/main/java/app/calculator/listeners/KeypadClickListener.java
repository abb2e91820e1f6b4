/*
 * Turns keypad clicks on the calculator screen into edits of one text label owned by the fragment,
 * with the fragment's hasResult flag shared by every listener built on it. A letter key checks
 * hasResult first: if a computed number is showing, it blanks the label and clears the flag, then
 * passes the label text and its letter to Interpolation.append. The two computing keys set the
 * flag and overwrite the label with a number. Action 2 trims the text and sums the weight table
 * written out below, and action 10 hands the raw text to AstroUtils.abjadValue.
 */
package app.calculator.listeners;

import app.strings.Interpolation;

import kotlin.jvm.internal.Intrinsics;

import app.almanac.AstroUtils;

import android.view.View;
import android.widget.TextView;

/**
 * Handles one keypad key of the calculator screen; action selects what the key does. Most actions
 * append a single letter to the fragment's entryLabel, while actions 2 and 10 replace its text
 * with a computed number.
 */
public final class KeypadClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor. Cases 0 to 28 each have their own branch, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int action;

    /**
     * Shared with the fragment's other keypad listeners: each click reads and writes this
     * fragment's entryLabel and hasResult, so the flag set by one key is seen by whichever key is
     * clicked next.
     */
    public final ResultFragment fragment;

    /**
     * No range check is made on action; its value only matters inside onClick.
     */
    public KeypadClickListener(ResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * The clicked view is not used; only action picks the branch, and each branch returns, so
     * exactly one branch runs per click.
     */
    @Override
    public final void onClick(View it) {
        // Letter keys and the two computing keys share this switch; the letter branches differ
        // only in the letter passed on.
        switch (this.action) {
            case 0:
                ResultFragment fragment0 = this.fragment;
                // hasResult is true while the label shows a number from action 2 or 10. Clearing
                // first makes the letter start a new entry: with "7" showing, the text handed on
                // below is empty instead of "7".
                if (fragment0.hasResult) {
                    TextView label = fragment0.entryLabel;
                    // entryLabel is read and checked before every use; setText would fail on a
                    // null label, so the fragment must have set it before any key is clicked.
                    Intrinsics.checkNotNull(label);
                    // Only the text is blanked here; the flag is reset right after so the next
                    // letter key does not blank the entry again.
                    label.setText("");
                    fragment0.hasResult = false;
                }
                // The same label supplies the current text and is passed again as the last
                // argument. ل weighs 6 in action 2's sum.
                TextView target0 = fragment0.entryLabel;
                Intrinsics.checkNotNull(target0);
                TextView source0 = fragment0.entryLabel;
                Intrinsics.checkNotNull(source0);
                // The text is read after any blanking above, so after a result it is the empty
                // label text.
                Interpolation.append(source0.getText(), "ل", target0);
                return;
            case 1:
                ResultFragment fragment1 = this.fragment;
                if (fragment1.hasResult) {
                    TextView label = fragment1.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment1.hasResult = false;
                }
                TextView target1 = fragment1.entryLabel;
                Intrinsics.checkNotNull(target1);
                TextView source1 = fragment1.entryLabel;
                Intrinsics.checkNotNull(source1);
                // ا weighs 1 in action 2's sum, as do the other three alef keys (7, 8 and 9).
                Interpolation.append(source1.getText(), "ا", target1);
                return;
            // Computes the entry's weight here rather than through AstroUtils: trims blanks at
            // both ends, adds each char's weight from the table below, and shows the total, or -1
            // when the total is 0.
            case 2:
                ResultFragment fragment2 = this.fragment;
                int start = 0;
                // Set before the number is shown, so whichever number lands in the label, -1
                // included, the next letter key blanks it first.
                fragment2.hasResult = true;
                TextView target2 = fragment2.entryLabel;
                Intrinsics.checkNotNull(target2);
                TextView source2 = fragment2.entryLabel;
                Intrinsics.checkNotNull(source2);
                // The text is copied to a String once, so the trim and the sum both work on that
                // copy of the label.
                String text = source2.getText().toString();
                Intrinsics.checkNotNullParameter(text, "_name");
                // start walks in from the front and end from the back. startFound flips once the first
                // non-blank char is found, after which only the back end moves.
                int end = text.length() - 1;
                int index = 0;
                boolean startFound = false;
                // Runs while the two ends have not crossed; for an empty text end starts at -1,
                // so the loop never runs.
                while (start <= end) {
                    // A char counts as blank when its code is 32 (the space) or lower, so tabs and
                    // newlines are trimmed too, while other Unicode spaces such as the no-break
                    // space stay and reach the sum.
                    boolean blank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!blank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!blank) {
                        // The back end has reached a non-blank char, so the range start to end,
                        // inclusive, is final.
                        break;
                    } else {
                        end--;
                    }
                }
                // Example: "  ال " ends with start = 2 and end = 3, so subSequence(2, 4) is "ال".
                // An all-blank text ends with start = end + 1, which gives an empty string.
                String trimmed = text.subSequence(start, end + 1).toString();
                // An empty trimmed entry skips the sum and leaves index at its starting 0, so the
                // check below shows -1.
                if (!Intrinsics.areEqual(trimmed, "")) {
                    // index serves as the loop counter here and becomes the result only after the
                    // loop, so it is not a total until that assignment.
                    int trimmedLength = trimmed.length();
                    int sum = 0;
                    // Runs over the trimmed text only: blanks at the ends never reach the table,
                    // while inner spaces do and add 0.
                    while (index < trimmedLength) {
                        int next = index + 1;
                        // Takes one UTF-16 char at a time; each weighted letter is a single char,
                        // so none is split.
                        String letter = trimmed.substring(index, next);
                        Intrinsics.checkNotNullExpressionValue(letter, "substring(...)");
                        // Each letter adds its own weight; letters not listed add nothing.
                        switch (letter.hashCode()) {
                            // A one-char String's hashCode is that char's code, so each case label
                            // selects one letter and the equals check confirms it; a code with no
                            // case leaves the switch and adds 0.
                            case 1570:
                                if (letter.equals("آ")) {
                                    sum += 1;
                                }
                                break;
                            // The four alef forms آ, أ, إ and ا each add 1, so "أا" sums to 2.
                            case 1571:
                                if (letter.equals("أ")) {
                                    sum += 1;
                                }
                                break;
                            case 1572:
                                if (letter.equals("ؤ")) {
                                    sum += 6;
                                }
                                break;
                            case 1573:
                                if (letter.equals("إ")) {
                                    sum += 1;
                                }
                                break;
                            // ئ adds 11, the largest weight in the table.
                            case 1574:
                                if (letter.equals("ئ")) {
                                    sum += 11;
                                }
                                break;
                            case 1575:
                                if (letter.equals("ا")) {
                                    sum += 1;
                                }
                                break;
                            case 1576:
                                if (letter.equals("ب")) {
                                    sum += 2;
                                }
                                break;
                            // ة and ت both add 4, so swapping one for the other leaves the sum
                            // unchanged.
                            case 1577:
                                if (letter.equals("ة")) {
                                    sum += 4;
                                }
                                break;
                            case 1578:
                                if (letter.equals("ت")) {
                                    sum += 4;
                                }
                                break;
                            case 1579:
                                if (letter.equals("ث")) {
                                    sum += 8;
                                }
                                break;
                            case 1580:
                                if (letter.equals("ج")) {
                                    sum += 3;
                                }
                                break;
                            case 1581:
                                if (letter.equals("ح")) {
                                    sum += 8;
                                }
                                break;
                            // د and ذ both add 4.
                            case 1583:
                                if (letter.equals("د")) {
                                    sum += 4;
                                }
                                break;
                            case 1584:
                                if (letter.equals("ذ")) {
                                    sum += 4;
                                }
                                break;
                            // ث, ح, ر, ض, ف, ك and ک each add 8.
                            case 1585:
                                if (letter.equals("ر")) {
                                    sum += 8;
                                }
                                break;
                            case 1586:
                                if (letter.equals("ز")) {
                                    sum += 7;
                                }
                                break;
                            case 1589:
                                if (letter.equals("ص")) {
                                    sum += 6;
                                }
                                break;
                            case 1590:
                                if (letter.equals("ض")) {
                                    sum += 8;
                                }
                                break;
                            case 1591:
                                if (letter.equals("ط")) {
                                    sum += 9;
                                }
                                break;
                            // ع adds 10, as do ي and ی.
                            case 1593:
                                if (letter.equals("ع")) {
                                    sum += 10;
                                }
                                break;
                            case 1594:
                                if (letter.equals("غ")) {
                                    sum += 4;
                                }
                                break;
                            case 1601:
                                if (letter.equals("ف")) {
                                    sum += 8;
                                }
                                break;
                            case 1602:
                                if (letter.equals("ق")) {
                                    sum += 4;
                                }
                                break;
                            case 1603:
                                if (letter.equals("ك")) {
                                    sum += 8;
                                }
                                break;
                            case 1604:
                                if (letter.equals("ل")) {
                                    sum += 6;
                                }
                                break;
                            case 1605:
                                if (letter.equals("م")) {
                                    sum += 4;
                                }
                                break;
                            case 1606:
                                if (letter.equals("ن")) {
                                    sum += 2;
                                }
                                break;
                            case 1607:
                                if (letter.equals("ه")) {
                                    sum += 5;
                                }
                                break;
                            // و adds 6, the same as ؤ and ل.
                            case 1608:
                                if (letter.equals("و")) {
                                    sum += 6;
                                }
                                break;
                            case 1610:
                                if (letter.equals("ي")) {
                                    sum += 10;
                                }
                                break;
                            // ک here and ك above are separate kaf chars; both add 8, so keys 15
                            // and 18 give the same sum.
                            case 1705:
                                if (letter.equals("ک")) {
                                    sum += 8;
                                }
                                break;
                            case 1740:
                                if (letter.equals("ی")) {
                                    sum += 10;
                                }
                                break;
                        }
                        index = next;
                    }
                    // The loop is done, so index now holds the total. Example: "ال"
                    // sums 1 + 6 = 7, and "ا ل" also gives 7 because the inner space has no
                    // weight. Repeated letters count every time, so "لل" gives 12.
                    index = sum;
                }
                // Zero comes from an empty entry or from one whose chars have no weight. Pressing
                // this key twice shows it: "ال" becomes "7", then summing "7" finds no weighted
                // char, so the label turns to "-1".
                if (index == 0) {
                    index = -1;
                }
                // The total is written as decimal text into the label it was read from, replacing
                // the entry.
                target2.setText(Integer.valueOf(index).toString());
                return;
            case 3:
                ResultFragment fragment3 = this.fragment;
                if (fragment3.hasResult) {
                    TextView label = fragment3.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment3.hasResult = false;
                }
                TextView target3 = fragment3.entryLabel;
                Intrinsics.checkNotNull(target3);
                TextView source3 = fragment3.entryLabel;
                Intrinsics.checkNotNull(source3);
                // ت weighs 4 in action 2's sum, so "ات" sums 1 + 4 = 5.
                Interpolation.append(source3.getText(), "ت", target3);
                return;
            case 4:
                ResultFragment fragment4 = this.fragment;
                if (fragment4.hasResult) {
                    TextView label = fragment4.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment4.hasResult = false;
                }
                TextView target4 = fragment4.entryLabel;
                Intrinsics.checkNotNull(target4);
                TextView source4 = fragment4.entryLabel;
                Intrinsics.checkNotNull(source4);
                // ؤ weighs 6 in action 2's sum.
                Interpolation.append(source4.getText(), "ؤ", target4);
                return;
            case 5:
                ResultFragment fragment5 = this.fragment;
                if (fragment5.hasResult) {
                    TextView label = fragment5.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment5.hasResult = false;
                }
                TextView target5 = fragment5.entryLabel;
                Intrinsics.checkNotNull(target5);
                TextView source5 = fragment5.entryLabel;
                Intrinsics.checkNotNull(source5);
                // ئ weighs 11 in action 2's sum, more than any other key's letter.
                Interpolation.append(source5.getText(), "ئ", target5);
                return;
            case 6:
                ResultFragment fragment6 = this.fragment;
                if (fragment6.hasResult) {
                    TextView label = fragment6.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment6.hasResult = false;
                }
                TextView target6 = fragment6.entryLabel;
                Intrinsics.checkNotNull(target6);
                TextView source6 = fragment6.entryLabel;
                Intrinsics.checkNotNull(source6);
                // ي weighs 10 in action 2's sum.
                Interpolation.append(source6.getText(), "ي", target6);
                return;
            case 7:
                ResultFragment fragment7 = this.fragment;
                if (fragment7.hasResult) {
                    TextView label = fragment7.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment7.hasResult = false;
                }
                TextView target7 = fragment7.entryLabel;
                Intrinsics.checkNotNull(target7);
                TextView source7 = fragment7.entryLabel;
                Intrinsics.checkNotNull(source7);
                // إ weighs 1 in action 2's sum.
                Interpolation.append(source7.getText(), "إ", target7);
                return;
            case 8:
                ResultFragment fragment8 = this.fragment;
                if (fragment8.hasResult) {
                    TextView label = fragment8.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment8.hasResult = false;
                }
                TextView target8 = fragment8.entryLabel;
                Intrinsics.checkNotNull(target8);
                TextView source8 = fragment8.entryLabel;
                Intrinsics.checkNotNull(source8);
                // أ weighs 1 in action 2's sum.
                Interpolation.append(source8.getText(), "أ", target8);
                return;
            case 9:
                ResultFragment fragment9 = this.fragment;
                if (fragment9.hasResult) {
                    TextView label = fragment9.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment9.hasResult = false;
                }
                TextView target9 = fragment9.entryLabel;
                Intrinsics.checkNotNull(target9);
                TextView source9 = fragment9.entryLabel;
                Intrinsics.checkNotNull(source9);
                // آ weighs 1 in action 2's sum.
                Interpolation.append(source9.getText(), "آ", target9);
                return;
            // Unlike action 2, the label's full untrimmed text goes to AstroUtils.abjadValue, and
            // whatever int it returns is shown as is, with no mapping of 0 to -1.
            case 10:
                ResultFragment fragment10 = this.fragment;
                fragment10.hasResult = true;
                TextView target10 = fragment10.entryLabel;
                Intrinsics.checkNotNull(target10);
                TextView source10 = fragment10.entryLabel;
                Intrinsics.checkNotNull(source10);
                // The returned int becomes decimal text in the same label, overwriting the entry;
                // the flag set above makes the next letter key blank it.
                target10.setText(Integer.valueOf(AstroUtils.abjadValue(source10.getText().toString())).toString());
                return;
            case 11:
                ResultFragment fragment11 = this.fragment;
                if (fragment11.hasResult) {
                    TextView label = fragment11.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment11.hasResult = false;
                }
                TextView target11 = fragment11.entryLabel;
                Intrinsics.checkNotNull(target11);
                TextView source11 = fragment11.entryLabel;
                Intrinsics.checkNotNull(source11);
                // ة weighs 4 in action 2's sum.
                Interpolation.append(source11.getText(), "ة", target11);
                return;
            case 12:
                ResultFragment fragment12 = this.fragment;
                if (fragment12.hasResult) {
                    TextView label = fragment12.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment12.hasResult = false;
                }
                TextView target12 = fragment12.entryLabel;
                Intrinsics.checkNotNull(target12);
                TextView source12 = fragment12.entryLabel;
                Intrinsics.checkNotNull(source12);
                // ن weighs 2 in action 2's sum, so "نم" sums 2 + 4 = 6.
                Interpolation.append(source12.getText(), "ن", target12);
                return;
            case 13:
                ResultFragment fragment13 = this.fragment;
                if (fragment13.hasResult) {
                    TextView label = fragment13.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment13.hasResult = false;
                }
                TextView target13 = fragment13.entryLabel;
                Intrinsics.checkNotNull(target13);
                TextView source13 = fragment13.entryLabel;
                Intrinsics.checkNotNull(source13);
                // م weighs 4 in action 2's sum.
                Interpolation.append(source13.getText(), "م", target13);
                return;
            case 14:
                ResultFragment fragment14 = this.fragment;
                if (fragment14.hasResult) {
                    TextView label = fragment14.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment14.hasResult = false;
                }
                TextView target14 = fragment14.entryLabel;
                Intrinsics.checkNotNull(target14);
                TextView source14 = fragment14.entryLabel;
                Intrinsics.checkNotNull(source14);
                // ض weighs 8 in action 2's sum.
                Interpolation.append(source14.getText(), "ض", target14);
                return;
            case 15:
                ResultFragment fragment15 = this.fragment;
                if (fragment15.hasResult) {
                    TextView label = fragment15.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment15.hasResult = false;
                }
                TextView target15 = fragment15.entryLabel;
                Intrinsics.checkNotNull(target15);
                TextView source15 = fragment15.entryLabel;
                Intrinsics.checkNotNull(source15);
                // ک weighs 8 in action 2's sum, as does the other kaf from key 18.
                Interpolation.append(source15.getText(), "ک", target15);
                return;
            case 16:
                ResultFragment fragment16 = this.fragment;
                if (fragment16.hasResult) {
                    TextView label = fragment16.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment16.hasResult = false;
                }
                TextView target16 = fragment16.entryLabel;
                Intrinsics.checkNotNull(target16);
                TextView source16 = fragment16.entryLabel;
                Intrinsics.checkNotNull(source16);
                // گ has no case in action 2's table, so it adds 0 there.
                Interpolation.append(source16.getText(), "گ", target16);
                return;
            case 17:
                ResultFragment fragment17 = this.fragment;
                if (fragment17.hasResult) {
                    TextView label = fragment17.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment17.hasResult = false;
                }
                TextView target17 = fragment17.entryLabel;
                Intrinsics.checkNotNull(target17);
                TextView source17 = fragment17.entryLabel;
                Intrinsics.checkNotNull(source17);
                // ظ has no case in action 2's table, so it adds 0 there.
                Interpolation.append(source17.getText(), "ظ", target17);
                return;
            case 18:
                ResultFragment fragment18 = this.fragment;
                if (fragment18.hasResult) {
                    TextView label = fragment18.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment18.hasResult = false;
                }
                TextView target18 = fragment18.entryLabel;
                Intrinsics.checkNotNull(target18);
                TextView source18 = fragment18.entryLabel;
                Intrinsics.checkNotNull(source18);
                // ك weighs 8 in action 2's sum.
                Interpolation.append(source18.getText(), "ك", target18);
                return;
            case 19:
                ResultFragment fragment19 = this.fragment;
                if (fragment19.hasResult) {
                    TextView label = fragment19.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment19.hasResult = false;
                }
                TextView target19 = fragment19.entryLabel;
                Intrinsics.checkNotNull(target19);
                TextView source19 = fragment19.entryLabel;
                Intrinsics.checkNotNull(source19);
                // ط weighs 9 in action 2's sum.
                Interpolation.append(source19.getText(), "ط", target19);
                return;
            case 20:
                ResultFragment fragment20 = this.fragment;
                if (fragment20.hasResult) {
                    TextView label = fragment20.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment20.hasResult = false;
                }
                TextView target20 = fragment20.entryLabel;
                Intrinsics.checkNotNull(target20);
                TextView source20 = fragment20.entryLabel;
                Intrinsics.checkNotNull(source20);
                // ز weighs 7 in action 2's sum.
                Interpolation.append(source20.getText(), "ز", target20);
                return;
            case 21:
                ResultFragment fragment21 = this.fragment;
                if (fragment21.hasResult) {
                    TextView label = fragment21.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment21.hasResult = false;
                }
                TextView target21 = fragment21.entryLabel;
                Intrinsics.checkNotNull(target21);
                TextView source21 = fragment21.entryLabel;
                Intrinsics.checkNotNull(source21);
                // خ has no case in action 2's table, so it adds 0 there.
                Interpolation.append(source21.getText(), "خ", target21);
                return;
            case 22:
                ResultFragment fragment22 = this.fragment;
                if (fragment22.hasResult) {
                    TextView label = fragment22.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment22.hasResult = false;
                }
                TextView target22 = fragment22.entryLabel;
                Intrinsics.checkNotNull(target22);
                TextView source22 = fragment22.entryLabel;
                Intrinsics.checkNotNull(source22);
                // ژ has no case in action 2's table, so it adds 0 there; an entry of only this
                // letter sums 0 and shows -1.
                Interpolation.append(source22.getText(), "ژ", target22);
                return;
            case 23:
                ResultFragment fragment23 = this.fragment;
                if (fragment23.hasResult) {
                    TextView label = fragment23.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment23.hasResult = false;
                }
                TextView target23 = fragment23.entryLabel;
                Intrinsics.checkNotNull(target23);
                TextView source23 = fragment23.entryLabel;
                Intrinsics.checkNotNull(source23);
                // ر weighs 8 in action 2's sum.
                Interpolation.append(source23.getText(), "ر", target23);
                return;
            case 24:
                ResultFragment fragment24 = this.fragment;
                if (fragment24.hasResult) {
                    TextView label = fragment24.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment24.hasResult = false;
                }
                TextView target24 = fragment24.entryLabel;
                Intrinsics.checkNotNull(target24);
                TextView source24 = fragment24.entryLabel;
                Intrinsics.checkNotNull(source24);
                // ذ weighs 4 in action 2's sum.
                Interpolation.append(source24.getText(), "ذ", target24);
                return;
            case 25:
                ResultFragment fragment25 = this.fragment;
                if (fragment25.hasResult) {
                    TextView label = fragment25.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment25.hasResult = false;
                }
                TextView target25 = fragment25.entryLabel;
                Intrinsics.checkNotNull(target25);
                TextView source25 = fragment25.entryLabel;
                Intrinsics.checkNotNull(source25);
                // د weighs 4 in action 2's sum.
                Interpolation.append(source25.getText(), "د", target25);
                return;
            case 26:
                ResultFragment fragment26 = this.fragment;
                if (fragment26.hasResult) {
                    TextView label = fragment26.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment26.hasResult = false;
                }
                TextView target26 = fragment26.entryLabel;
                Intrinsics.checkNotNull(target26);
                TextView source26 = fragment26.entryLabel;
                Intrinsics.checkNotNull(source26);
                // ص weighs 6 in action 2's sum.
                Interpolation.append(source26.getText(), "ص", target26);
                return;
            case 27:
                ResultFragment fragment27 = this.fragment;
                if (fragment27.hasResult) {
                    TextView label = fragment27.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment27.hasResult = false;
                }
                TextView target27 = fragment27.entryLabel;
                Intrinsics.checkNotNull(target27);
                TextView source27 = fragment27.entryLabel;
                Intrinsics.checkNotNull(source27);
                // پ has no case in action 2's table, so it adds 0 there.
                Interpolation.append(source27.getText(), "پ", target27);
                return;
            case 28:
                ResultFragment fragment28 = this.fragment;
                if (fragment28.hasResult) {
                    TextView label = fragment28.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragment28.hasResult = false;
                }
                TextView target28 = fragment28.entryLabel;
                Intrinsics.checkNotNull(target28);
                TextView source28 = fragment28.entryLabel;
                Intrinsics.checkNotNull(source28);
                // This key's mark has no case in action 2's table, so it adds 0 there.
                Interpolation.append(source28.getText(), "ٔ", target28);
                return;
            // Reached by any action outside 0 to 28; the letter ء has no case in action 2's table
            // and adds 0 there.
            default:
                ResultFragment fragmentOther = this.fragment;
                if (fragmentOther.hasResult) {
                    TextView label = fragmentOther.entryLabel;
                    Intrinsics.checkNotNull(label);
                    label.setText("");
                    fragmentOther.hasResult = false;
                }
                TextView targetOther = fragmentOther.entryLabel;
                Intrinsics.checkNotNull(targetOther);
                TextView sourceOther = fragmentOther.entryLabel;
                Intrinsics.checkNotNull(sourceOther);
                Interpolation.append(sourceOther.getText(), "ء", targetOther);
                return;
        }
    }
}
