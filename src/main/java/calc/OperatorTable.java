/*
 * Builds a fixed table of eight Operator instances once, in a static block, and resolves a symbol
 * plus an arity to one of them. Only '+' and '-' have unary forms, which are chosen when arity is
 * 1. The other four symbols ignore arity, and any other character yields null.
 */
package calc;

public abstract class OperatorTable {

    public static final Operator[] operators =
            new Operator[8];

    static {
        // Slots are not in opcode order: 0 to 5 hold binary +, -, *, /, ^ and %, and 6 and 7 hold
        // unary minus and plus. Precedences are 500 for additive operators, 1000 for
        // multiplicative ones, 5000 for unary ones and 10000 for ^.
        operators[0] = new Operator("+", 2, true, 500, 0);
        operators[1] = new Operator("-", 2, true, 500, 1);
        operators[6] = new Operator("-", 1, false, 5000, 2);
        operators[7] = new Operator("+", 1, false, 5000, 3);
        operators[2] = new Operator("*", 2, true, 1000, 4);
        operators[3] = new Operator("/", 2, true, 1000, 5);
        operators[4] = new Operator("^", 2, false, 10000, 6);
        operators[5] = new Operator("%", 2, true, 1000, 7);
    }

    public static Operator forSymbol(char c, int arity) {
        final Operator[] operators = OperatorTable.operators;
        switch (c) {
            case '+':
                if (arity==1) {
                    return operators[7];
                } else {
                    return operators[0];
                }
            case '-':
                if (arity==1) {
                    return operators[6];
                } else {
                    return operators[1];
                }
            case '*':
                return operators[2];
            case '/':
                return operators[3];
            case '%':
                return operators[5];
            case '^':
                return operators[4];
        }
        return null;
    }
}
