/*
 * Builds a Translate from a number, a text and its translation, passed in that order.
 */
package ir.galvolia.meta.entities;

public class Doae extends Translate {

    private int mun;
    private String text;
    private String trans;

    public Doae(int mun, String text, String trans) {
        super(mun, text, trans);
    }

}
