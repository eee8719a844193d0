// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.core;

/** A compiled SQL statement with positional (1-based) parameters. */
public interface DatabaseStatement {
    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void clearBindings();

    long executeInsert();

    int executeUpdateDelete();

    void close();
}
