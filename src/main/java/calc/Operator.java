/*
 * Represents one arithmetic operator as plain data (symbol, arity, precedence, associativity flag
 * and opcode) and evaluates it in apply, which picks the arithmetic by opcode alone. The symbol,
 * arity and precedence fields take no part in evaluation.
 */
package calc;

public final class Operator {

    public static final char[] symbols = new char[]{
            '+', '-', '*', '/', '%', '^',
            '!', '#', '§', '$', '&', ';',
            ':', '~', '<', '>', '|', '=' };

    public final int opcode;
    public final int arity;
    public final String symbol;
    public final boolean rightAssoc;
    public final int precedence;

    public Operator(String symbol, int arity, boolean rightAssoc, int precedence, int opcode) {
        this.opcode = opcode;
        this.arity = arity;
        this.rightAssoc = rightAssoc;
        this.symbol = symbol;
        this.precedence = precedence;
    }

    /**
     * Unary opcodes 2 and 3 read only values[0], and the rest read values[0] and values[1], so
     * callers must pass at least that many. Any opcode outside 0 to 6 falls to remainder. Division
     * and remainder throw ArithmeticException on a zero divisor instead of yielding infinity or
     * NaN.
     */
    public final double apply(double... values) {
        switch (this.opcode) {
            case 0: // +
                return values[0] + values[1];
            case 1: // -
                return values[0] - values[1];
            case 2: // - Unary
                return -values[0];
            case 3: // + Unary
                return values[0];
            case 4: // *
                return values[0] * values[1];
            case 5: // /
                if (values[1] == 0) throw new ArithmeticException("Division by zero!");
                return values[0] / values[1];
            case 6: // ^
                return Math.pow(values[0], values[1]);
            default: // %
                if (values[1] == 0) throw new ArithmeticException("Division by zero!");
                return values[0] % values[1];
        }
    }
}
