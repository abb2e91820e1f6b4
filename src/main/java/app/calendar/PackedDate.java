package app.calendar;

import text.StringBuilders;

/**
 * Pairs a value with a kind tag. Only kind 0 prints its fields.
 */
public final class PackedDate {

    public final int kind;
    public final int value;

    public PackedDate(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0: {
                // year, month and day packed into 16, 8 and 8 bits
                // For example, 0x00010203 prints year=1, month=2, dayOfMonth=3. The masks drop
                // sign-extended bits.
                return StringBuilders.appendAndBuild(new StringBuilder("(year=").append(value >> 16 & 0xffff)
                        .append(", month=").append(value >> 8 & 0xff).append(", dayOfMonth="),
                        value & 0xff, ")");
            }
            default:
                return super.toString();
        }
    }
}
