package sqlite;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback: the callback a DatabaseConfig
 * carries; its callers use only the type.
 */
public abstract class SupportSQLiteOpenHelperCallback {
}
