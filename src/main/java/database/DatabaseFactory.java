/*
 * Builds a SupportDatabase from the settings held in a DatabaseConfig.
 */
package database;

public interface DatabaseFactory {
    SupportDatabase create(DatabaseConfig configuration);
}
