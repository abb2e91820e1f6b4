package ir.galvolia.meta.entities;

public class Kart extends Translate {

    private int id;
    private String titr;
    private String matn;
    private String imageKart;

    /**
     * The image comes second here but last in the Translate call.
     */
    public Kart(int id, String imageKart, String titr, String matn) {
        super(id, titr, matn, imageKart);
    }

    // A card is the same card as another with its id, so a spread never holds one card twice.
    @Override
    public boolean equals(Object other) {
        return other instanceof Kart && ((Kart) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
