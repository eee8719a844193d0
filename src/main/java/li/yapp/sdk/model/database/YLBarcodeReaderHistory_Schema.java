/*
 * Maps YLBarcodeReaderHistory objects to and from the SQLite table. Three column definitions read
 * values from a cursor or a model, the DDL strings create the table and its two indexes, and the
 * insert helpers build the statement and its arguments. A single INSTANCE is created and
 * registered when the class loads. The column order completion, result, id is shared by
 * defaultResultColumns, newModelFromCursor, the insert column lists and the argument arrays, so a
 * change to one must be mirrored in all.
 */
package li.yapp.sdk.model.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.github.gfx.android.orma.ColumnDef;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.core.DatabaseStatement;
import com.github.gfx.android.orma.core.DefaultDatabaseStatement;
import com.github.gfx.android.orma.internal.Aliases;
import com.github.gfx.android.orma.internal.Schemas;

import java.util.Arrays;
import java.util.List;

/**
 * Describes the YLBarcodeReaderHistory table: its columns, SQL statements, and how rows map to and from YLBarcodeReaderHistory
 * objects.
 */
public class YLBarcodeReaderHistory_Schema
        implements Schema<YLBarcodeReaderHistory> {

    /**
     * Each definition supplies the column name, Java type, SQL type and flags, and reads its value
     * from a cursor or from a model.
     */
    public final ColumnDef<YLBarcodeReaderHistory, String> completion;
    public final ColumnDef<YLBarcodeReaderHistory, String> result;
    public final ColumnDef<YLBarcodeReaderHistory, Long> id;

    public static final YLBarcodeReaderHistory_Schema INSTANCE;

    static {
        // Created and registered with Schemas once, when the class is first loaded.
        INSTANCE = new YLBarcodeReaderHistory_Schema();
        Schemas.register(INSTANCE);
    }

    /**
     * Qualified column names in the order newModelFromCursor reads them: completion at offset 0,
     * result at 1, id at 2.
     */
    public final String[] defaultResultColumns;

    public YLBarcodeReaderHistory_Schema() {
        this(null);
    }

    // the column path is not used; columns always use their plain names
    public YLBarcodeReaderHistory_Schema(Aliases.ColumnPath aliases) {
        // The INDEXED flag corresponds to the index that getCreateIndexStatements creates for this
        // column.
        this.completion = new ColumnDef<YLBarcodeReaderHistory, String>(this,
                "completion", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLBarcodeReaderHistory model) {
                // TEXT needs no conversion, so the serialized form is the String itself.
                return model.getCompletion();
            }

            @Override
            public String get(YLBarcodeReaderHistory model) {
                return model.getCompletion();
            }
        };

        this.result = new ColumnDef<YLBarcodeReaderHistory, String>(this,
                "result", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLBarcodeReaderHistory model) {
                return model.getResult();
            }

            @Override
            public String get(YLBarcodeReaderHistory model) {
                return model.getResult();
            }
        };

        // The primitive long type means an unsaved model reads id 0, which
        // upsertWithoutTransaction treats as not stored; the flags mark the key as assigned by
        // SQLite.
        this.id = new ColumnDef<YLBarcodeReaderHistory, Long>(this,
                "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLBarcodeReaderHistory model) {
                return model.getId();
            }

            @Override
            public Long get(YLBarcodeReaderHistory model) {
                return model.getId();
            }
        };

        defaultResultColumns = new String[]{
                completion.getQualifiedName(),
                result.getQualifiedName(),
                id.getQualifiedName()
        };
    }

    @Override
    public Class<YLBarcodeReaderHistory> getModelClass() {
        return YLBarcodeReaderHistory.class;
    }

    @Override
    public String getTableName() {
        return "YLBarcodeReaderHistory";
    }

    public String getTableAlias() {
        // No alias is used, so queries refer to the table by its escaped name alone.
        return null;
    }

    @Override
    public String getEscapedTableName() {
        return "`YLBarcodeReaderHistory`";
    }

    @Override
    public String getEscapedTableAlias() {
        return null;
    }

    @Override
    public String getSelectFromTableClause() {
        return "`YLBarcodeReaderHistory`";
    }

    @Override
    public String getCreateTableStatement() {
        // Both text columns are NOT NULL, which convertToArgs enforces before any statement runs;
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        return "CREATE TABLE `YLBarcodeReaderHistory` (`completion` TEXT NOT NULL, `result` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.asList(
                "CREATE INDEX `index_completion_on_YLBarcodeReaderHistory` ON `YLBarcodeReaderHistory` (`completion`)",
                "CREATE INDEX `index_result_on_YLBarcodeReaderHistory` ON `YLBarcodeReaderHistory` (`result`)");
    }

    public String getDropTableStatement() {
        // IF EXISTS makes dropping a missing table a no-op instead of an error.
        return "DROP TABLE IF EXISTS `YLBarcodeReaderHistory`";
    }

    @Override
    public ColumnDef<YLBarcodeReaderHistory, Long> getPrimaryKey() {
        return id;
    }

    public List<ColumnDef<YLBarcodeReaderHistory, ?>> getColumns() {
        return Arrays.asList(
                this.completion,
                this.result,
                this.id
        );
    }

    @Override
    public YLBarcodeReaderHistory newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 3 the values
        // come from columns 3, 4 and 5; the order must match defaultResultColumns.
        YLBarcodeReaderHistory model = new YLBarcodeReaderHistory();
        model.setCompletion(cursor.getString(offset + 0));
        model.setResult(cursor.getString(offset + 1));
        model.setId(cursor.getLong(offset + 2));
        return model;
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLBarcodeReaderHistory model, boolean withoutAutoId) {
        // Keys are plain column names here, while upsertWithoutTransaction builds its own values
        // with backquoted names.
        ContentValues values = new ContentValues();
        values.put("completion", model.getCompletion());
        values.put("result", model.getResult());
        // Leaving the id out lets SQLite assign one on insert.
        if (!withoutAutoId) {
            values.put("id", model.getId());
        }
        return values;
    }

    @Override
    public String getInsertStatement(int onConflict, boolean withoutAutoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // The codes follow Android's SQLiteDatabase conflict constants: 0 adds no clause, 1 to 5
        // add OR ROLLBACK through OR REPLACE, and any other value, such as 6, throws.
        switch (onConflict) {
            case 1:
                sb.append(" OR ROLLBACK");
                break;
            case 2:
                sb.append(" OR ABORT");
                break;
            case 3:
                sb.append(" OR FAIL");
                break;
            case 4:
                sb.append(" OR IGNORE");
                break;
            case 5:
                sb.append(" OR REPLACE");
                break;
            case 0:
                break; // do nothing
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // The placeholder count matches the argument array from convertToArgs and the indexes
        // bound in bindArgs: two without id, three with it.
        if (withoutAutoId) {
            sb.append(" INTO `YLBarcodeReaderHistory` (`completion`,`result`) VALUES (?,?)");
        }
        else {
            sb.append(" INTO `YLBarcodeReaderHistory` (`completion`,`result`,`id`) VALUES (?,?,?)");
        }
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLBarcodeReaderHistory model, boolean withoutAutoId) {
        Object[] args = new Object[withoutAutoId ? 2 : 3];
        // Rejecting null here gives a clear error before SQLite's NOT NULL constraint would fail.
        if (model.getCompletion() == null) throw new IllegalArgumentException("YLBarcodeReaderHistory.completion must not be null, or use @Nullable to declare it as NULL");
        args[0] = model.getCompletion();
        if (model.getResult() == null) throw new IllegalArgumentException("YLBarcodeReaderHistory.result must not be null, or use @Nullable to declare it as NULL");
        args[1] = model.getResult();
        if (!withoutAutoId) {
            args[2] = model.getId();
        }
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, YLBarcodeReaderHistory model, boolean withoutAutoId) {
        // The cast requires the statement to be a DefaultDatabaseStatement; any other
        // implementation throws ClassCastException.
        DefaultDatabaseStatement stmt = (DefaultDatabaseStatement) statement;
        // Binding indexes start at 1 and follow the ? order of getInsertStatement.
        stmt.bindString(1, model.getCompletion());
        stmt.bindString(2, model.getResult());
        if (!withoutAutoId) {
            stmt.bindLong(3, model.getId());
        }
    }

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }
}
