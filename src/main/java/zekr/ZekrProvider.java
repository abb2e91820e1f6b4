package zekr;

import database.AssetTable;

import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Zekr;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The zekr names the need-zekr form (form 3) reads in blocks of ten: block k is entries
 * (k - 1) * 10 to k * 10 - 1, 100 blocks in all. The shipped asset fal/zekr.tsv (id, abjad value,
 * name, meaning) holds a few whole blocks; the list is filled to the 1000 entries the form indexes
 * by repeating them in order, so every block number still gives ten names.
 */
public class ZekrProvider {
    public static final String ASSET = "fal/zekr.tsv";
    public static final int LIST_SIZE = 1000;

    public List<Zekr> zekrList = new ArrayList<>();

    public void loadZekrs() {
        List<String[]> rows = AssetTable.read(MainApplication.instance, ASSET);
        zekrList = new ArrayList<>();
        for (int i = 0; i < LIST_SIZE && !rows.isEmpty(); i++) {
            String[] row = rows.get(i % rows.size());
            zekrList.add(new Zekr(i + 1, Integer.parseInt(row[1].trim()), row[2], row[3]));
        }
    }

    /** One of the given block numbers, chosen at random. */
    public static int pickRandom(List<Integer> blocks) {
        return blocks.get(new Random().nextInt(blocks.size()));
    }
}
