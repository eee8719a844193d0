/*
 * Maps YLYappliAnalyticsData objects to the YLYappliAnalyticsData SQLite table for the Orma
 * library. Each ColumnDef reads one value either from a model or from a cursor position. The
 * insert SQL, bindArgs, convertToArgs and convertToContentValues all use one column order:
 * dataJson, timestamp, id. The id comes last so it can be left off when the database should assign
 * it, and newModelFromCursor and the default result columns read rows back in that same order from
 * a start index. The static block builds the shared INSTANCE and registers it as the class loads.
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
import java.util.Collections;
import java.util.List;

import appending2.CharAppender;

/**
 * Orma schema for the analytics table; INSTANCE registers itself in Schemas when the class
 * loads, so the lookup by model class finds it without any further setup.
 */
public class YLYappliAnalyticsData_Schema implements Schema<YLYappliAnalyticsData>  {
    public static final YLYappliAnalyticsData_Schema INSTANCE;
    static {
        YLYappliAnalyticsData_Schema schema = new YLYappliAnalyticsData_Schema();
        Schemas.register(schema);
        INSTANCE = schema;
    }

    /**
     * Passing a null path leaves the instance without a table alias.
     */
    public YLYappliAnalyticsData_Schema() {
        this(null);
    }

    private final String $alias;

    /**
     * The path argument is not read, and $alias is set to null in every case, so
     * getEscapedTableAlias returns null and getSelectFromTableClause adds no AS part.
     */
    public YLYappliAnalyticsData_Schema(Aliases.ColumnPath aliases) {
        $alias = null;
    }

    /**
     * The flags mark id as the auto-incrementing primary key whose value the database supplies;
     * get and getSerialized return the same long because nothing needs converting for storage.
     */
    public final ColumnDef<YLYappliAnalyticsData, Long> id = new ColumnDef<YLYappliAnalyticsData, Long>
            (this, "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
        @Override
        public Long get(YLYappliAnalyticsData model) {
            return model.getId();
        }

        @Override
        public Long getFromCursor(OrmaConnection conn, Cursor cursor, int index) {
            return cursor.getLong(index);
        }

        @Override
        public Long getSerialized(YLYappliAnalyticsData model) {
            return model.getId();
        }
    };

    /**
     * Stored as TEXT as it is; the create statement declares the column NOT NULL, and
     * convertToArgs rejects a null value before any SQL runs.
     */
    public final ColumnDef<YLYappliAnalyticsData, String> dataJson = new ColumnDef<YLYappliAnalyticsData, String>
            (this, "dataJson", String.class, "TEXT", 0) {
        @Override
        public String get(YLYappliAnalyticsData model) {
            return model.getDataJson();
        }

        @Override
        public String getFromCursor(OrmaConnection conn, Cursor cursor, int index) {
            return cursor.getString(index);
        }

        @Override
        public String getSerialized(YLYappliAnalyticsData model) {
            return model.getDataJson();
        }
    };

    public final ColumnDef<YLYappliAnalyticsData, String> timestamp = new ColumnDef<YLYappliAnalyticsData, String>
            (this, "timestamp", String.class, "TEXT", 0) {
        @Override
        public String get(YLYappliAnalyticsData model) {
            return model.getTimestamp();
        }

        @Override
        public String getFromCursor(OrmaConnection conn, Cursor cursor, int index) {
            return cursor.getString(index);
        }

        @Override
        public String getSerialized(YLYappliAnalyticsData model) {
            return model.getTimestamp();
        }
    };

    @Override
    public Class<YLYappliAnalyticsData> getModelClass() {
        return YLYappliAnalyticsData.class;
    }

    @Override
    public String getCreateTableStatement() {
        // The id column is declared last to match the order used by getColumns, the insert
        // statements and newModelFromCursor.
        return "CREATE TABLE `YLYappliAnalyticsData` (`dataJson` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `YLYappliAnalyticsData`";
    }

    @Override
    public String getTableName() {
        return "YLYappliAnalyticsData";
    }

    @Override
    public String getEscapedTableName() {
        return "`YLYappliAnalyticsData`";
    }

    public String getTableAlias() {
        return $alias;
    }

    @Override
    public String getEscapedTableAlias() {
        return $alias != null ? CharAppender.appendAndGet(new StringBuilder("`"), $alias, '`') : null;
    }

    public List<ColumnDef<YLYappliAnalyticsData, ?>> getColumns() {
        // This order must stay in step with the newModelFromCursor offsets 0, 1 and 2 and with
        // $defaultResultColumns.
        return Arrays.asList(dataJson, timestamp, id);
    }

    @Override
    public ColumnDef<YLYappliAnalyticsData, Long> getPrimaryKey() {
        return id;
    }

