/*
 * Mutable holder for a SqliteDatabase reference, which stays null until something assigns it.
 */
package app.database;

public final class ConfigHolder {
    public SqliteDatabase database = null;
}
