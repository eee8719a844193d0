// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

/** A DELETE of one schema's rows matching its conditions (all rows without any). */
public abstract class Deleter<Model, D extends Deleter<Model, ?>> extends OrmaConditionBase<Model, D> {
    public Deleter(OrmaConnection conn) {
        super(conn);
    }

    public Deleter(Deleter<Model, ?> deleter) {
        super(deleter);
    }

    public Deleter(Relation<Model, ?> relation) {
        super(relation);
    }

    /** The number of rows deleted. */
    public int execute() {
        return conn.executeUpdateDelete("DELETE FROM " + getSchema().getEscapedTableName() + getWhereClause(), getBindArgs());
    }
}
