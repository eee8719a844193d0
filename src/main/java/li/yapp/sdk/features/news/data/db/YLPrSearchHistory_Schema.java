/*
 * Describes the YLPrSearchHistory table to the Orma library. It holds one column definition per
 * stored field, the statements that create the table and its two indexes, and the conversions
 * between a model and insert arguments, content values or cursor rows. A single INSTANCE is built
 * and registered when the class loads. The column order url, title, imageURL, link, id is the same
 * in the result columns, getColumns, the insert statement, both argument builders and the cursor
 * reader, and the reader's offsets depend on it.
 */
package li.yapp.sdk.features.news.data.db;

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

public class YLPrSearchHistory_Schema implements Schema<YLPrSearchHistory> {
    /**
     * Created and registered once, in the static block below.
     */
    public static final YLPrSearchHistory_Schema INSTANCE;

    /**
     * Indexed, matching the url index in getCreateIndexStatements; get and getSerialized both
     * return the plain string because a TEXT column needs no conversion.
     */
    public final ColumnDef<YLPrSearchHistory, String> url =
        new ColumnDef(this, "url", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public Object get(Object object) {
                return ((YLPrSearchHistory) object).getUrl();
            }

            @Override
            public Object getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(Object object) {
                return ((YLPrSearchHistory) object).getUrl();
            }
        };

    public final ColumnDef<YLPrSearchHistory, String> title =
        new ColumnDef(this, "title", String.class, "TEXT", ColumnDef.INDEXED) {
            @Override
            public Object get(Object object) {
                return ((YLPrSearchHistory) object).getTitle();
            }

            @Override
            public Object getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(Object object) {
                return ((YLPrSearchHistory) object).getTitle();
            }
        };

    /**
     * Flags 0 mean not indexed and not nullable, matching NOT NULL in the create statement.
     */
    public final ColumnDef<YLPrSearchHistory, String> imageURL =
        new ColumnDef(this, "imageURL", String.class, "TEXT", 0) {
            @Override
            public Object get(Object object) {
                return ((YLPrSearchHistory) object).getImageURL();
            }

            @Override
            public Object getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(Object object) {
                return ((YLPrSearchHistory) object).getImageURL();
            }
        };

    /**
     * The only nullable column; the cursor reader checks isNull before getString so a NULL comes
     * back as null.
     */
    public final ColumnDef<YLPrSearchHistory, String> link =
        new ColumnDef(this, "link", String.class, "TEXT",
            ColumnDef.NULLABLE) {
            @Override
            public Object get(Object object) {
                return ((YLPrSearchHistory) object).getLink();
            }

            @Override
            public Object getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(Object object) {
                return ((YLPrSearchHistory) object).getLink();
            }
        };

    /**
     * Primary key assigned by the table, and the insert statement has an id-less form for that.
     * With AUTOINCREMENT, SQLite does not reuse ids of deleted rows. The value is read back with
     * getInt into the model's int.
     */
    public final ColumnDef<YLPrSearchHistory, Integer> id =
        new ColumnDef(this, "id", int.class, "INTEGER", 
            ColumnDef.PRIMARY_KEY |
            ColumnDef.AUTO_VALUE |
            ColumnDef.AUTOINCREMENT) {
            @Override
            public Object get(Object object) {
                return ((YLPrSearchHistory) object).getId();
            }

            @Override
            public Object getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            public Object getSerialized(Object object) {
                return ((YLPrSearchHistory) object).getId();
            }
        };

    @Override
    public String getEscapedTableName() {
        return "`YLPrSearchHistory`";
    }

    @Override
    public Class<YLPrSearchHistory> getModelClass() {
        return YLPrSearchHistory.class;
    }

    @Override
    public String getTableName() {
        return "YLPrSearchHistory";
    }

    public String getTableAlias() {
        return null;
    }

    @Override
    public String getEscapedTableAlias() {
        return null;
    }

    /**
     * Must stay below the column fields: field initializers run in textual order, so placing it
     * earlier would read null columns. Its order is the order newModelFromCursor reads by offset.
     */
    public final String[] defaultResultColumns = {
        url.getQualifiedName(),
        title.getQualifiedName(),
        imageURL.getQualifiedName(),
        link.getQualifiedName(),
        id.getQualifiedName(),
    };

    @Override
    public String[] getDefaultResultColumns() {
        return defaultResultColumns;
    }

    static {
        // Runs once when the class loads; the constructor runs every field initializer, so all
        // columns exist before INSTANCE is registered with Schemas.
        INSTANCE = new YLPrSearchHistory_Schema();
        Schemas.register(INSTANCE);
    }

