/*
 * Provides an abstract date whose identity and ordering rest only on its tick count. Subclasses
 * supply ticks() and the calendar fields, and this class builds comparison, equality, hashing,
 * cloning and text formatting on top of them.
 */
package app.calendar;

import java.io.Serializable;

public abstract class BaseDate implements Serializable, Cloneable, Comparable {
    public static boolean isGreaterOrEqual(GregorianDate d1, GregorianDate d2) {
        return d1.ticks() >= d2.ticks();
    }

    public static boolean isLessThan(BaseDate d1, BaseDate d2) {
        return d1.ticks() < d2.ticks();
    }

    public static boolean isLessOrEqual(GregorianDate d1, GregorianDate d2) {
        return d1.ticks() <= d2.ticks();
    }

    public static TimeSpan subtract(GregorianDate d, GregorianDate d2) {
        return new TimeSpan(d.ticks() - d2.ticks());
    }

    public abstract int day();

    public abstract int hour();

    public abstract int minute();

    public abstract int month();

    public abstract int second();

    public abstract long ticks();

    public abstract int year();

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // Object.clone cannot throw here because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    /**
     * Compares tick counts only, so dates of different subclasses order by the instant they
     * denote. A non-BaseDate argument fails the cast.
     */
    public final int compareTo(Object obj) {
        long ticks = ((BaseDate) obj).ticks();
        long ownTicks = ticks();
        if (ownTicks > ticks) {
            return 1;
        }
        return ownTicks < ticks ? -1 : 0;
    }

    /**
     * Two dates are equal exactly when the other object is a BaseDate with the same ticks,
     * whatever its subclass.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof BaseDate) || ticks() != ((BaseDate) obj).ticks()) {
            return false;
        }
        return true;
    }

    public final String formatTime() {
        return String.format("%02d", hour()) + ":" + String.format("%02d", minute()) + ":" + String.format("%02d", second());
    }

    /**
     * Folds the high and low 32 bits of ticks together with XOR, which matches equals because both
     * depend only on ticks.
     */
    public final int hashCode() {
        long ticks = ticks();
        return (int) (ticks >> 32) ^ ((int) ticks);
    }

    public final String formatDate() {
        return year() + "/" + month() + "/" + day();
    }

    public final String formatShortTime() {
        return String.format("%02d", hour()) + ":" + String.format("%02d", minute());
    }

    public final String toString() {
        return year() + "/" + month() + "/" + day() + "  " + hour() + ":" + minute() + ":" + second();
    }
}
