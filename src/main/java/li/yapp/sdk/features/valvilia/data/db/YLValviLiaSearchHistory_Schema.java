/*
 * Maps the search-history table to YLValviLiaSearchHistory objects. The three ColumnDef fields
 * give each column's name, SQL type and flags, and how to read the value from a cursor or a model.
 * The static block registers one shared INSTANCE. Reads rely on defaultResultColumns and
 * newModelFromCursor using the same column order. Writes come in two shapes, with or without id,
 * and getInsertStatement, convertToContentValues, convertToArgs and bindArgs must agree on the
 * placeholder order.
 */
package li.yapp.sdk.features.valvilia.data.db;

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
 * Describes the YLValviLiaSearchHistory table: its columns, SQL statements, and how rows map to and from YLValviLiaSearchHistory
 * objects.
 */
public class YLValviLiaSearchHistory_Schema
        implements Schema<YLValviLiaSearchHistory> {

    /**
     * keyword and updatedAt carry INDEXED, matching the two CREATE INDEX statements below.
     */
    public final ColumnDef<YLValviLiaSearchHistory, String> keyword;
    public final ColumnDef<YLValviLiaSearchHistory, Long> updatedAt;
    public final ColumnDef<YLValviLiaSearchHistory, Long> id;

    /**
     * A shared instance; the static block registers it with Schemas when the class first loads.
     */
    public static final YLValviLiaSearchHistory_Schema INSTANCE;

    static {
        INSTANCE = new YLValviLiaSearchHistory_Schema();
        Schemas.register(INSTANCE);
    }

    /**
     * The column order here matches the offsets newModelFromCursor reads: keyword at 0, updatedAt
     * at 1, id at 2.
     */
    public final String[] defaultResultColumns;

    public YLValviLiaSearchHistory_Schema() {
        // No column path is passed, so column names carry no alias.
        this(null);
    }

    // the column path is not used; columns always use their plain names
    public YLValviLiaSearchHistory_Schema(Aliases.ColumnPath aliases) {
        this.keyword = new ColumnDef<YLValviLiaSearchHistory, String>(this,
                "keyword", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                // The column is NOT NULL, so a stored row always yields a keyword here.
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLValviLiaSearchHistory model) {
                return model.getKeyword();
            }

            @Override
            public String get(YLValviLiaSearchHistory model) {
                return model.getKeyword();
            }
        };

        // The type is declared as primitive long while the ColumnDef holds Long; the value is read
        // with cursor.getLong.
        this.updatedAt = new ColumnDef<YLValviLiaSearchHistory, Long>(this,
                "updatedAt", long.class, "INTEGER", ColumnDef.INDEXED) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLValviLiaSearchHistory model) {
                return model.getUpdatedAt();
            }

            @Override
            public Long get(YLValviLiaSearchHistory model) {
                return model.getUpdatedAt();
            }
        };

        // The primary key with an auto value and AUTOINCREMENT, so an insert may omit it and
        // SQLite assigns an id larger than any used before.
        this.id = new ColumnDef<YLValviLiaSearchHistory, Long>(this,
                "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLValviLiaSearchHistory model) {
                return model.getId();
            }

            @Override
            public Long get(YLValviLiaSearchHistory model) {
                return model.getId();
            }
        };

        // Built once; newModelFromCursor depends on this order.
        defaultResultColumns = new String[]{
                keyword.getQualifiedName(),
                updatedAt.getQualifiedName(),
                id.getQualifiedName()
        };
    }

    @Override
    public Class<YLValviLiaSearchHistory> getModelClass() {
        return YLValviLiaSearchHistory.class;
    }

    @Override
    public String getTableName() {
        return "YLValviLiaSearchHistory";
    }

    public String getTableAlias() {
        // There is no alias, so getEscapedTableAlias is null too and queries select from the bare
        // table name.
        return null;
    }

    @Override
    public String getEscapedTableName() {
        return "`YLValviLiaSearchHistory`";
    }

    @Override
    public String getEscapedTableAlias() {
        return null;
    }

    @Override
    public String getSelectFromTableClause() {
        return "`YLValviLiaSearchHistory`";
    }

    @Override
    public String getCreateTableStatement() {
        // keyword and updatedAt are NOT NULL, and convertToArgs checks keyword before writing. id
        // takes its value from AUTOINCREMENT when omitted.
        return "CREATE TABLE `YLValviLiaSearchHistory` (`keyword` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public List<String> getCreateIndexStatements() {
        // Both indexes are plain, not UNIQUE, so several rows may share a keyword.
        return Arrays.asList(
                "CREATE INDEX `index_keyword_on_YLValviLiaSearchHistory` ON `YLValviLiaSearchHistory` (`keyword`)",
                "CREATE INDEX `index_updatedAt_on_YLValviLiaSearchHistory` ON `YLValviLiaSearchHistory` (`updatedAt`)");
    }

    public String getDropTableStatement() {
        // IF EXISTS keeps the drop from failing when the table is absent.
        return "DROP TABLE IF EXISTS `YLValviLiaSearchHistory`";
    }

    @Override
    public ColumnDef<YLValviLiaSearchHistory, Long> getPrimaryKey() {
        return id;
    }

    public List<ColumnDef<YLValviLiaSearchHistory, ?>> getColumns() {
        return Arrays.asList(
                this.keyword,
                this.updatedAt,
                this.id
        );
    }

    @Override
    public YLValviLiaSearchHistory newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        // Reads by position from offset, so a join or custom projection must place these three
        // columns next to each other in this order. With offset 3: keyword at 3, updatedAt at 4,
        // id at 5.
        YLValviLiaSearchHistory model = new YLValviLiaSearchHistory();
        model.setKeyword(cursor.getString(offset + 0));
        model.setUpdatedAt(cursor.getLong(offset + 1));
        model.setId(cursor.getLong(offset + 2));
        return model;
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLValviLiaSearchHistory model, boolean withoutAutoId) {
        ContentValues values = new ContentValues();
        values.put("keyword", model.getKeyword());
        values.put("updatedAt", model.getUpdatedAt());
        // withoutAutoId leaves id out so the database picks one; otherwise the model's id is
        // written, even when it is 0.
        if (!withoutAutoId) {
            values.put("id", model.getId());
        }
        return values;
    }

    @Override
    public String getInsertStatement(int onConflict, boolean withoutAutoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Codes 0 to 5 map to the OR clauses below, and any other value throws before any SQL is
        // built.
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
        // Example: onConflict 4 with withoutAutoId true gives "INSERT OR IGNORE INTO
        // `YLValviLiaSearchHistory` (`keyword`,`updatedAt`) VALUES (?,?)".
        if (withoutAutoId) {
            sb.append(" INTO `YLValviLiaSearchHistory` (`keyword`,`updatedAt`) VALUES (?,?)");
        }
        else {
            sb.append(" INTO `YLValviLiaSearchHistory` (`keyword`,`updatedAt`,`id`) VALUES (?,?,?)");
        }
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLValviLiaSearchHistory model, boolean withoutAutoId) {
        // The array length follows the placeholders of the matching insert statement: 2 without
        // id, 3 with.
        Object[] args = new Object[withoutAutoId ? 2 : 3];
        // The column is NOT NULL, so a null keyword is rejected here with a clear message before
        // it reaches the database.
        if (model.getKeyword() == null) throw new IllegalArgumentException("YLValviLiaSearchHistory.keyword must not be null, or use @Nullable to declare it as NULL");
        args[0] = model.getKeyword();
        args[1] = model.getUpdatedAt();
        if (!withoutAutoId) {
            args[2] = model.getId();
        }
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, YLValviLiaSearchHistory model, boolean withoutAutoId) {
        // Bind positions are 1-based, so keyword is 1, updatedAt 2 and id 3, matching the ? order
        // in getInsertStatement.
        DefaultDatabaseStatement stmt = (DefaultDatabaseStatement) statement;
        stmt.bindString(1, model.getKeyword());
        stmt.bindLong(2, model.getUpdatedAt());
        if (!withoutAutoId) {
            stmt.bindLong(3, model.getId());
        }
    }

    @Override
    public String[] getDefaultResultColumns() {
        // Returns the array built once in the constructor.
        return defaultResultColumns;
    }
}
