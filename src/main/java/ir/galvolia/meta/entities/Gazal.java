/*
 * Holds two final strings, textGazal and tabir, set once in the constructor and read through
 * TextGazal() and Tabir().
 */
package ir.galvolia.meta.entities;

public class Gazal {

    private final String textGazal;
    private final String tabir;

    public Gazal(String textGazal, String tabir) {
        this.textGazal = textGazal;
        this.tabir = tabir;
    }

    public String Tabir() {
        return tabir;
    }

    public String TextGazal() {
        return textGazal;
    }

}
