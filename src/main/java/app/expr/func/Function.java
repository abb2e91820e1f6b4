/*
 * Validates and holds one named function with its argument count and a numeric code, rejecting a
 * negative count or a name that is empty or not identifier-like.
 */
package app.expr.func;

public final class Function {

	public final String name;
	public final int argCount;
	public final int code;

	public Function(final int argCount, final int code, final String name) {
		this.code = code;
		if (argCount < 0) {
			throw new IllegalArgumentException("The number of function arguments can not be less than 0 for '" + name + "'");
		}
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("The function name '" + name + "' is invalid");
		}
		{
			final int len = name.length();
			// Letters and underscores may appear anywhere, but digits only after the first
			// character: "log10" passes, while "2x" and "a-b" throw.
			for (int i = 0; i < len; i++) {
				final char c = name.charAt(i);
				if (!Character.isLetter(c) && '_' != c) {
					if (Character.isDigit(c) && i > 0) {
						continue;
					}
					throw new IllegalArgumentException("The function name '" + name + "' is invalid");
				}
			}
		}
		this.name = name;
		this.argCount = argCount;
	}
}
