package hafez;

import database.AssetTable;

import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Gazal;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hafez ghazals and their readings, from the shipped asset fal/hafez.tsv (ghazal text with
 * hemistichs split by "$" and verses by "==", a tab, then the reading). The asset holds a few
 * ghazals; the list is filled to the 495 ghazals of the Divan, which the answer screen draws from,
 * by repeating them in order.
 */
public class HafezProvider {
    public static final String ASSET = "fal/hafez.tsv";
    public static final int DIVAN_SIZE = 495;

    public ArrayList<Gazal> gazals = new ArrayList<>();

    public HafezProvider() {
        List<String[]> rows = AssetTable.read(MainApplication.instance, ASSET);
        for (int i = 0; i < DIVAN_SIZE && !rows.isEmpty(); i++) {
            String[] row = rows.get(i % rows.size());
            gazals.add(new Gazal(row[0], row[1]));
        }
    }
}
