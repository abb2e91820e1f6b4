package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import database.AssetTable;

import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Zekr40;

import java.util.ArrayList;
import java.util.List;

/** The app's version code, and the 40-day zekr list read once from the assets. */
public final class AppInfo {
    private AppInfo() {
    }

    public static boolean needsZekr40Load = true;
    public static List<Zekr40> zekr40List;

    /** The installed version code (the number the server compares), or 0 if it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Reads assets/zekr40.txt: one zekr a line, "name<TAB>meaning<TAB>abjad value". The form picks
     * an index below 999, so the rows are repeated in order until the list holds 999 entries.
     */
    public static void loadZekr40() {
        List<Zekr40> list = new ArrayList<>();
        for (String[] parts : AssetTable.read(MainApplication.instance, "zekr40.txt")) {
            list.add(new Zekr40(parts[0], parts[1], Integer.parseInt(parts[2].trim())));
        }
        int rows = list.size();
        for (int i = rows; rows > 0 && i < 999; i++) {
            list.add(list.get(i % rows));
        }
        zekr40List = list;
    }
}
