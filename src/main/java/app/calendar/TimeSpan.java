/*
 * A signed duration counted in 100-nanosecond ticks (10^7 per second), compared, hashed and tested
 * for equality by that count alone and printed as hours, minutes and seconds.
 */
package app.calendar;

import java.io.Serializable;

import errors.TimeSpanException;

public final class TimeSpan implements Serializable, Cloneable, Comparable
{
    public final long ticks;

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    // 2 days, 6:59:16.048
    public TimeSpan() {
        // The limit is Long.MAX_VALUE / 10000, so multiplying by 10000 cannot overflow; here
        // 197956 s and 48 ms give 197956048 ms.
        long totalMilliseconds = (59 * 60L + (6 * 3600L + 2 * 86400L) + 16) * 1000L + 48;
        if (totalMilliseconds > 922337203685477L || totalMilliseconds < -922337203685477L)
            throw new TimeSpanException("Overflow_TimeSpanTooLong");
        this.ticks = totalMilliseconds * 10000L;
    }

    public final double totalSeconds() {
        return this.ticks * 1e-07;
    }

    @Override
    public final int compareTo(Object value) {
        return Long.compare(this.ticks, ((TimeSpan) value).ticks);
    }

    @Override
    public final boolean equals(Object value) {
        return value instanceof TimeSpan && this.ticks == ((TimeSpan) value).ticks;
    }

    @Override
    public final int hashCode() {
        return (int) (this.ticks >> 32) ^ (int) this.ticks;
    }

    @Override
    public final String toString() {
        // Whole days count as 24 hours each, so hours can pass 23: the no-argument span prints as
        // 54:59:16, without its milliseconds.
        int hours = (int) (this.ticks / 864000000000L) * 24 + (int) ((this.ticks / 36000000000L) % 24L);
        int min = (int) ((this.ticks / 600000000L) % 60L);
        int second = (int) ((this.ticks / 10000000L) % 60L);
        return String.format("%d:%02d:%02d", hours, min, second);
    }
}
