/*
 * Builds a fixed table of 23 functions once in a static block and resolves names to its entries.
 * Only pow takes two arguments; every other entry takes one. The codes 0 to 22 each appear once
 * but do not follow the array index, so callers must read a function's code field rather than its
 * position. findFunction compares names exactly and case-sensitively, returning the same shared
 * objects on every call.
 */
package app.expr.func;

public abstract class Functions {
	public static final Function[] functions = new Function[23];

	static {
		functions[0] = new Function(1, 10, "sin");
		functions[1] = new Function(1, 15, "cos");
		functions[2] = new Function(1, 16, "tan");
		functions[3] = new Function(1, 17, "cot");
		functions[4] = new Function(1, 18, "log");
		functions[5] = new Function(1, 21, "log1p");
		functions[6] = new Function(1, 22, "abs");
		functions[7] = new Function(1, 0, "acos");
		functions[8] = new Function(1, 1, "asin");
		functions[9] = new Function(1, 2, "atan");
		functions[10] = new Function(1, 3, "cbrt");
		functions[11] = new Function(1, 9, "ceil");
		functions[12] = new Function(1, 4, "floor");
		functions[13] = new Function(1, 5, "sinh");
		functions[14] = new Function(1, 6, "sqrt");
		functions[15] = new Function(1, 7, "tanh");
		functions[16] = new Function(1, 8, "cosh");
		functions[17] = new Function(2, 11, "pow");
		functions[18] = new Function(1, 12, "exp");
		functions[19] = new Function(1, 13, "expm1");
		functions[20] = new Function(1, 20, "log10");
		functions[21] = new Function(1, 19, "log2");
		functions[22] = new Function(1, 14, "signum");
	}

	/**
	 * Each of the 23 names maps to its array slot by hand, so adding a function means updating
	 * both the table and this chain. A name not listed, such as "Sin", returns null, and a null
	 * name throws NullPointerException.
	 */
	public static Function findFunction(String name) {
		if (name.equals("sin"))
			return functions[0];
		else if (name.equals("cos"))
			return functions[1];
		else if (name.equals("tan"))
			return functions[2];
		else if (name.equals("cot"))
			return functions[3];
		else if (name.equals("asin"))
			return functions[8];
		else if (name.equals("acos"))
			return functions[7];
		else if (name.equals("atan"))
			return functions[9];
		else if (name.equals("sinh"))
			return functions[13];
		else if (name.equals("cosh"))
			return functions[16];
		else if (name.equals("tanh"))
			return functions[15];
		else if (name.equals("abs"))
			return functions[6];
		else if (name.equals("log"))
			return functions[4];
		else if (name.equals("log10"))
			return functions[20];
		else if (name.equals("log2"))
			return functions[21];
		else if (name.equals("log1p"))
			return functions[5];
		else if (name.equals("ceil"))
			return functions[11];
		else if (name.equals("floor"))
			return functions[12];
		else if (name.equals("sqrt"))
			return functions[14];
		else if (name.equals("cbrt"))
			return functions[10];
		else if (name.equals("pow"))
			return functions[17];
		else if (name.equals("exp"))
			return functions[18];
		else if (name.equals("expm1"))
			return functions[19];
		else if (name.equals("signum"))
			return functions[22];
		return null;
	}

}
