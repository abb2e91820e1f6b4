package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The fal screens' database. It holds tblBastani, the birth-month readings (ID = Persian month 1..12;
 * TxtPublic, TxtMan, TxtWoman), filled at creation from the shipped asset fal/bastani.tsv. The open
 * database is the public field the callers query.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "fal.db";
    public static final String BASTANI_ASSET = "fal/bastani.tsv";

    public final Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context.getApplicationContext();
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tblBastani (ID integer primary key, TxtPublic text, TxtMan text, TxtWoman text)");
        // Rows: ID, TxtPublic, TxtMan, TxtWoman
        for (String[] cells : AssetTable.read(context, BASTANI_ASSET)) {
            ContentValues row = new ContentValues();
            row.put("ID", Integer.parseInt(cells[0].trim()));
            row.put("TxtPublic", cells[1]);
            row.put("TxtMan", cells[2]);
            row.put("TxtWoman", cells[3]);
            db.insertOrThrow("tblBastani", null, row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists tblBastani");
        onCreate(db);
    }
}
