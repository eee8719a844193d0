// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.internal;

/** Table aliases for joins; the app's schemas take a column path and use plain names. */
public class Aliases {
    public static class ColumnPath {
    }
}
