package A0;

/**
 * Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (obfuscated A0.r0): the callback a
 * DatabaseConfig carries; its callers use only the type.
 */
public abstract class r0_2 {
}
