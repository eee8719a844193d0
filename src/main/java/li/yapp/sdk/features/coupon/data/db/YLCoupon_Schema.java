/*
 * Maps YLCoupon objects to the `YLCoupon` SQLite table for the Orma library. It holds one
 * ColumnDef per column, the table and index DDL, and the code that turns a model into
 * ContentValues, argument arrays or bound statement parameters, and a cursor row back into a
 * model. One instance is built and registered when the class loads. Every conversion method uses
 * the same column order: couponId, used, lastUsedDate, updatedDate, id. Because id comes last, the
 * insert forms just drop the final slot, and changing the order in one method but not the others
 * would misread or misbind columns.
 */
package li.yapp.sdk.features.coupon.data.db;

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

public class YLCoupon_Schema
        implements Schema<YLCoupon> {
    
    /**
     * Each ColumnDef reads its value from a model through get and getSerialized, and from a cursor
     * column through getFromCursor; query builders take them as column references.
     */
    public final ColumnDef<YLCoupon, String> couponId;
    public final ColumnDef<YLCoupon, Boolean> used;
    public final ColumnDef<YLCoupon, Long> lastUsedDate;
    public final ColumnDef<YLCoupon, Long> updatedDate;
    public final ColumnDef<YLCoupon, Long> id;
    
    /**
     * Assigned in the static block, so it is set before any other code of this class runs.
     */
    public static final YLCoupon_Schema INSTANCE;
    
    static {
        // The static block builds one shared instance and registers it in Schemas under
        // YLCoupon.class.
        INSTANCE = new YLCoupon_Schema();
        Schemas.register(INSTANCE);
    }
    
    /**
     * Qualified names in the order newModelFromCursor reads them, so a cursor selected with these
     * columns has coupon_id at offset 0 and id at offset 4.
     */
    public final String[] defaultResultColumns;
    
    public YLCoupon_Schema() {
        // Delegates with a null column path, which the other constructor does not read.
        this(null);
    }
    
    // the column path is not used; columns always use their plain names
    public YLCoupon_Schema(Aliases.ColumnPath aliases) {
        // The flags are joined with bitwise OR to mark the column as primary key, auto-assigned
        // and autoincrementing, matching `INTEGER PRIMARY KEY AUTOINCREMENT` in the create
        // statement.
        this.id = new ColumnDef<YLCoupon, Long>(this,
                "id", long.class, "INTEGER",
                ColumnDef.PRIMARY_KEY | ColumnDef.AUTO_VALUE | ColumnDef.AUTOINCREMENT) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLCoupon model) {
                return model.getId();
            }

            @Override
            public Long get(YLCoupon model) {
                return model.getId();
            }
        };

        // INDEXED and UNIQUE match the UNIQUE constraint in the table DDL and the separate index
        // from getCreateIndexStatements.
        this.couponId = new ColumnDef<YLCoupon, String>(this,
                "coupon_id", String.class, "TEXT", ColumnDef.INDEXED | ColumnDef.UNIQUE) {
            @Override
            public String getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public Object getSerialized(YLCoupon model) {
                return model.getCouponId();
            }

            @Override
            public String get(YLCoupon model) {
                return model.getCouponId();
            }
        };

        this.used = new ColumnDef<YLCoupon, Boolean>(this,
                "used", boolean.class, "BOOLEAN", 0 ) {
            @Override
            public Boolean getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                // The value is read as an integer; 0 gives false, and any other value, such as 1,
                // gives true.
                return cursor.getLong(columnIndex) != 0L;
            }

            @Override
            public Object getSerialized(YLCoupon model) {
                return model.getUsed();
            }

            @Override
            public Boolean get(YLCoupon model) {
                return model.getUsed();
            }
        };

        this.lastUsedDate = new ColumnDef<YLCoupon, Long>(this,
                "last_used_date", long.class, "INTEGER", 0 ) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLCoupon model) {
                return model.getLastUsedDate();
            }

            @Override
            public Long get(YLCoupon model) {
                return model.getLastUsedDate();
            }
        };

        this.updatedDate = new ColumnDef<YLCoupon, Long>(this,
                "updated_date", long.class, "INTEGER", 0 ) {
            @Override
            public Long getFromCursor(OrmaConnection conn, Cursor cursor, int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Object getSerialized(YLCoupon model) {
                return model.getUpdatedDate();
            }

            @Override
            public Long get(YLCoupon model) {
                return model.getUpdatedDate();
            }
        };


        // Note that we don't have foreign columns.

        
        defaultResultColumns = new String[]{
                couponId.getQualifiedName(),
                used.getQualifiedName(),
                lastUsedDate.getQualifiedName(),
                updatedDate.getQualifiedName(),
                id.getQualifiedName()
        };
    }
    
    @Override
    public Class<YLCoupon> getModelClass() {
        return YLCoupon.class;
    }
    
    @Override
    public String getTableName() {
        return "YLCoupon";
    }
    
    public String getTableAlias() {
        return null;
    }
    
    @Override
    public String getEscapedTableName() {
        return "`YLCoupon`";
    }
    
    @Override
    public String getEscapedTableAlias() {
        return null;
    }
    
    /**
     * With the null alias returned above, the clause is just `YLCoupon`; a non-null alias would
     * give `YLCoupon` AS alias.
     */
    @Override
    public String getSelectFromTableClause() {
        StringBuilder builder = new StringBuilder();
        builder.append(getEscapedTableName());
        if (getEscapedTableAlias() != null) {
            builder.append(" AS ").append(getEscapedTableAlias());
        }
        return builder.toString();
    }
    
    @Override
    public String getCreateTableStatement() {
        // Every column except id is NOT NULL, so a null couponId is rejected by the database as
        // well as by convertToArgs.
        return "CREATE TABLE `YLCoupon` (`coupon_id` TEXT UNIQUE NOT NULL, `used` BOOLEAN NOT NULL, `last_used_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)";
    }
    
    @Override
    public List<String> getCreateIndexStatements() {
        return Arrays.asList(
                "CREATE INDEX `index_coupon_id_on_YLCoupon` ON `YLCoupon` (`coupon_id`)");
    }

    public String getDropTableStatement() {
        return "DROP TABLE IF EXISTS `YLCoupon`";
    }
    
    @Override
    public ColumnDef<YLCoupon, Long> getPrimaryKey() {
        return id;
    }
    
    public List<ColumnDef<YLCoupon, ?>> getColumns() {
        return Arrays.asList(
                this.couponId,
                this.used,
                this.lastUsedDate,
                this.updatedDate,
                this.id
        );
    }
    
    @Override
    public YLCoupon newModelFromCursor(OrmaConnection conn, Cursor cursor, int offset) {
        YLCoupon model = new YLCoupon();

        // Offsets follow defaultResultColumns, and offset lets the row start later in a wider
        // cursor; for example, offset 3 reads coupon_id from column 3 and id from column 7.
        model.setCouponId(cursor.getString(offset + 0));

        model.setUsed(cursor.getLong(offset + 1) != 0L);

        model.setLastUsedDate(cursor.getLong(offset + 2));

        model.setUpdatedDate(cursor.getLong(offset + 3));

        model.setId(cursor.getLong(offset + 4));


        // Note that we don't have an association column.

        return model;
    }
    
    @Override
    public ContentValues convertToContentValues(OrmaConnection conn, YLCoupon model, boolean forInsert) {
        ContentValues values = new ContentValues();

        values.put("coupon_id", model.getCouponId());

        values.put("used", model.getUsed());

        values.put("last_used_date", model.getLastUsedDate());

        values.put("updated_date", model.getUpdatedDate());

        // For inserts id is left out so the database assigns it by autoincrement; otherwise it is
        // written with the other columns.
        if (!forInsert) {
            values.put("id", model.getId());
        }

        // Note that we don't have an association column.

        return values;
    }
    
    @Override
    public String getInsertStatement(int onConflict, boolean withoutAutoId) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Codes 0 to 5 choose the conflict clause, and 0 adds none. For example, onConflict 4 with
        // withoutAutoId true yields INSERT OR IGNORE INTO `YLCoupon` with four placeholders, while
        // a code such as 6 throws IllegalArgumentException.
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

        // withoutAutoId gives four placeholders, matching the four-element array and four bindings
        // made when forInsert is true; otherwise id fills the fifth.
        if (withoutAutoId) {
            sb.append(" INTO `YLCoupon` (`coupon_id`,`used`,`last_used_date`,`updated_date`) VALUES (?,?,?,?)");
        }
        else {
            sb.append(" INTO `YLCoupon` (`coupon_id`,`used`,`last_used_date`,`updated_date`,`id`) VALUES (?,?,?,?,?)");
        }
        return sb.toString();
    }
    
    @Override
    public Object[] convertToArgs(OrmaConnection conn, YLCoupon model, boolean forInsert) {
        // Four slots for inserts and five otherwise, in the column order of the insert statement.
        Object[] args = new Object[!forInsert ? 5 : 4];
        // Checked before the array is filled, so a null couponId fails here with an exception
        // instead of reaching the NOT NULL column.
        if(model.getCouponId() == null) throw new IllegalArgumentException("YLCoupon.couponId must not be null, or use @Nullable to declare it as NULL");
        args[0] = model.getCouponId();

        // Stored as 1 or 0, the form getFromCursor reads back.
        args[1] = model.getUsed() ? 1 : 0;

        args[2] = model.getLastUsedDate();

        args[3] = model.getUpdatedDate();

        if (!forInsert) {
            args[4] = model.getId();
        }
        // Note that we don't have an association column.
        return args;
    }
    
    @Override
    public void bindArgs(OrmaConnection conn, DatabaseStatement statement, YLCoupon model, boolean forInsert) {
        // The cast requires a DefaultDatabaseStatement; any other implementation throws
        // ClassCastException.
        DefaultDatabaseStatement stmt = (DefaultDatabaseStatement) statement;

        // Positions are 1-based, so args index 0 corresponds to position 1, and id, when bound,
        // takes position 5.
        stmt.bindString(1, model.getCouponId());

        stmt.bindLong(2, model.getUsed() ? 1 : 0);

        stmt.bindLong(3, model.getLastUsedDate());

        stmt.bindLong(4, model.getUpdatedDate());

        if (!forInsert) {
            stmt.bindLong(5, model.getId());
        }
        // Note that we don't have an association column.
        
    }
    
    @Override
    public String[] getDefaultResultColumns() {
        // Returns the field itself rather than a copy, so a caller that writes into it changes the
        // columns for every later use.
        return defaultResultColumns;
    }
}
