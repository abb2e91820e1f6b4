package database;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fal data shipped in assets: one row a line, cells separated by tabs, "\n" in a cell
 * standing for a line break.
 */
public final class AssetTable {
    private AssetTable() {
    }

    public static List<String[]> read(Context context, String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) continue;
                String[] cells = line.split("\t");
                for (int i = 0; i < cells.length; i++) cells[i] = cells[i].replace("\\n", "\n");
                rows.add(cells);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read asset " + asset, e);
        }
        return rows;
    }
}
