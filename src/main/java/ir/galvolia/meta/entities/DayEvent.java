/*
 * Fixed pair of a formatted date string and a description. ScorpioMoonActivity creates one for
 * each entry, each exit and the first-day mark.
 */
package ir.galvolia.meta.entities;

public class DayEvent {
    private final String date;
    private final String dec;

    public DayEvent(String date, String dec) {
        this.date = date;
        this.dec = dec;
    }

    public String getDate() {
        return this.date;
    }

    public String getDec() {
        return this.dec;
    }
}
