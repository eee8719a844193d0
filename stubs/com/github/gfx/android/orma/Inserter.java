// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import com.github.gfx.android.orma.core.DatabaseStatement;

import java.io.Closeable;

/** A prepared INSERT of one schema's models; the schema binds each model's values to it. */
public class Inserter<Model> implements Closeable {
    protected final OrmaConnection conn;
    protected final Schema<Model> schema;
    protected final boolean withoutAutoId;
    private final DatabaseStatement statement;

    /**
     * @param onConflictAlgorithm 0 plain INSERT, 1 to 5 OR ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
     * @param withoutAutoId leaves the auto-valued primary key out, so the database assigns it
     */
    public Inserter(OrmaConnection conn, Schema<Model> schema, int onConflictAlgorithm, boolean withoutAutoId) {
        this.conn = conn;
        this.schema = schema;
        this.withoutAutoId = withoutAutoId;
        this.statement = conn.getDatabase().compileStatement(schema.getInsertStatement(onConflictAlgorithm, withoutAutoId));
    }

    /** Inserts the model; the new row's rowid (its id when the primary key is an INTEGER one). */
    public long execute(Model model) {
        statement.clearBindings();
        schema.bindArgs(conn, statement, model, withoutAutoId);
        return statement.executeInsert();
    }

    @Override
    public void close() {
        statement.close();
    }
}
