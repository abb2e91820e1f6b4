/*
 * Menu row with an id, a subject, a category id and a type. The constructor takes idCat before
 * type, the reverse of the field order, so arguments must follow the constructor, not the fields.
 */
package ir.galvolia.meta.entities;

public class MnuDoae {

    private int id;
    private final String subject;
    private final int type;
    private final int idCat;

    public MnuDoae(int id, String subject, int idCat, int type) {
        this.id = id;
        this.subject = subject;
        this.type = type;
        this.idCat = idCat;
    }

    public int getId() {
        return id;
    }

    public int getIdCat() {
        return this.idCat;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

}
