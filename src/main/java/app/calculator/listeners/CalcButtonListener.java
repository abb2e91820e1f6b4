/*
 * Turns keypad presses into edits of one Calculator, which is fetched from the host fragment on
 * each click. The action number fixed at construction picks the behaviour. Actions 0 and 3 to 8
 * pass an operator name to applyOperator, 1 reads the pressed view's id to enter a digit or a
 * decimal point, 2 evaluates, and any other value deletes. The digit, decimal and equals paths
 * read and write displayText, pendingOp and lastOp directly before calling setDisplay or
 * appendDigit.
 */
package app.calculator.listeners;

import ir.galvolia.meta.R;
import engine.Calculator;

import android.view.View;

import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CalcButtonListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: 0 to 8 have fixed meanings, and every other value means delete.
     */
    public final int action;
    public final KeypadFragment host;

    public CalcButtonListener(KeypadFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Fallback for delete: it stays "0" when removing the last character leaves nothing.
        String text = "0";
        CharSequence trimmed = "";
        KeypadFragment fragment = this.host;
        switch (this.action) {
            case 0:
                fragment.getCalculator().applyOperator("plus");
                return;
            case 1:
                Calculator calculator = fragment.getCalculator();
                int id = v.getId();
                // A display reading exactly "NaN" is emptied first, so the key starts a fresh
                // number instead of extending "NaN".
                if (Intrinsics.areEqual(calculator.displayText, "NaN")) {
                    calculator.displayText = "";
                }
                // A number entered right after equals is recorded in lastOp before pendingOp is
                // overwritten. pendingOp becomes "digit" for every id, including a refused zero
                // and ids matching no key.
                if (calculator.pendingOp.equals("equals")) {
                    calculator.lastOp = "equals";
                }
                calculator.pendingOp = "digit";
                List<String> list = calculator.operatorSymbols;
                // The decimal key works only on the number being typed. With no operator symbol
                // present, lastIndexOfAny gives -1, so the token is the whole cleaned text, and an
                // empty display gives an empty token.
                if (id == R.id.CalcButtonDecimal) {
                    // Leading minus signs and commas are removed before the search, so "-1,234" is
                    // searched as "1234".
                    String cleaned = StringsKt.replace(StringsKt.trimStart(calculator.displayText, '-'), ",", "", false);
                    // token is the tail of the cleaned text after the index lastIndexOfAny returns for
                    // the list; the decimal rules below look only at it.
                    String token = cleaned.substring(StringsKt.lastIndexOfAny(cleaned, list, cleaned.length() - 1, false) + 1);
                    Intrinsics.checkNotNullExpressionValue(token, "substring(...)");
                    decimal:
                    {
                        // A token that already holds a point gets nothing added, but pendingOp
                        // still becomes "decimal" and the display is redrawn.
                        if (!StringsKt.contains(token, ".", false)) {
                            // A lone "0" token with no operatorPattern match in the whole text turns
                            // the display into "0.". An empty token gets "0." appended, and any
                            // other token gets ".".
                            if (token.equals("0")) {
                                // If the pattern matches anywhere in cleaned, control falls
                                // through and "." is appended after the zero. The whole display is
                                // replaced here, so a "-0" display also becomes "0." without its
                                // sign.
                                Pattern pattern = calculator.operatorPattern;
                                Intrinsics.checkNotNullParameter(pattern, "nativePattern");
                                // A lone zero with no operator becomes "0."
                                if (!pattern.matcher(cleaned).find()) {
                                    calculator.displayText = "0.";
                                    break decimal;
                                }
                            }
                            if (token.equals("")) {
                                // Example: when the last character is an operator symbol, the
                                // token is empty and "0." is added, and an empty display becomes
                                // "0.".
                                calculator.displayText = Intrinsics.stringPlus(calculator.displayText, "0.");
                            } else {
                                calculator.displayText = Intrinsics.stringPlus(calculator.displayText, ".");
                            }
                        }
                    }
                    calculator.pendingOp = "decimal";
                    calculator.setDisplay(calculator.displayText);
                    return;
                }
                if (id == R.id.CalcButtonZero) {
                    String cleaned = StringsKt.replace(StringsKt.trimStart(calculator.displayText, '-'), ",", "", false);
                    String token = cleaned.substring(StringsKt.lastIndexOfAny(cleaned, list, cleaned.length() - 1, false) + 1);
                    Intrinsics.checkNotNullExpressionValue(token, "substring(...)");
                    // A zero is refused when the token is exactly "0", which keeps a number from
                    // starting with "00", unless contains finds "." in it.
                    if (!token.equals("0") || StringsKt.contains(token, ".", false)) {
                        calculator.appendDigit(0);
                        return;
                    }
                    // Example: a token "0" reaches this return and the press is dropped, while
                    // tokens "", "10" or "0.5" took the appendDigit branch above.
                    return;
                }
                // Keys one to nine append their digit with no check. An unknown id returns with
                // only the pendingOp and lastOp changes above.
                if (id == R.id.CalcButtonOne) {
                    calculator.appendDigit(1);
                    return;
                }
                if (id == R.id.CalcButtonTwo) {
                    calculator.appendDigit(2);
                    return;
                }
                if (id == R.id.CalcButtonThree) {
                    calculator.appendDigit(3);
                    return;
                }
                if (id == R.id.CalcButtonFour) {
                    calculator.appendDigit(4);
                    return;
                }
                if (id == R.id.CalcButtonFive) {
                    calculator.appendDigit(5);
                    return;
                }
                if (id == R.id.CalcButtonSix) {
                    calculator.appendDigit(6);
                    return;
                }
                if (id == R.id.CalcButtonSeven) {
                    calculator.appendDigit(7);
                    return;
                }
                if (id == R.id.CalcButtonEight) {
                    calculator.appendDigit(8);
                    return;
                } else if (id == R.id.CalcButtonNine) {
                    calculator.appendDigit(9);
                    return;
                } else {
                    return;
                }
            case 2:
                // Equals: a pending "equals" first starts a new entry. The test below then reads
                // pendingOp again, after startNewEntry() may have changed it.
                Calculator calculator2 = fragment.getCalculator();
                if (Intrinsics.areEqual(calculator2.pendingOp, "equals")) {
                    calculator2.startNewEntry();
                }
                // The expression is evaluated only after a digit or decimal entry. Its value goes
                // to storedValue, a new entry starts and pendingOp becomes "equals"; any other
                // pendingOp leaves everything as it is.
                if (Intrinsics.areEqual(calculator2.pendingOp, "digit") || Intrinsics.areEqual(calculator2.pendingOp, "decimal")) {
                    calculator2.storedValue = calculator2.evaluate();
                    calculator2.startNewEntry();
                    calculator2.pendingOp = "equals";
                    return;
                }
                return;
            case 3:
                fragment.getCalculator().applyOperator("minus");
                return;
            case 4:
                fragment.getCalculator().applyOperator("multiply");
                return;
            case 5:
                fragment.getCalculator().applyOperator("divide");
                return;
            case 6:
                fragment.getCalculator().applyOperator("percent");
                return;
            case 7:
                fragment.getCalculator().applyOperator("power");
                return;
            case 8:
                fragment.getCalculator().applyOperator("root");
                return;
            default:
                Calculator calculator3 = fragment.getCalculator();
                // Delete: dropLast removes one character, and if that leaves nothing, text keeps
                // "0". Example: "1,234" becomes "1,23", and "7" becomes "0".
                String dropped = StringsKt.dropLast(calculator3.displayText, 1);
                if (!dropped.equals("")) {
                    text = dropped;
                }
                // Strip trailing separators
                char[] separators = {','};
                int end = text.length() - 1;
                if (end >= 0) {
                    // Walks back from the end over commas, so "1,234,," keeps "1,234". Text made
                    // only of commas leaves trimmed empty.
                    while (true) {
                        int previous = end - 1;
                        char current = text.charAt(end);
                        // match indexes separators and ends at 0 when current is a comma, or at -1
                        // when it is not.
                        int match = 0;
                        while (true) {
                            if (match >= 1) {
                                match = -1;
                                break;
                            } else if (current == separators[match]) {
                                break;
                            } else {
                                match++;
                            }
                        }
                        // A match of -1 means the character is kept, so trimmed takes the text up
                        // to and including it.
                        if (!(match >= 0)) {
                            trimmed = text.subSequence(0, end + 1);
                            break;
                        } else if (previous < 0) {
                            break;
                        }
                        end = previous;
                    }
                }
                calculator3.displayText = trimmed.toString();
                // normalizeDisplay() runs on the trimmed text before the view is refreshed from
                // whatever it leaves in displayText.
                calculator3.normalizeDisplay();
                calculator3.setDisplay(calculator3.displayText);
                return;
        }
    }
}
