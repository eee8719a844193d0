/*
 * Maps favorites to and from a SQL table for Orma. A single shared INSTANCE is created and
 * registered when the class loads. The constructor builds one column definition per field, each
 * reading its value from a cursor or from a model. The cursor reader, the content-values and
 * argument writers and the INSERT text all use the same column order (entryId, updatedAt, id), so
 * bound ? positions and cursor offsets line up, and a change to one must be made to all.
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
 * Describes the YLFavorite table: its columns, SQL statements, and how rows map to and from YLFavorite
 * objects.
 */
public class YLFavorite_Schema
        implements Schema<YLFavorite> {

    public final ColumnDef<YLFavorite, String> entryId;
    public final ColumnDef<YLFavorite, String> updatedAt;
    public final ColumnDef<YLFavorite, Long> id;

    public static final YLFavorite_Schema INSTANCE;

    static {
        INSTANCE = new YLFavorite_Schema();
        // Schemas.register adds the instance to Orma's registry of schemas. It runs once, when the
        // class is initialised.
        Schemas.register(INSTANCE);
    }

    /**
     * Qualified column names in cursor order; newModelFromCursor reads them by the same positions.
     */
    public final String[] defaultResultColumns;

    public YLFavorite_Schema() {
        this(null);
    }

    // the column path is not used; columns always use their plain names
    public YLFavorite_Schema(Aliases.ColumnPath aliases) {
        // entryId is nullable and indexed, which is why getCreateIndexStatements creates an index
        // on it and its cursor read checks for NULL.
        this.entryId = new ColumnDef<YLFavorite, String>(this,
                "entryId", String.class, "TEXT", ColumnDef.NULLABLE | ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLFavorite model) {
                return model.getEntryId();
            }

            @Override
            public String get(YLFavorite model) {
                return model.getEntryId();
            }
        };

        // updatedAt has no flags, so the CREATE TABLE declares it NOT NULL and its cursor read
        // does no NULL check.
        this.updatedAt = new ColumnDef<YLFavorite, String>(this,
                "updatedAt", String.class, "TEXT", 0) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLFavorite model) {
                return model.getUpdatedAt();
            }

            @Override
            public String get(YLFavorite model) {
                return model.getUpdatedAt();
            }
        };

        // The primary key. It is read with getLong because, as the table's rowid, it is never
        // NULL.
        this.id = new ColumnDef<YLFavorite, Long>(this,
                "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLFavorite model) {
                return model.getId();
            }

            @Override
            public Long get(YLFavorite model) {
                return model.getId();
            }
        };

        defaultResultColumns = new String[]{
                entryId.getQualifiedName(),
                updatedAt.getQualifiedName(),
                id.getQualifiedName()
        };
    }

    @Override
    public Class<YLFavorite> getModelClass() {
        return YLFavorite.class;
    }

    @Override
    public String getTableName() {
        return "YLFavorite";
    }

    public String getTableAlias() {
        return null;
    }

    @Override
    public String getEscapedTableName() {
        return "`YLFavorite`";
    }

    @Override
    public String getEscapedTableAlias() {
        return null;
    }

    @Override
    public String getSelectFromTableClause() {
        return "`YLFavorite`";
    }

    @Override
    public String getCreateTableStatement() {
        // updatedAt is the only NOT NULL column. entryId may be NULL, and id, an INTEGER PRIMARY
        // KEY, is the rowid and is filled in by the database when not given.
        return "CREATE TABLE `YLFavorite` (`entryId` TEXT, `updatedAt` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.asList(
                "CREATE INDEX `index_entryId_on_YLFavorite` ON `YLFavorite` (`entryId`)");
    }

    public String getDropTableStatement() {
        // IF EXISTS turns a drop of a missing table into a no-op instead of an error.
        return "DROP TABLE IF EXISTS `YLFavorite`";
    }

    @Override
    public ColumnDef<YLFavorite, Long> getPrimaryKey() {
        return id;
    }

    public List<ColumnDef<YLFavorite, ?>> getColumns() {
        return Arrays.asList(
                this.entryId,
                this.updatedAt,
                this.id
        );
    }

    @Override
    public YLFavorite newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        // Columns are read at offset, offset+1 and offset+2, in the order of defaultResultColumns;
        // with offset 3, columns 3, 4 and 5 are read.
        YLFavorite model = new YLFavorite();
        model.setEntryId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        model.setUpdatedAt(cursor.getString(offset + 1));
        model.setId(cursor.getLong(offset + 2));
        return model;
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLFavorite model, boolean withoutAutoId) {
        // Keys are plain column names. withoutAutoId leaves out id so the database assigns one.
        ContentValues values = new ContentValues();
        values.put("entryId", model.getEntryId());
        values.put("updatedAt", model.getUpdatedAt());
        if (!withoutAutoId) {
            values.put("id", model.getId());
        }
        return values;
    }

    @Override
    public String getInsertStatement(int onConflict, boolean withoutAutoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Codes 0 to 5 choose SQLite's conflict clause. For example, code 4 with withoutAutoId
        // gives INSERT OR IGNORE INTO `YLFavorite` (`entryId`,`updatedAt`) VALUES (?,?). Any other
        // code throws IllegalArgumentException.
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
        // The column list must match convertToArgs and bindArgs: two placeholders without the id,
        // three with it.
        if (withoutAutoId) {
            sb.append(" INTO `YLFavorite` (`entryId`,`updatedAt`) VALUES (?,?)");
        }
        else {
            sb.append(" INTO `YLFavorite` (`entryId`,`updatedAt`,`id`) VALUES (?,?,?)");
        }
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLFavorite model, boolean withoutAutoId) {
        // The array has length 2 without the id and 3 with it, matching the placeholders of
        // getInsertStatement.
        Object[] args = new Object[withoutAutoId ? 2 : 3];
        args[0] = model.getEntryId();
        // The check runs before binding, so a null updatedAt fails here rather than at the NOT
        // NULL constraint.
        if (model.getUpdatedAt() == null) throw new IllegalArgumentException("YLFavorite.updatedAt must not be null, or use @Nullable to declare it as NULL");
        args[1] = model.getUpdatedAt();
        if (!withoutAutoId) {
            args[2] = model.getId();
        }
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, YLFavorite model, boolean withoutAutoId) {
        // The cast throws ClassCastException if a different DatabaseStatement implementation is
        // passed.
        DefaultDatabaseStatement stmt = (DefaultDatabaseStatement) statement;
        // Bind positions start at 1 and follow the insert's column order. A null entryId is bound
        // as NULL.
        if (model.getEntryId() != null) {
            stmt.bindString(1, model.getEntryId());
        } else {
            stmt.bindNull(1);
        }
        stmt.bindString(2, model.getUpdatedAt());
        if (!withoutAutoId) {
            stmt.bindLong(3, model.getId());
        }
    }

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }
}
