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

    public final int action;

    public final ResultFragment fragment;

    /**
     * Instances built with the same fragment share its hasResult flag and entry label, so the
     * result left by one key decides what the next key does.
     */
    public KeypadClickListener(ResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            // Actions 0, 1, 3 to 9, 11 to 28 and the default all run the same clear-then-append
            // steps and differ only in the letter.
            case 0:
                ResultFragment resultFragment = this.fragment;
                // After a result is shown, the next letter key first clears the label and resets
                // the flag, so the new letter starts a fresh entry instead of being joined to the
                // number.
                if (resultFragment.hasResult) {
                    TextView entryLabel = resultFragment.entryLabel;
                    // entryLabel is read and checked before every use; setText would fail on a
                    // null label, so the fragment must have set it before any key is clicked.
                    Intrinsics.checkNotNull(entryLabel);
                    entryLabel.setText("");
                    resultFragment.hasResult = false;
                }
                TextView entryLabel472 = resultFragment.entryLabel;
                Intrinsics.checkNotNull(entryLabel472);
                TextView entryLabel473 = resultFragment.entryLabel;
                Intrinsics.checkNotNull(entryLabel473);
                // The current text and the letter are passed first and the label itself last; both
                // locals read the same field, so the two checks guard one view.
                Interpolation.append(entryLabel473.getText(), "ل", entryLabel472);
                return;
            case 1:
                ResultFragment resultFragment2 = this.fragment;
                if (resultFragment2.hasResult) {
                    TextView entryLabel474 = resultFragment2.entryLabel;
                    Intrinsics.checkNotNull(entryLabel474);
                    entryLabel474.setText("");
                    resultFragment2.hasResult = false;
                }
                TextView entryLabel475 = resultFragment2.entryLabel;
                Intrinsics.checkNotNull(entryLabel475);
                TextView entryLabel476 = resultFragment2.entryLabel;
                Intrinsics.checkNotNull(entryLabel476);
                Interpolation.append(entryLabel476.getText(), "ا", entryLabel475);
                return;
            // Trims the entry, sums the per-letter weights below and writes the sum back into the
            // same label.
            case 2:
                ResultFragment resultFragment3 = this.fragment;
                int i = 0;
                // The flag is raised before the label is overwritten, so the next letter key
                // clears the number instead of appending to it.
                resultFragment3.hasResult = true;
                TextView entryLabel477 = resultFragment3.entryLabel;
                Intrinsics.checkNotNull(entryLabel477);
                TextView entryLabel478 = resultFragment3.entryLabel;
                Intrinsics.checkNotNull(entryLabel478);
                String obj = entryLabel478.getText().toString();
                Intrinsics.checkNotNullParameter(obj, "_name");
                // i walks in from the front and length from the back. z flips once the first
                // non-blank char is found, after which only the back end moves.
                int length = obj.length() - 1;
                int i2 = 0;
                boolean z = false;
                // Runs while the two ends have not crossed; for an empty text length starts at -1,
                // so the loop never runs.
                while (i <= length) {
                    // A char counts as blank when it compares at or below 32, so spaces, tabs and
                    // line breaks are stripped from both ends but kept inside the text.
                    boolean z2 = Intrinsics.compare(obj.charAt(!z ? i : length), 32) <= 0;
                    if (!z) {
                        if (!z2) {
                            z = true;
                        } else {
                            i++;
                        }
                    } else if (!z2) {
                        // The back end has reached a non-blank char, so the range i to length,
                        // inclusive, is final.
                        break;
                    } else {
                        length--;
                    }
                }
                // Example: "  ال " ends with i = 2 and length = 3, so subSequence(2, 4) is "ال".
                // An all-blank text ends with i = length + 1, which gives an empty string.
                String obj2 = obj.subSequence(i, length + 1).toString();
                // An empty trimmed entry skips the sum and leaves i2 at its starting 0, so the
                // check below shows -1.
                if (!Intrinsics.areEqual(obj2, "")) {
                    int length2 = obj2.length();
                    int i3 = 0;
                    while (i2 < length2) {
                        int i4 = i2 + 1;
                        // Each char is looked up alone, so a letter followed by a separate mark
                        // char, such as the one action 28 types, is counted only for the base
                        // letter.
                        String substring = obj2.substring(i2, i4);
                        // For a one-char string hashCode equals that char's value, so each case
                        // label selects a single letter and the equals test confirms the match.
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        // Each letter adds its own weight; letters not listed add nothing.
                        switch (substring.hashCode()) {
                            // The four alif forms all weigh 1, so a name scores the same whichever
                            // of them is typed.
                            case 1570:
                                if (substring.equals("آ")) {
                                    i3 += 1;
                                }
                                break;
                            case 1571:
                                if (substring.equals("أ")) {
                                    i3 += 1;
                                }
                                break;
                            case 1572:
                                if (substring.equals("ؤ")) {
                                    i3 += 6;
                                }
                                break;
                            case 1573:
                                if (substring.equals("إ")) {
                                    i3 += 1;
                                }
                                break;
                            case 1574:
                                if (substring.equals("ئ")) {
                                    // ئ at 11 is the largest weight among the letters these keys
                                    // can type.
                                    i3 += 11;
                                }
                                break;
                            case 1575:
                                if (substring.equals("ا")) {
                                    i3 += 1;
                                }
                                break;
                            case 1576:
                                if (substring.equals("ب")) {
                                    i3 += 2;
                                }
                                break;
                            // ة weighs 4, the same as the ت typed by action 3.
                            case 1577:
                                if (substring.equals("ة")) {
                                    i3 += 4;
                                }
                                break;
                            case 1578:
                                if (substring.equals("ت")) {
                                    i3 += 4;
                                }
                                break;
                            case 1579:
                                if (substring.equals("ث")) {
                                    i3 += 8;
                                }
                                break;
                            case 1580:
                                if (substring.equals("ج")) {
                                    i3 += 3;
                                }
                                break;
                            case 1581:
                                if (substring.equals("ح")) {
                                    i3 += 8;
                                }
                                break;
                            case 1583:
                                if (substring.equals("د")) {
                                    i3 += 4;
                                }
                                break;
                            case 1584:
                                if (substring.equals("ذ")) {
                                    i3 += 4;
                                }
                                break;
                            case 1585:
                                if (substring.equals("ر")) {
                                    i3 += 8;
                                }
                                break;
                            case 1586:
                                if (substring.equals("ز")) {
                                    i3 += 7;
                                }
                                break;
                            case 1589:
                                if (substring.equals("ص")) {
                                    i3 += 6;
                                }
                                break;
                            case 1590:
                                if (substring.equals("ض")) {
                                    i3 += 8;
                                }
                                break;
                            case 1591:
                                if (substring.equals("ط")) {
                                    i3 += 9;
                                }
                                break;
                            case 1593:
                                if (substring.equals("ع")) {
                                    i3 += 10;
                                }
                                break;
                            case 1594:
                                if (substring.equals("غ")) {
                                    i3 += 4;
                                }
                                break;
                            case 1601:
                                if (substring.equals("ف")) {
                                    i3 += 8;
                                }
                                break;
                            case 1602:
                                if (substring.equals("ق")) {
                                    i3 += 4;
                                }
                                break;
                            // ك (action 18) and ک (action 15) both weigh 8, so either key gives
                            // the same total.
                            case 1603:
                                if (substring.equals("ك")) {
                                    i3 += 8;
                                }
                                break;
                            case 1604:
                                if (substring.equals("ل")) {
                                    i3 += 6;
                                }
                                break;
                            case 1605:
                                if (substring.equals("م")) {
                                    i3 += 4;
                                }
                                break;
                            case 1606:
                                if (substring.equals("ن")) {
                                    i3 += 2;
                                }
                                break;
                            case 1607:
                                if (substring.equals("ه")) {
                                    i3 += 5;
                                }
                                break;
                            case 1608:
                                if (substring.equals("و")) {
                                    i3 += 6;
                                }
                                break;
                            // ي and ی both weigh 10; only ي has a key in this listener, as action
                            // 6.
                            case 1610:
                                if (substring.equals("ي")) {
                                    i3 += 10;
                                }
                                break;
                            case 1705:
                                if (substring.equals("ک")) {
                                    i3 += 8;
                                }
                                break;
                            case 1740:
                                if (substring.equals("ی")) {
                                    i3 += 10;
                                }
                                break;
                        }
                        i2 = i4;
                    }
                    // The loop index is no longer needed, so i2 now holds the total. Example: "ال"
                    // sums 1 + 6 = 7, and "ا ل" also gives 7 because the inner space has no
                    // weight. Repeated letters count every time, so "لل" gives 12.
                    i2 = i3;
                }
                // Zero means nothing was weighed: an empty or all-blank entry, or one made only of
                // unlisted letters such as "گ" or "پ". It is shown as -1. Pressing this key again
                // on a shown number also gives -1, because digits have no weight.
                if (i2 == 0) {
                    i2 = -1;
                }
                // The total is written as decimal digits into the entry label itself, replacing
                // what was typed.
                entryLabel477.setText(Integer.valueOf(i2).toString());
                return;
            case 3:
                ResultFragment resultFragment4 = this.fragment;
                if (resultFragment4.hasResult) {
                    TextView entryLabel479 = resultFragment4.entryLabel;
                    Intrinsics.checkNotNull(entryLabel479);
                    entryLabel479.setText("");
                    resultFragment4.hasResult = false;
                }
                TextView entryLabel4710 = resultFragment4.entryLabel;
                Intrinsics.checkNotNull(entryLabel4710);
                TextView entryLabel4711 = resultFragment4.entryLabel;
                Intrinsics.checkNotNull(entryLabel4711);
                Interpolation.append(entryLabel4711.getText(), "ت", entryLabel4710);
                return;
            case 4:
                ResultFragment resultFragment5 = this.fragment;
                if (resultFragment5.hasResult) {
                    TextView entryLabel4712 = resultFragment5.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4712);
                    entryLabel4712.setText("");
                    resultFragment5.hasResult = false;
                }
                TextView entryLabel4713 = resultFragment5.entryLabel;
                Intrinsics.checkNotNull(entryLabel4713);
                TextView entryLabel4714 = resultFragment5.entryLabel;
                Intrinsics.checkNotNull(entryLabel4714);
                Interpolation.append(entryLabel4714.getText(), "ؤ", entryLabel4713);
                return;
            case 5:
                ResultFragment resultFragment6 = this.fragment;
                if (resultFragment6.hasResult) {
                    TextView entryLabel4715 = resultFragment6.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4715);
                    entryLabel4715.setText("");
                    resultFragment6.hasResult = false;
                }
                TextView entryLabel4716 = resultFragment6.entryLabel;
                Intrinsics.checkNotNull(entryLabel4716);
                TextView entryLabel4717 = resultFragment6.entryLabel;
                Intrinsics.checkNotNull(entryLabel4717);
                Interpolation.append(entryLabel4717.getText(), "ئ", entryLabel4716);
                return;
            case 6:
                ResultFragment resultFragment7 = this.fragment;
                if (resultFragment7.hasResult) {
                    TextView entryLabel4718 = resultFragment7.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4718);
                    entryLabel4718.setText("");
                    resultFragment7.hasResult = false;
                }
                TextView entryLabel4719 = resultFragment7.entryLabel;
                Intrinsics.checkNotNull(entryLabel4719);
                TextView entryLabel4720 = resultFragment7.entryLabel;
                Intrinsics.checkNotNull(entryLabel4720);
                Interpolation.append(entryLabel4720.getText(), "ي", entryLabel4719);
                return;
            case 7:
                ResultFragment resultFragment8 = this.fragment;
                if (resultFragment8.hasResult) {
                    TextView entryLabel4721 = resultFragment8.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4721);
                    entryLabel4721.setText("");
                    resultFragment8.hasResult = false;
                }
                TextView entryLabel4722 = resultFragment8.entryLabel;
                Intrinsics.checkNotNull(entryLabel4722);
                TextView entryLabel4723 = resultFragment8.entryLabel;
                Intrinsics.checkNotNull(entryLabel4723);
                Interpolation.append(entryLabel4723.getText(), "إ", entryLabel4722);
                return;
            case 8:
                ResultFragment resultFragment9 = this.fragment;
                if (resultFragment9.hasResult) {
                    TextView entryLabel4724 = resultFragment9.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4724);
                    entryLabel4724.setText("");
                    resultFragment9.hasResult = false;
                }
                TextView entryLabel4725 = resultFragment9.entryLabel;
                Intrinsics.checkNotNull(entryLabel4725);
                TextView entryLabel4726 = resultFragment9.entryLabel;
                Intrinsics.checkNotNull(entryLabel4726);
                Interpolation.append(entryLabel4726.getText(), "أ", entryLabel4725);
                return;
            case 9:
                ResultFragment resultFragment10 = this.fragment;
                if (resultFragment10.hasResult) {
                    TextView entryLabel4727 = resultFragment10.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4727);
                    entryLabel4727.setText("");
                    resultFragment10.hasResult = false;
                }
                TextView entryLabel4728 = resultFragment10.entryLabel;
                Intrinsics.checkNotNull(entryLabel4728);
                TextView entryLabel4729 = resultFragment10.entryLabel;
                Intrinsics.checkNotNull(entryLabel4729);
                Interpolation.append(entryLabel4729.getText(), "آ", entryLabel4728);
                return;
            // Unlike the letter keys, this raises hasResult without clearing first, then replaces
            // the whole entry with the value AstroUtils.abjadValue returns for it.
            case 10:
                ResultFragment resultFragment11 = this.fragment;
                resultFragment11.hasResult = true;
                TextView entryLabel4730 = resultFragment11.entryLabel;
                Intrinsics.checkNotNull(entryLabel4730);
                TextView entryLabel4731 = resultFragment11.entryLabel;
                Intrinsics.checkNotNull(entryLabel4731);
                // The text is read before setText runs, so the value is computed from the entry as
                // typed.
                entryLabel4730.setText(Integer.valueOf(AstroUtils.abjadValue(entryLabel4731.getText().toString())).toString());
                return;
            case 11:
                ResultFragment resultFragment12 = this.fragment;
                if (resultFragment12.hasResult) {
                    TextView entryLabel4732 = resultFragment12.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4732);
                    entryLabel4732.setText("");
                    resultFragment12.hasResult = false;
                }
                TextView entryLabel4733 = resultFragment12.entryLabel;
                Intrinsics.checkNotNull(entryLabel4733);
                TextView entryLabel4734 = resultFragment12.entryLabel;
                Intrinsics.checkNotNull(entryLabel4734);
                Interpolation.append(entryLabel4734.getText(), "ة", entryLabel4733);
                return;
            case 12:
                ResultFragment resultFragment13 = this.fragment;
                if (resultFragment13.hasResult) {
                    TextView entryLabel4735 = resultFragment13.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4735);
                    entryLabel4735.setText("");
                    resultFragment13.hasResult = false;
                }
                TextView entryLabel4736 = resultFragment13.entryLabel;
                Intrinsics.checkNotNull(entryLabel4736);
                TextView entryLabel4737 = resultFragment13.entryLabel;
                Intrinsics.checkNotNull(entryLabel4737);
                Interpolation.append(entryLabel4737.getText(), "ن", entryLabel4736);
                return;
            case 13:
                ResultFragment resultFragment14 = this.fragment;
                if (resultFragment14.hasResult) {
                    TextView entryLabel4738 = resultFragment14.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4738);
                    entryLabel4738.setText("");
                    resultFragment14.hasResult = false;
                }
                TextView entryLabel4739 = resultFragment14.entryLabel;
                Intrinsics.checkNotNull(entryLabel4739);
                TextView entryLabel4740 = resultFragment14.entryLabel;
                Intrinsics.checkNotNull(entryLabel4740);
                Interpolation.append(entryLabel4740.getText(), "م", entryLabel4739);
                return;
            case 14:
                ResultFragment resultFragment15 = this.fragment;
                if (resultFragment15.hasResult) {
                    TextView entryLabel4741 = resultFragment15.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4741);
                    entryLabel4741.setText("");
                    resultFragment15.hasResult = false;
                }
                TextView entryLabel4742 = resultFragment15.entryLabel;
                Intrinsics.checkNotNull(entryLabel4742);
                TextView entryLabel4743 = resultFragment15.entryLabel;
                Intrinsics.checkNotNull(entryLabel4743);
                Interpolation.append(entryLabel4743.getText(), "ض", entryLabel4742);
                return;
            case 15:
                ResultFragment resultFragment16 = this.fragment;
                if (resultFragment16.hasResult) {
                    TextView entryLabel4744 = resultFragment16.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4744);
                    entryLabel4744.setText("");
                    resultFragment16.hasResult = false;
                }
                TextView entryLabel4745 = resultFragment16.entryLabel;
                Intrinsics.checkNotNull(entryLabel4745);
                TextView entryLabel4746 = resultFragment16.entryLabel;
                Intrinsics.checkNotNull(entryLabel4746);
                Interpolation.append(entryLabel4746.getText(), "ک", entryLabel4745);
                return;
            // گ has no case in action 2's table, so it adds 0 to that total.
            case 16:
                ResultFragment resultFragment17 = this.fragment;
                if (resultFragment17.hasResult) {
                    TextView entryLabel4747 = resultFragment17.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4747);
                    entryLabel4747.setText("");
                    resultFragment17.hasResult = false;
                }
                TextView entryLabel4748 = resultFragment17.entryLabel;
                Intrinsics.checkNotNull(entryLabel4748);
                TextView entryLabel4749 = resultFragment17.entryLabel;
                Intrinsics.checkNotNull(entryLabel4749);
                Interpolation.append(entryLabel4749.getText(), "گ", entryLabel4748);
                return;
            // ظ has no case in action 2's table and adds 0 to its total.
            case 17:
                ResultFragment resultFragment18 = this.fragment;
                if (resultFragment18.hasResult) {
                    TextView entryLabel4750 = resultFragment18.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4750);
                    entryLabel4750.setText("");
                    resultFragment18.hasResult = false;
                }
                TextView entryLabel4751 = resultFragment18.entryLabel;
                Intrinsics.checkNotNull(entryLabel4751);
                TextView entryLabel4752 = resultFragment18.entryLabel;
                Intrinsics.checkNotNull(entryLabel4752);
                Interpolation.append(entryLabel4752.getText(), "ظ", entryLabel4751);
                return;
            case 18:
                ResultFragment resultFragment19 = this.fragment;
                if (resultFragment19.hasResult) {
                    TextView entryLabel4753 = resultFragment19.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4753);
                    entryLabel4753.setText("");
                    resultFragment19.hasResult = false;
                }
                TextView entryLabel4754 = resultFragment19.entryLabel;
                Intrinsics.checkNotNull(entryLabel4754);
                TextView entryLabel4755 = resultFragment19.entryLabel;
                Intrinsics.checkNotNull(entryLabel4755);
                Interpolation.append(entryLabel4755.getText(), "ك", entryLabel4754);
                return;
            case 19:
                ResultFragment resultFragment20 = this.fragment;
                if (resultFragment20.hasResult) {
                    TextView entryLabel4756 = resultFragment20.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4756);
                    entryLabel4756.setText("");
                    resultFragment20.hasResult = false;
                }
                TextView entryLabel4757 = resultFragment20.entryLabel;
                Intrinsics.checkNotNull(entryLabel4757);
                TextView entryLabel4758 = resultFragment20.entryLabel;
                Intrinsics.checkNotNull(entryLabel4758);
                Interpolation.append(entryLabel4758.getText(), "ط", entryLabel4757);
                return;
            case 20:
                ResultFragment resultFragment21 = this.fragment;
                if (resultFragment21.hasResult) {
                    TextView entryLabel4759 = resultFragment21.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4759);
                    entryLabel4759.setText("");
                    resultFragment21.hasResult = false;
                }
                TextView entryLabel4760 = resultFragment21.entryLabel;
                Intrinsics.checkNotNull(entryLabel4760);
                TextView entryLabel4761 = resultFragment21.entryLabel;
                Intrinsics.checkNotNull(entryLabel4761);
                Interpolation.append(entryLabel4761.getText(), "ز", entryLabel4760);
                return;
            // خ is not weighted by action 2 and adds 0 to that total.
            case 21:
                ResultFragment resultFragment22 = this.fragment;
                if (resultFragment22.hasResult) {
                    TextView entryLabel4762 = resultFragment22.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4762);
                    entryLabel4762.setText("");
                    resultFragment22.hasResult = false;
                }
                TextView entryLabel4763 = resultFragment22.entryLabel;
                Intrinsics.checkNotNull(entryLabel4763);
                TextView entryLabel4764 = resultFragment22.entryLabel;
                Intrinsics.checkNotNull(entryLabel4764);
                Interpolation.append(entryLabel4764.getText(), "خ", entryLabel4763);
                return;
            // ژ is not weighted by action 2 and adds 0 to that total.
            case 22:
                ResultFragment resultFragment23 = this.fragment;
                if (resultFragment23.hasResult) {
                    TextView entryLabel4765 = resultFragment23.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4765);
                    entryLabel4765.setText("");
                    resultFragment23.hasResult = false;
                }
                TextView entryLabel4766 = resultFragment23.entryLabel;
                Intrinsics.checkNotNull(entryLabel4766);
                TextView entryLabel4767 = resultFragment23.entryLabel;
                Intrinsics.checkNotNull(entryLabel4767);
                Interpolation.append(entryLabel4767.getText(), "ژ", entryLabel4766);
                return;
            case 23:
                ResultFragment resultFragment24 = this.fragment;
                if (resultFragment24.hasResult) {
                    TextView entryLabel4768 = resultFragment24.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4768);
                    entryLabel4768.setText("");
                    resultFragment24.hasResult = false;
                }
                TextView entryLabel4769 = resultFragment24.entryLabel;
                Intrinsics.checkNotNull(entryLabel4769);
                TextView entryLabel4770 = resultFragment24.entryLabel;
                Intrinsics.checkNotNull(entryLabel4770);
                Interpolation.append(entryLabel4770.getText(), "ر", entryLabel4769);
                return;
            case 24:
                ResultFragment resultFragment25 = this.fragment;
                if (resultFragment25.hasResult) {
                    TextView entryLabel4771 = resultFragment25.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4771);
                    entryLabel4771.setText("");
                    resultFragment25.hasResult = false;
                }
                TextView entryLabel4772 = resultFragment25.entryLabel;
                Intrinsics.checkNotNull(entryLabel4772);
                TextView entryLabel4773 = resultFragment25.entryLabel;
                Intrinsics.checkNotNull(entryLabel4773);
                Interpolation.append(entryLabel4773.getText(), "ذ", entryLabel4772);
                return;
            case 25:
                ResultFragment resultFragment26 = this.fragment;
                if (resultFragment26.hasResult) {
                    TextView entryLabel4774 = resultFragment26.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4774);
                    entryLabel4774.setText("");
                    resultFragment26.hasResult = false;
                }
                TextView entryLabel4775 = resultFragment26.entryLabel;
                Intrinsics.checkNotNull(entryLabel4775);
                TextView entryLabel4776 = resultFragment26.entryLabel;
                Intrinsics.checkNotNull(entryLabel4776);
                Interpolation.append(entryLabel4776.getText(), "د", entryLabel4775);
                return;
            case 26:
                ResultFragment resultFragment27 = this.fragment;
                if (resultFragment27.hasResult) {
                    TextView entryLabel4777 = resultFragment27.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4777);
                    entryLabel4777.setText("");
                    resultFragment27.hasResult = false;
                }
                TextView entryLabel4778 = resultFragment27.entryLabel;
                Intrinsics.checkNotNull(entryLabel4778);
                TextView entryLabel4779 = resultFragment27.entryLabel;
                Intrinsics.checkNotNull(entryLabel4779);
                Interpolation.append(entryLabel4779.getText(), "ص", entryLabel4778);
                return;
            // پ is not weighted by action 2 and adds 0 to that total.
            case 27:
                ResultFragment resultFragment28 = this.fragment;
                if (resultFragment28.hasResult) {
                    TextView entryLabel4780 = resultFragment28.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4780);
                    entryLabel4780.setText("");
                    resultFragment28.hasResult = false;
                }
                TextView entryLabel4781 = resultFragment28.entryLabel;
                Intrinsics.checkNotNull(entryLabel4781);
                TextView entryLabel4782 = resultFragment28.entryLabel;
                Intrinsics.checkNotNull(entryLabel4782);
                Interpolation.append(entryLabel4782.getText(), "پ", entryLabel4781);
                return;
            // Appends a separate mark char; action 2 gives it weight 0 and does not fold it into
            // the letter before it.
            case 28:
                ResultFragment resultFragment29 = this.fragment;
                if (resultFragment29.hasResult) {
                    TextView entryLabel4783 = resultFragment29.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4783);
                    entryLabel4783.setText("");
                    resultFragment29.hasResult = false;
                }
                TextView entryLabel4784 = resultFragment29.entryLabel;
                Intrinsics.checkNotNull(entryLabel4784);
                TextView entryLabel4785 = resultFragment29.entryLabel;
                Intrinsics.checkNotNull(entryLabel4785);
                Interpolation.append(entryLabel4785.getText(), "ٔ", entryLabel4784);
                return;
            // Every action outside 0 to 28 lands here and types ء, which action 2 also weighs as
            // 0.
            default:
                ResultFragment resultFragment30 = this.fragment;
                if (resultFragment30.hasResult) {
                    TextView entryLabel4786 = resultFragment30.entryLabel;
                    Intrinsics.checkNotNull(entryLabel4786);
                    entryLabel4786.setText("");
                    resultFragment30.hasResult = false;
                }
                TextView entryLabel4787 = resultFragment30.entryLabel;
                Intrinsics.checkNotNull(entryLabel4787);
                TextView entryLabel4788 = resultFragment30.entryLabel;
                Intrinsics.checkNotNull(entryLabel4788);
                Interpolation.append(entryLabel4788.getText(), "ء", entryLabel4787);
                return;
        }
    }
}
