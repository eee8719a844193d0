// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.core;

import android.database.Cursor;

/** The database an OrmaConnection talks to. Values in {@code args} are bound as parameters. */
public interface Database {
    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql);

    DatabaseStatement compileStatement(String sql);

    Cursor rawQuery(String sql, Object[] args);

    int executeUpdateDelete(String sql, Object[] args);

    long executeInsert(String sql, Object[] args);
}
