package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ir.galvolia.meta.application.MainApplication;
import ir.galvolia.meta.entities.Zekr40;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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

    public static int getVersion(Context context) {
        return getVersionCode(context);
    }

    public static int getVersionName(Context context) {
        return getVersionCode(context);
    }

    /**
     * Reads assets/zekr40.txt: one zekr a line, "name<TAB>meaning<TAB>abjad value". The form picks
     * an index below 999, so the rows are repeated in order until the list holds 999 entries.
     */
    public static void loadZekr40() {
        List<Zekr40> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MainApplication.instance.getAssets().open("zekr40.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length == 3) {
                    list.add(new Zekr40(parts[0], parts[1], Integer.parseInt(parts[2].trim())));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("zekr40.txt", e);
        }
        int rows = list.size();
        for (int i = rows; rows > 0 && i < 999; i++) {
            list.add(list.get(i % rows));
        }
        zekr40List = list;
    }
}
