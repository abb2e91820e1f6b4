package content;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The content database shipped with the app: sura text, its translation, the prayer menu and the
 * prayer texts. It is built on first use from the SQL script in assets and opened for reading; the
 * table names are the fields below.
 */
public class ContentRepository extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "content.db";
    public static final int DATABASE_VERSION = 1;
    public static final String SCRIPT = "content/content.sql";

    /** The prayer menu: id, subject, id_cat, type. */
    public final String menuTable = "mnu_doae";
    /** The prayer texts: id_mun (a menu id), text, trans. */
    public final String doaeTable = "doae";
    /** The sura text: sura, ayah, text. */
    public final String quranTable = "quran";
    /** The translation: sura, ayeh, text. */
    public final String translationTable = "translation";

    public final SQLiteDatabase database;
    private final Context appContext;

    public ContentRepository(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = context.getApplicationContext();
        this.database = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder statement = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(appContext.getAssets().open(SCRIPT), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("content script " + SCRIPT + " cannot be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + menuTable);
        db.execSQL("DROP TABLE IF EXISTS " + doaeTable);
        db.execSQL("DROP TABLE IF EXISTS " + quranTable);
        db.execSQL("DROP TABLE IF EXISTS " + translationTable);
        onCreate(db);
    }
}
