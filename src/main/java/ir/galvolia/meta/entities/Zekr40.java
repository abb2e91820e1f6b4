/*
 * Differs from Zekr in having no id, and its constructor takes name, meaning and then the abjade
 * number. All three fields are final.
 */
package ir.galvolia.meta.entities;

public class Zekr40 {

    private final String zekrName;
    private final String zekrMean;
    private final int abjade;

    public Zekr40(String zekrName, String zekrMean, int abjade) {
        this.zekrName = zekrName;
        this.zekrMean = zekrMean;
        this.abjade = abjade;
    }

    public int Abjade() {
        return this.abjade;
    }

    public String ZakrMean() {
        return this.zekrMean;
    }

    public String ZekrName() {
        return this.zekrName;
    }
}
