/*
 * Extends Translate with an ayeh number. The constructor passes id, the Arabic text and the
 * translation to Translate and keeps the number here, where it can be read and replaced.
 */
package ir.galvolia.meta.entities;

public class Ayeh extends Translate {

    private int ayeh;

    public Ayeh(int id , int ayeh ,String arab, String trans) {
        super(id , arab ,trans);
        this.ayeh = ayeh;
    }

    public int getAyeh() {
        return ayeh;
    }

    public void setAyeh(int ayeh) {
        this.ayeh = ayeh;
    }
}