    @Override
    public List<String> getCreateIndexStatements() {
        return Collections.emptyList();
    }

    @Override
    public String getInsertStatement(int conflictAlgorithm, boolean excludesPrimaryKey) {
        StringBuilder sb = new StringBuilder("INSERT");
        // Codes 0 to 5 choose the SQLite conflict clause, with 0 meaning none; for example, 4 with
        // the key excluded gives "INSERT OR IGNORE INTO `YLYappliAnalyticsData`
        // (`dataJson`,`timestamp`) VALUES (?,?)", and any other code throws
        // IllegalArgumentException.
        switch (conflictAlgorithm) {
            case 0: break;
            case 1: sb.append(" OR ROLLBACK"); break;
            case 2: sb.append(" OR ABORT"); break;
            case 3: sb.append(" OR FAIL"); break;
            case 4: sb.append(" OR IGNORE"); break;
            case 5: sb.append(" OR REPLACE"); break;
            default: throw new IllegalArgumentException("Invalid OnConflict algorithm: " + conflictAlgorithm);
        }
        // Leaving out id lets SQLite pick the next AUTOINCREMENT value, and the placeholder count
        // must match what bindArgs or convertToArgs supply for the same flag.
        if (excludesPrimaryKey) {
            sb.append(" INTO `YLYappliAnalyticsData` (`dataJson`,`timestamp`) VALUES (?,?)");
        } else {
            sb.append(" INTO `YLYappliAnalyticsData` (`dataJson`,`timestamp`,`id`) VALUES (?,?,?)");
        }
        return sb.toString();
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement stmt, YLYappliAnalyticsData model, boolean excludesPrimaryKey) {
        // Statement indexes start at 1 and follow the insert column list, so dataJson is 1 and
        // timestamp is 2.
        String dataJson = model.getDataJson();
        ((DefaultDatabaseStatement) stmt).bindString(1, dataJson);

        String timestamp = model.getTimestamp();
        ((DefaultDatabaseStatement) stmt).bindString(2, timestamp);

        // The id takes the third placeholder, which exists only in the statement built with the
        // key included.
        if (!excludesPrimaryKey) {
            long id = model.getId();
            ((DefaultDatabaseStatement) stmt).bindLong(3, id);
        }
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLYappliAnalyticsData model, boolean excludesPrimaryKey) {
        // The array length is 2 without the key and 3 with it, matching the placeholder count from
        // getInsertStatement.
        Object[] args = new Object[excludesPrimaryKey ? 2 : 3];

        if (model.getDataJson() != null) {
            args[0] = model.getDataJson();
        } else {
            throw new java.lang.IllegalArgumentException("YLYappliAnalyticsData.dataJson must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getTimestamp() != null) {
            args[1] = model.getTimestamp();
        } else {
            throw new java.lang.IllegalArgumentException("YLYappliAnalyticsData.timestamp must not be null, or use @Nullable to declare it as NULL");
        }

        if (!excludesPrimaryKey) {
            // The long id is boxed into the Object array.
            args[2] = model.getId();
        }
        return args;
    }

    @Override
    public YLYappliAnalyticsData newModelFromCursor(OrmaConnection conn, Cursor cursor, int startIndex) {
        // startIndex lets the model be read from a wider row; with startIndex 4 it reads dataJson
        // at 4, timestamp at 5 and id at 6.
        YLYappliAnalyticsData model = new YLYappliAnalyticsData();
        model.setDataJson(cursor.getString(startIndex + 0));
        model.setTimestamp(cursor.getString(startIndex + 1));
        model.setId(cursor.getLong(startIndex + 2));
        return model;
    }

    /**
     * Declared after the three column fields, so those are already set when this initializer runs;
     * if it were placed earlier it would see them as null.
     */
    private final String[] $defaultResultColumns = new String[] {
            dataJson.getQualifiedName(),
            timestamp.getQualifiedName(),
            id.getQualifiedName(),
    };

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLYappliAnalyticsData model, boolean excludesPrimaryKey) {
        // Keys are the bare column names, and the id entry is added only when the key is included,
        // as in the other conversion methods.
        ContentValues cv = new ContentValues();
        cv.put("dataJson", model.getDataJson());
        cv.put("timestamp", model.getTimestamp());
        if (!excludesPrimaryKey) {
            cv.put("id", Long.valueOf(model.getId()));
        }
        return cv;
    }

    @Override
    public String getSelectFromTableClause() {
        // Without an alias this yields just the quoted table name.
        return new StringBuilder("`YLYappliAnalyticsData`")
                .append($alias != null ? CharAppender.appendAndGet(new StringBuilder(" AS `"), $alias, '`') : "")
                .toString();
    }

    @Override
    public String[] getDefaultResultColumns() {
        return $defaultResultColumns;
    }
}
