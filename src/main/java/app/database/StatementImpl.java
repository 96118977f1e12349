/*
 * Thin adapter exposing an Android SQLiteStatement as db.Statement. executeInsert returns the new
 * row ID, or -1 on failure, and executeUpdate returns the number of rows changed.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import db.Statement;

public final class StatementImpl extends ProgramImpl implements Statement {
    public final SQLiteStatement statement;

    public StatementImpl(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final long executeInsert() {
        return this.statement.executeInsert();
    }

    public final int executeUpdate() {
        return this.statement.executeUpdateDelete();
    }
}