    /**
     * One index each for url and title, the two columns flagged INDEXED.
     */
    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.asList(
            "CREATE INDEX `index_url_on_YLPrSearchHistory` ON `YLPrSearchHistory` (`url`)",
            "CREATE INDEX `index_title_on_YLPrSearchHistory` ON `YLPrSearchHistory` (`title`)"
        );
    }

    /**
     * url, title and imageURL are NOT NULL, which convertToArgs also checks before reaching the
     * database; link may hold NULL.
     */
    @Override
    public String getCreateTableStatement() {
        return "CREATE TABLE `YLPrSearchHistory` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `link` TEXT , `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }

    /**
     * IF EXISTS keeps the drop from failing when the table is absent.
     */
    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `YLPrSearchHistory`";
    }

    /**
     * Used by the static initializer to build INSTANCE.
     */
    public YLPrSearchHistory_Schema() {
        this(null);
    }

    public YLPrSearchHistory_Schema(Aliases.ColumnPath path) {
    }

    /**
     * Returns a new list on each call, in the same order as the result columns.
     */
    public List<ColumnDef<YLPrSearchHistory, ?>> getColumns() {
        return Arrays.asList(url, title, imageURL, link, id);
    }

    @Override
    public ColumnDef<YLPrSearchHistory, Integer> getPrimaryKey() {
        return id;
    }

    @Override
    public String getSelectFromTableClause() {
        return "`YLPrSearchHistory`";
    }

    /**
     * Maps conflict codes 0 to 5 to no clause, OR ROLLBACK, OR ABORT, OR FAIL, OR IGNORE and OR
     * REPLACE; any other code throws. isNull true drops the id column so the table assigns it.
     * Example: (4, true) gives INSERT OR IGNORE INTO `YLPrSearchHistory`
     * (`url`,`title`,`imageURL`,`link`) VALUES (?,?,?,?).
     */
    @Override
    public String getInsertStatement(int onConflictAlgorithm, boolean isNull) {
        StringBuilder sb = new StringBuilder("INSERT");
        switch(onConflictAlgorithm) {
            case 0:
                break;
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
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflictAlgorithm);
        }
        if (isNull) {
            sb.append(" INTO `YLPrSearchHistory` (`url`,`title`,`imageURL`,`link`) VALUES (?,?,?,?)");
        } else {
            sb.append(" INTO `YLPrSearchHistory` (`url`,`title`,`imageURL`,`link`,`id`) VALUES (?,?,?,?,?)");
        }
        return sb.toString();
    }

    /**
     * Binds by 1-based position in the order of getInsertStatement. The cast means a statement
     * that is not a DefaultDatabaseStatement throws ClassCastException.
     */
    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement stmt, YLPrSearchHistory model, boolean isNull) {
        ((DefaultDatabaseStatement)stmt).bindString(1, model.getUrl());
        ((DefaultDatabaseStatement)stmt).bindString(2, model.getTitle());
        ((DefaultDatabaseStatement)stmt).bindString(3, model.getImageURL());
        // A null link is bound as NULL explicitly.
        if (model.getLink() != null) {
            ((DefaultDatabaseStatement)stmt).bindString(4, model.getLink());
        } else {
            ((DefaultDatabaseStatement)stmt).bindNull(4);
        }
        // Position 5 exists only in the statement that includes id, so id is bound only when
        // isNull is false.
        if (!isNull) {
            ((DefaultDatabaseStatement)stmt).bindLong(5, model.getId());
        }
    }

    /**
     * Builds arguments in insert-statement order, with 4 slots when isNull is true and 5
     * otherwise. A null url, title or imageURL throws IllegalArgumentException before any SQL
     * runs.
     */
    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLPrSearchHistory model, boolean isNull) {
        Object[] args = new Object[isNull ? 4 : 5];
        if (model.getUrl() != null) {
            args[0] = model.getUrl();
        } else {
            throw new IllegalArgumentException("YLPrSearchHistory.url must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getTitle() != null) {
            args[1] = model.getTitle();
        } else {
            throw new IllegalArgumentException("YLPrSearchHistory.title must not be null, or use @Nullable to declare it as NULL");
        }

        if (model.getImageURL() != null) {
            args[2] = model.getImageURL();
        } else {
            throw new IllegalArgumentException("YLPrSearchHistory.imageURL must not be null, or use @Nullable to declare it as NULL");
        }

        // A null link leaves its slot at the array default of null. Example: isNull true and no
        // link gives [url, title, imageURL, null].
        if (model.getLink() != null) {
            args[3] = model.getLink();
        }

        if (!isNull) {
            args[4] = model.getId();
        }
        return args;
    }

    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLPrSearchHistory model, boolean isNull) {
        ContentValues values = new ContentValues();
        values.put("url", model.getUrl());
        values.put("title", model.getTitle());
        values.put("imageURL", model.getImageURL());

        // putNull keeps the link key present with a NULL value, so an update built from these
        // values clears the column instead of skipping it.
        if (model.getLink() != null) {
            values.put("link", model.getLink());
        } else {
            values.putNull("link");
        }
        // id is included only when isNull is false, as in the other two converters.
        if (!isNull) {
            values.put("id", model.getId());
        }
        return values;
    }

    /**
     * offset is the cursor column where this table's columns start, read in result-column order;
     * with offset 3, url comes from column 3 and id from column 7.
     */
    @Override
    public YLPrSearchHistory newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        YLPrSearchHistory item = new YLPrSearchHistory();
        item.setUrl(cursor.getString(offset + 0));
        item.setTitle(cursor.getString(offset + 1));
        item.setImageURL(cursor.getString(offset + 2));
        item.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        item.setId(cursor.getInt(offset + 4));
        return item;
    }

}
