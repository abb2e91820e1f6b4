/*
 * One row of the hour list: a slot number from 1 to 12 within its night or day half, the Gregorian
 * start of that slot, and the name from ZodiacHours.planetName. HoursTavizatActivity builds 24 of
 * these, and every field has a setter.
 */
package ir.galvolia.meta.entities;

import app.calendar.GregorianDate;

public class HoursStar {

    private int id;
    private GregorianDate startDate;
    private String star;

    public HoursStar(int id, GregorianDate startDate, String star) {
        this.id = id;
        this.startDate = startDate;
        this.star = star;
    }

    public int getId() {
        return id;
    }

    public String getStar() {
        return star;
    }

    public GregorianDate getStartDate() {
        return startDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setStartDate(GregorianDate startDate) {
        this.startDate = startDate;
    }
}
