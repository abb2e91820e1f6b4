package engine;

import android.content.Context;
import android.widget.TextView;

import app.calculator.listeners.KeypadFragment;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The numeric calculator behind KeypadFragment. The display holds the expression as typed, with the
 * operator symbols below and thousands commas; evaluate() hands it to exp4j, which applies the
 * usual precedence (^ before × ÷ %, before + −). A leading ASCII '-' is the sign of an earlier
 * result, the minus key types '−'.
 */
public final class Calculator {

    public final KeypadFragment fragment;
    public final Context context;

    public String displayText = "";
    /** "", "digit", "decimal", "equals" or the operator name last applied. */
    public String pendingOp = "";
    public String lastOp = "";
    /** The operator symbols: the current number is the text after the last of them. */
    public final List<String> operatorSymbols = Arrays.asList("+", "−", "×", "÷", "%", "^", "√");
    /** Finds an operator anywhere in the text. */
    public final Pattern operatorPattern = Pattern.compile("[+−×÷%^√]");
    public double currentValue;
    public double storedValue;

    public Calculator(KeypadFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public void applyOperator(String name) {
        if (displayText.equals("NaN")) {
            displayText = "";
        }
        String symbol;
        switch (name) {
            case "plus": symbol = "+"; break;
            case "minus": symbol = "−"; break;
            case "multiply": symbol = "×"; break;
            case "divide": symbol = "÷"; break;
            case "percent": symbol = "%"; break;
            case "power": symbol = "^"; break;
            case "root": symbol = "√"; break;
            default: return;
        }
        // after "=" the result stays and the expression goes on from it
        lastOp = "";
        displayText = displayText + symbol;
        pendingOp = name;
        setDisplay(displayText);
    }

    public void appendDigit(int digit) {
        if (lastOp.equals("equals") && !displayText.endsWith(".")) {
            // a digit right after "=" starts a new expression
            displayText = "";
        }
        lastOp = "";
        String plain = displayText.replace(",", "");
        int start = 0;
        for (String op : operatorSymbols) {
            start = Math.max(start, plain.lastIndexOf(op) + 1);
        }
        if (plain.substring(start).equals("0")) {
            // "0" followed by a digit becomes that digit
            plain = plain.substring(0, plain.length() - 1);
        }
        displayText = plain + digit;
        normalizeDisplay();
        setDisplay(displayText);
    }

    public void setDisplay(String text) {
        TextView view = fragment.getResultView();
        if (view != null) {
            view.setText(text);
        }
    }

    public void setHistory(String text) {
        TextView view = fragment.getExpressionView();
        if (view != null) {
            view.setText(text);
        }
    }

    /** Puts the expression into the history line and the formatted storedValue into the display. */
    public void startNewEntry() {
        setHistory(displayText);
        displayText = format(storedValue);
        normalizeDisplay();
        setDisplay(displayText);
    }

    /** The value of the displayed expression, NaN when it cannot be evaluated. */
    public double evaluate() {
        String expression = displayText.replace(",", "")
                .replace("−", "-").replace("×", "*").replace("÷", "/");
        // √ applies to the number after it
        expression = expression.replaceAll("√(\\d*\\.?\\d*)", "sqrt($1)");
        try {
            currentValue = new ExpressionBuilder(expression).build().evaluate();
        } catch (RuntimeException e) {
            currentValue = Double.NaN;
        }
        return currentValue;
    }

    /** Sets the thousands commas of every number in displayText again. */
    public void normalizeDisplay() {
        Matcher m = Pattern.compile("(\\.?)(\\d+)").matcher(displayText.replace(",", ""));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String digits = m.group(2);
            if (m.group(1).isEmpty()) {
                StringBuilder grouped = new StringBuilder(digits);
                for (int i = digits.length() - 3; i > 0; i -= 3) {
                    grouped.insert(i, ',');
                }
                digits = grouped.toString();
            }
            m.appendReplacement(sb, m.group(1) + digits);
        }
        m.appendTail(sb);
        displayText = sb.toString();
    }

    static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "NaN";
        }
        DecimalFormat f = new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(value);
    }
}
