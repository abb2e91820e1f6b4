package app.calculator.listeners;

import ir.galvolia.meta.R;
import engine.Calculator;

import android.view.View;

import java.util.List;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Actions 0 and 3 to 8 pass an operator name to applyOperator. Action 1 handles digit and decimal
 * keys by view id, action 2 is equals, and any other action trims trailing commas from the
 * display.
 */
public final class CalcButtonListener implements View.OnClickListener {

    public final int action;
    public final KeypadFragment host;

    public CalcButtonListener(KeypadFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        String str = "0";
        CharSequence sequence = "";
        KeypadFragment fragment = this.host;
        switch (this.action) {
            case 0:
                fragment.getCalculator().applyOperator("plus");
                return;
            case 1:
                Calculator calculator = fragment.getCalculator();
                int id = v.getId();
                // A "NaN" left over from an earlier result is dropped so the new input starts on
                // empty text.
                if (Intrinsics.areEqual(calculator.displayText, "NaN")) {
                    calculator.displayText = "";
                }
                // lastOp keeps the "equals" marker before pendingOp is overwritten below.
                if (calculator.pendingOp.equals("equals")) {
                    calculator.lastOp = "equals";
                }
                // This is set before the id is checked, so even an unrecognised id leaves
                // pendingOp as "digit".
                calculator.pendingOp = "digit";
                List<String> list = calculator.operatorSymbols;
                if (id == R.id.CalcButtonDecimal) {
                    String replace = StringsKt.replace(StringsKt.trimStart(calculator.displayText, '-'), ",", "", false);
                    // token is the tail of the cleaned text after the index lastIndexOfAny returns for
                    // the list; the decimal rules below look only at it.
                    String token = replace.substring(StringsKt.lastIndexOfAny(replace, list, replace.length() - 1, false) + 1);
                    Intrinsics.checkNotNullExpressionValue(token, "substring(...)");
                    decimal:
                    {
                        if (!StringsKt.contains(token, ".", false)) {
                            // A lone "0" token with no operatorPattern match in the whole text turns
                            // the display into "0.". An empty token gets "0." appended, and any
                            // other token gets ".".
                            if (token.equals("0")) {
                                Pattern pattern = calculator.operatorPattern;
                                Intrinsics.checkNotNullParameter(pattern, "nativePattern");
                                // A lone zero with no operator becomes "0."
                                if (!pattern.matcher(replace).find()) {
                                    calculator.displayText = "0.";
                                    break decimal;
                                }
                            }
                            if (token.equals("")) {
                                calculator.displayText = Intrinsics.stringPlus(calculator.displayText, "0.");
                            } else {
                                calculator.displayText = Intrinsics.stringPlus(calculator.displayText, ".");
                            }
                        }
                    }
                    // Marked "decimal" even when no point was added.
                    calculator.pendingOp = "decimal";
                    calculator.setDisplay(calculator.displayText);
                    return;
                }
                if (id == R.id.CalcButtonZero) {
                    String replace2 = StringsKt.replace(StringsKt.trimStart(calculator.displayText, '-'), ",", "", false);
                    String token2 = replace2.substring(StringsKt.lastIndexOfAny(replace2, list, replace2.length() - 1, false) + 1);
                    Intrinsics.checkNotNullExpressionValue(token2, "substring(...)");
                    // A zero is refused when the token is exactly "0", which keeps a number from
                    // starting with "00", unless contains finds "." in it.
                    if (!token2.equals("0") || StringsKt.contains(token2, ".", false)) {
                        calculator.appendDigit(0);
                        return;
                    }
                    return;
                }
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
                Calculator calculator2 = fragment.getCalculator();
                if (Intrinsics.areEqual(calculator2.pendingOp, "equals")) {
                    calculator2.startNewEntry();
                }
                // Evaluation happens only right after a digit or a decimal point; after an
                // operator, equals changes nothing.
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
                // Empty text falls back to "0" as the string to trim.
                String token3 = StringsKt.dropLast(calculator3.displayText, 1);
                if (!token3.equals("")) {
                    str = token3;
                }
                // Strip trailing separators
                char[] chars = {','};
                int length = str.length() - 1;
                if (length >= 0) {
                    // Walks back from the end over commas, so "1,234,," keeps "1,234". Text made
                    // only of commas leaves sequence empty.
                    while (true) {
                        int previous = length - 1;
                        char charAt = str.charAt(length);
                        int length2 = 0;
                        while (true) {
                            if (length2 >= 1) {
                                length2 = -1;
                                break;
                            } else if (charAt == chars[length2]) {
                                break;
                            } else {
                                length2++;
                            }
                        }
                        if (!(length2 >= 0)) {
                            sequence = str.subSequence(0, length + 1);
                            break;
                        } else if (previous < 0) {
                            break;
                        }
                        length = previous;
                    }
                }
                calculator3.displayText = sequence.toString();
                calculator3.normalizeDisplay();
                calculator3.setDisplay(calculator3.displayText);
                return;
        }
    }
}
