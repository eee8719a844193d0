/*
 * Describes the YLSearchBarHistory table to the Orma library: three column definitions, the
 * CREATE, index and DROP statements, and conversions between YLSearchBarHistory objects and rows.
 * A single INSTANCE is built and registered in a static block when the class initialises. Reading
 * relies on column order: newModelFromCursor expects url, keyword and id at offset, offset+1 and
 * offset+2, the same order as defaultResultColumns. Writing has three paths, ContentValues, an
 * argument array and direct statement binding, and each leaves out id when withoutAutoId is true
 * so the database assigns it.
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
 * Describes the YLSearchBarHistory table: its columns, SQL statements, and how rows map to and from YLSearchBarHistory
 * objects.
 */
public class YLSearchBarHistory_Schema
        implements Schema<YLSearchBarHistory> {

    /**
     * url and keyword are indexed TEXT columns; each anonymous ColumnDef reads its value from a
     * cursor or from a model's getter with no conversion.
     */
    public final ColumnDef<YLSearchBarHistory, String> url;
    public final ColumnDef<YLSearchBarHistory, String> keyword;
    /**
     * The primary key, typed Long here while the model holds a primitive long.
     */
    public final ColumnDef<YLSearchBarHistory, Long> id;

    public static final YLSearchBarHistory_Schema INSTANCE;

    static {
        // Building the instance in the static block registers it once, the first time the class is
        // initialised.
        INSTANCE = new YLSearchBarHistory_Schema();
        Schemas.register(INSTANCE);
    }

    /**
     * Qualified names of url, keyword and id in that order, which must match the offsets
     * newModelFromCursor reads.
     */
    public final String[] defaultResultColumns;

    public YLSearchBarHistory_Schema() {
        // Delegates with a null column path.
        this(null);
    }

    // the column path is not used; columns always use their plain names
    public YLSearchBarHistory_Schema(Aliases.ColumnPath aliases) {
        this.url = new ColumnDef<YLSearchBarHistory, String>(this,
                "url", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLSearchBarHistory model) {
                return model.getUrl();
            }

            @Override
            public String get(YLSearchBarHistory model) {
                return model.getUrl();
            }
        };

        this.keyword = new ColumnDef<YLSearchBarHistory, String>(this,
                "keyword", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLSearchBarHistory model) {
                return model.getKeyword();
            }

            @Override
            public String get(YLSearchBarHistory model) {
                return model.getKeyword();
            }
        };

        // PRIMARY_KEY, AUTO_VALUE and AUTOINCREMENT let inserts omit id so the database assigns
        // it; since the model field is a primitive long, a model that was never stored reports 0.
        this.id = new ColumnDef<YLSearchBarHistory, Long>(this,
                "id", long.class, "INTEGER", ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLSearchBarHistory model) {
                return model.getId();
            }

            @Override
            public Long get(YLSearchBarHistory model) {
                return model.getId();
            }
        };

        // Built last because it needs all three column definitions to exist.
        defaultResultColumns = new String[]{
                url.getQualifiedName(),
                keyword.getQualifiedName(),
                id.getQualifiedName()
        };
    }

    @Override
    public Class<YLSearchBarHistory> getModelClass() {
        return YLSearchBarHistory.class;
    }

    @Override
    public String getTableName() {
        return "YLSearchBarHistory";
    }

    public String getTableAlias() {
        // No alias is set, so the escaped alias below is null as well.
        return null;
    }

    @Override
    public String getEscapedTableName() {
        return "`YLSearchBarHistory`";
    }

    @Override
    public String getEscapedTableAlias() {
        return null;
    }

    @Override
    public String getSelectFromTableClause() {
        return "`YLSearchBarHistory`";
    }

    @Override
    public String getCreateTableStatement() {
        // Both text columns are NOT NULL, matching the checks in convertToArgs; id has no NOT
        // NULL, but as INTEGER PRIMARY KEY it receives an assigned value when none is given.
        return "CREATE TABLE `YLSearchBarHistory` (`url` TEXT NOT NULL, `keyword` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    @Override
    public List<String> getCreateIndexStatements() {
        // One index each on url and keyword, the two columns the filters and orderings can search
        // by.
        return Arrays.asList(
                "CREATE INDEX `index_url_on_YLSearchBarHistory` ON `YLSearchBarHistory` (`url`)",
                "CREATE INDEX `index_keyword_on_YLSearchBarHistory` ON `YLSearchBarHistory` (`keyword`)");
    }

    public String getDropTableStatement() {
        // IF EXISTS keeps a drop of a missing table from raising an error.
        return "DROP TABLE IF EXISTS `YLSearchBarHistory`";
    }

    @Override
    public ColumnDef<YLSearchBarHistory, Long> getPrimaryKey() {
        return id;
    }

    public List<ColumnDef<YLSearchBarHistory, ?>> getColumns() {
        return Arrays.asList(
                this.url,
                this.keyword,
                this.id
        );
    }

    @Override
    public YLSearchBarHistory newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        YLSearchBarHistory model = new YLSearchBarHistory();
        // With offset 0 the values come from cursor columns 0, 1 and 2; a caller whose result
        // starts these columns later passes the index where url begins.
        model.setUrl(cursor.getString(offset + 0));
        model.setKeyword(cursor.getString(offset + 1));
        model.setId(cursor.getLong(offset + 2));
        return model;
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLSearchBarHistory model, boolean withoutAutoId) {
        // With withoutAutoId true this holds only url and keyword, so an insert from it lets the
        // database choose id.
        ContentValues values = new ContentValues();
        values.put("url", model.getUrl());
        values.put("keyword", model.getKeyword());
        if (!withoutAutoId) {
            values.put("id", model.getId());
        }
        return values;
    }

    @Override
    public String getInsertStatement(int onConflict, boolean withoutAutoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // onConflict picks SQLite's conflict clause: 0 plain INSERT, 1 ROLLBACK, 2 ABORT, 3 FAIL,
        // 4 IGNORE, 5 REPLACE; any other value throws before SQL is built. Example: (4, true)
        // gives INSERT OR IGNORE INTO `YLSearchBarHistory` (`url`,`keyword`) VALUES (?,?).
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
        // The placeholder count, 2 or 3, must match the array from convertToArgs and the indices
        // in bindArgs for the same withoutAutoId.
        if (withoutAutoId) {
            sb.append(" INTO `YLSearchBarHistory` (`url`,`keyword`) VALUES (?,?)");
        }
        else {
            sb.append(" INTO `YLSearchBarHistory` (`url`,`keyword`,`id`) VALUES (?,?,?)");
        }
        return sb.toString();
    }

    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLSearchBarHistory model, boolean withoutAutoId) {
        // Sized 2 or 3 to line up with the placeholders of getInsertStatement for the same
        // withoutAutoId.
        Object[] args = new Object[withoutAutoId ? 2 : 3];
        // Fails fast with a Java exception for a null url or keyword, before the NOT NULL
        // constraint in the table could reject the row.
        if (model.getUrl() == null) throw new IllegalArgumentException("YLSearchBarHistory.url must not be null, or use @Nullable to declare it as NULL");
        args[0] = model.getUrl();
        if (model.getKeyword() == null) throw new IllegalArgumentException("YLSearchBarHistory.keyword must not be null, or use @Nullable to declare it as NULL");
        args[1] = model.getKeyword();
        if (!withoutAutoId) {
            args[2] = model.getId();
        }
        return args;
    }

    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, YLSearchBarHistory model, boolean withoutAutoId) {
        // Requires a DefaultDatabaseStatement; any other DatabaseStatement makes this cast throw
        // ClassCastException.
        DefaultDatabaseStatement stmt = (DefaultDatabaseStatement) statement;
        // Bind indices are 1-based and follow the ? order in getInsertStatement: url 1, keyword 2,
        // id 3 only when withoutAutoId is false.
        stmt.bindString(1, model.getUrl());
        stmt.bindString(2, model.getKeyword());
        if (!withoutAutoId) {
            stmt.bindLong(3, model.getId());
        }
    }

    @Override
    public String[] getDefaultResultColumns() {
        // Returns the same array on every call, so callers share one instance.
        return defaultResultColumns;
    }
}
