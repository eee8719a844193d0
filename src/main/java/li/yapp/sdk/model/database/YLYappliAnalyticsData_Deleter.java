/*
 * Builds a DELETE on the YLYappliAnalyticsData table, whose only filterable column is id. Each
 * filter adds one condition through the inherited where, in and whereBetween helpers and returns
 * the deleter for chaining. The schema field supplies the id column and comes from the connection
 * caller, another deleter or the relation that created it.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLYappliAnalyticsData; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLYappliAnalyticsData_Deleter extends RxDeleter<YLYappliAnalyticsData, YLYappliAnalyticsData_Deleter> {
    /**
     * The table's column definitions; final, and set once by a constructor.
     */
    public final YLYappliAnalyticsData_Schema schema;

    public YLYappliAnalyticsData_Deleter(RxOrmaConnection conn, YLYappliAnalyticsData_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; keeps the source deleter's schema.
     */
    public YLYappliAnalyticsData_Deleter(YLYappliAnalyticsData_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    /**
     * The constructor used by YLYappliAnalyticsData_Relation.deleter(), so the deleter starts from
     * that relation and shares its schema.
     */
    public YLYappliAnalyticsData_Deleter(YLYappliAnalyticsData_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    /**
     * Copies through the constructor so the final schema field is assigned.
     */
    @Override
    public YLYappliAnalyticsData_Deleter clone() {
        return new YLYappliAnalyticsData_Deleter(this);
    }

    @Override
    public YLYappliAnalyticsData_Schema getSchema() {
        return schema;
    }

    /**
     * id (=) ?
     */
    public YLYappliAnalyticsData_Deleter idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLYappliAnalyticsData_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLYappliAnalyticsData_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLYappliAnalyticsData_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLYappliAnalyticsData_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLYappliAnalyticsData_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLYappliAnalyticsData_Deleter idBetween(long value1, long value2) {
        // Both bounds are inclusive: idBetween(1, 100) removes rows 1 through 100, and
        // idBetween(100, 1) removes none.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLYappliAnalyticsData_Deleter idIn(Collection<Long> objects) {
        // false selects IN; idNotIn passes true for NOT IN.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLYappliAnalyticsData_Deleter idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Arrays.asList wraps the arguments for the Collection overload; a call with no arguments
     * passes an empty list.
     */
    public final YLYappliAnalyticsData_Deleter idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLYappliAnalyticsData_Deleter idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
