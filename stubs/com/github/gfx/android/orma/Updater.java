// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An UPDATE of one schema's rows matching its conditions, with the column values put into it. */
public abstract class Updater<Model, U extends Updater<Model, ?>> extends OrmaConditionBase<Model, U> {
    /** New values by escaped column name. */
    protected final ContentValues contents;

    public Updater(OrmaConnection conn) {
        super(conn);
        this.contents = new ContentValues();
    }

    public Updater(Updater<Model, ?> updater) {
        super(updater);
        this.contents = new ContentValues(updater.contents);
    }

    public Updater(Relation<Model, ?> relation) {
        super(relation);
        this.contents = new ContentValues();
    }

    @SuppressWarnings("unchecked")
    public U putAll(ContentValues values) {
        contents.putAll(values);
        return (U) this;
    }

    /** The number of rows changed. */
    public int execute() {
        StringBuilder sql = new StringBuilder("UPDATE ").append(getSchema().getEscapedTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : contents.valueSet()) {
            sql.append(args.isEmpty() ? "" : ", ").append(entry.getKey()).append(" = ?");
            args.add(entry.getValue());
        }
        args.addAll(bindArgs);
        return conn.executeUpdateDelete(sql.append(getWhereClause()).toString(), args.toArray());
    }
}
