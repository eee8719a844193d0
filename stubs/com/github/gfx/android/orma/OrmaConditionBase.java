// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The WHERE clause shared by relations, selectors, updaters, deleters and association conditions.
 * Conditions are joined with AND, and every value is bound as a parameter.
 */
public abstract class OrmaConditionBase<Model, C extends OrmaConditionBase<Model, ?>> {
    protected final OrmaConnection conn;
    protected final StringBuilder whereClause;
    protected final List<Object> bindArgs;

    public OrmaConditionBase(OrmaConnection conn) {
        this.conn = conn;
        this.whereClause = new StringBuilder();
        this.bindArgs = new ArrayList<>();
    }

    public OrmaConditionBase(OrmaConditionBase<Model, ?> condition) {
        this.conn = condition.conn;
        this.whereClause = new StringBuilder(condition.whereClause);
        this.bindArgs = new ArrayList<>(condition.bindArgs);
    }

    public abstract Schema<Model> getSchema();

    public abstract C clone();

    /** Adds a condition in SQL, its {@code ?} bound to args in order. */
    @SuppressWarnings("unchecked")
    public C where(CharSequence clause, Object... args) {
        if (whereClause.length() != 0) {
            whereClause.append(" AND ");
        }
        whereClause.append('(').append(clause).append(')');
        for (Object arg : args) {
            bindArgs.add(arg);
        }
        return (C) this;
    }

    protected C where(ColumnDef<Model, ?> column, String operator, Object value) {
        return where(column.getQualifiedName() + " " + operator + " ?", value);
    }

    protected C whereBetween(ColumnDef<Model, ?> column, Object min, Object max) {
        return where(column.getQualifiedName() + " BETWEEN ? AND ?", min, max);
    }

    protected C in(boolean not, ColumnDef<Model, ?> column, Collection<?> values) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return where(column.getQualifiedName() + (not ? " NOT IN (" : " IN (") + marks + ")", values.toArray());
    }

    protected String getWhereClause() {
        return whereClause.length() == 0 ? "" : " WHERE " + whereClause;
    }

    protected Object[] getBindArgs() {
        return bindArgs.toArray();
    }
}
