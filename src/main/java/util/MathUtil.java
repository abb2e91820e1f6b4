package util;

public final class MathUtil {
    private MathUtil() {
    }

    /** One term of a periodic series: acc + coefficient * sin(x). */
    public static double addSinTerm(double x, double coefficient, double acc) {
        return acc + coefficient * Math.sin(x);
    }
}
