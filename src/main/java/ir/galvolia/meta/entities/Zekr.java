/*
 * Fixed record of an id, an abjade number, a name and a meaning, with no setters. ZakrMean()
 * returns the zekrMean field despite the different spelling.
 */
package ir.galvolia.meta.entities;

public class Zekr {

    private final int id;
    private final int abjade;
    private final String zekrName;
    private final String zekrMean;

    public Zekr(int id, int abjade, String zekrName, String zekrMean) {
        this.id = id;
        this.abjade = abjade;
        this.zekrName = zekrName;
        this.zekrMean = zekrMean;
    }

    public int Abjade() {
        return this.abjade;
    }

    public int Id() {
        return this.id;
    }

    public String ZakrMean() {
        return this.zekrMean;
    }

    public String ZekrName() {
        return this.zekrName;
    }
}
