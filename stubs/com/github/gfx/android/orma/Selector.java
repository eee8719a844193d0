// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** A SELECT over one schema: conditions, order and limit, read as models. */
public abstract class Selector<Model, S extends Selector<Model, ?>> extends OrmaConditionBase<Model, S>
        implements Iterable<Model> {
    protected final List<OrderSpec<Model>> orderSpecs;
    protected int limit = -1;

    public Selector(OrmaConnection conn) {
        super(conn);
        this.orderSpecs = new ArrayList<>();
    }

    public Selector(Selector<Model, ?> selector) {
        super(selector);
        this.orderSpecs = new ArrayList<>(selector.orderSpecs);
        this.limit = selector.limit;
    }

    public Selector(Relation<Model, ?> relation) {
        super(relation);
        this.orderSpecs = new ArrayList<>(relation.orderSpecs);
    }

    @SuppressWarnings("unchecked")
    public S orderBy(OrderSpec<Model> orderSpec) {
        orderSpecs.add(orderSpec);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S limit(int limit) {
        this.limit = limit;
        return (S) this;
    }

    /** Runs the SELECT for the given result columns; the caller closes the cursor. */
    public Cursor executeWithColumns(String... columns) {
        return query(columns, limit, 0);
    }

    private Cursor query(String[] columns, long limit, long offset) {
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", columns))
                .append(" FROM ").append(getSchema().getSelectFromTableClause()).append(getWhereClause());
        for (int i = 0; i < orderSpecs.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderSpecs.get(i));
        }
        List<Object> args = new ArrayList<>(bindArgs);
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ? OFFSET ?");
            args.add(limit);
            args.add(offset);
        }
        return conn.rawQuery(sql.toString(), args.toArray());
    }

    public List<Model> toList() {
        List<Model> list = new ArrayList<>();
        Cursor cursor = executeWithColumns(getSchema().getDefaultResultColumns());
        try {
            while (cursor.moveToNext()) {
                list.add(getSchema().newModelFromCursor(conn, cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The model at that position of the result, or null if the result is shorter. */
    public Model get(long position) {
        Cursor cursor = query(getSchema().getDefaultResultColumns(), 1, position);
        try {
            return cursor.moveToFirst() ? getSchema().newModelFromCursor(conn, cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The first model of the result; throws NoSuchElementException if there is none. */
    public Model value() {
        Model model = get(0);
        if (model == null) {
            throw new NoSuchElementException("no row in " + getSchema().getTableName() + getWhereClause());
        }
        return model;
    }

    public int count() {
        Cursor cursor = query(new String[]{"COUNT(*)"}, -1, 0);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public Iterator<Model> iterator() {
        return toList().iterator();
    }
}
