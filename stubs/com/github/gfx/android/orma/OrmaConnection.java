// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.gfx.android.orma.core.Database;
import com.github.gfx.android.orma.core.DefaultDatabase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The database of an OrmaDatabase: opened on first use, when the tables of its schemas that are
 * missing are created. Connections to the same file share one SQLiteDatabase.
 */
public class OrmaConnection {
    private static final Map<String, SQLiteDatabase> openDatabases = new HashMap<>();

    private final Context context;
    private final String name;
    private final List<Schema<?>> schemas;
    private Database database;

    public OrmaConnection(OrmaDatabaseBuilderBase<?> builder, List<Schema<?>> schemas) {
        this.context = builder.context;
        this.name = builder.name;
        this.schemas = schemas;
    }

    public synchronized Database getDatabase() {
        if (database == null) {
            File file = context.getDatabasePath(name);
            SQLiteDatabase db;
            synchronized (openDatabases) {
                db = openDatabases.get(file.getAbsolutePath());
                if (db == null || !db.isOpen()) {
                    db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
                    openDatabases.put(file.getAbsolutePath(), db);
                }
            }
            database = new DefaultDatabase(db);
            migrate();
        }
        return database;
    }

    /** Creates each schema's table (and its indexes) that the database does not have yet. */
    public void migrate() {
        final Database db = getDatabase();
        transactionSync(new Runnable() {
            @Override
            public void run() {
                for (Schema<?> schema : schemas) {
                    Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                            new Object[]{schema.getTableName()});
                    boolean exists;
                    try {
                        exists = cursor.moveToFirst();
                    } finally {
                        cursor.close();
                    }
                    // Only missing tables are created here, and a table that already exists is
                    // left as it is even if the schema's columns differ. Orma's default migration
                    // compares the schemas and changes the tables that differ.
                    if (!exists) {
                        db.execSQL(schema.getCreateTableStatement());
                        for (String index : schema.getCreateIndexStatements()) {
                            db.execSQL(index);
                        }
                    }
                }
            }
        });
    }

    /** Stores the model the factory makes and returns it as read back from its new row. */
    public <Model> Model createModel(Schema<Model> schema, ModelFactory<Model> factory) {
        Inserter<Model> inserter = new Inserter<>(this, schema, 0, true);
        try {
            return findByRowId(schema, inserter.execute(factory.call()));
        } finally {
            inserter.close();
        }
    }

    /** INSERT of the values (keys are column names) with SQLiteDatabase's conflict algorithm; the new rowid. */
    public long insert(Schema<?> schema, ContentValues values, int conflictAlgorithm) {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Object[] args = new Object[values.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            columns.append(i == 0 ? "" : ",").append(entry.getKey());
            marks.append(i == 0 ? "?" : ",?");
            args[i++] = entry.getValue();
        }
        String[] conflicts = {"", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE"};
        String sql = "INSERT" + conflicts[conflictAlgorithm] + " INTO " + schema.getEscapedTableName()
                + " (" + columns + ") VALUES (" + marks + ")";
        return getDatabase().executeInsert(sql, args);
    }

    /** The model of the row with that rowid, or null. */
    public <Model> Model findByRowId(Schema<Model> schema, long rowId) {
        Cursor cursor = rawQuery("SELECT " + String.join(", ", schema.getDefaultResultColumns())
                + " FROM " + schema.getSelectFromTableClause() + " WHERE " + schema.getEscapedTableName() + "._rowid_ = ?",
                new Object[]{rowId});
        try {
            return cursor.moveToFirst() ? schema.newModelFromCursor(this, cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public Cursor rawQuery(String sql, Object[] args) {
        return getDatabase().rawQuery(sql, args);
    }

    public int executeUpdateDelete(String sql, Object[] args) {
        return getDatabase().executeUpdateDelete(sql, args);
    }

    /** Runs the task in a transaction, committed only if the task returns normally. */
    public void transactionSync(Runnable task) {
        Database db = getDatabase();
        db.beginTransaction();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** As transactionSync, in a non-exclusive (IMMEDIATE) transaction. */
    public void transactionNonExclusiveSync(Runnable task) {
        Database db = getDatabase();
        db.beginTransactionNonExclusive();
        try {
            task.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes every row of every table, in one transaction. */
    public void deleteAll() {
        transactionSync(new Runnable() {
            @Override
            public void run() {
                for (Schema<?> schema : schemas) {
                    getDatabase().execSQL("DELETE FROM " + schema.getEscapedTableName());
                }
            }
        });
    }
}
