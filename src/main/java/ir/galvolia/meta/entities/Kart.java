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
}
