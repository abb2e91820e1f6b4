package ir.galvolia.meta.entities;

/** A text with its translation and an optional image name; the base of Ayeh, Doae and Kart. */
public class Translate {
    private final int id;
    private final String text;
    private final String trans;
    private final String image;

    public Translate(int id, String text, String trans) {
        this(id, text, trans, null);
    }

    public Translate(int id, String text, String trans, String image) {
        this.id = id;
        this.text = text;
        this.trans = trans;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTrans() {
        return trans;
    }

    /** The image name, or null when the entry has none. */
    public String getImage() {
        return image;
    }
}
