/*
 * Builds an UPDATE on YLYappliAnalyticsData. The id filters add WHERE conditions through the
 * inherited helpers, and the dataJson and timestamp setters record new values in the inherited
 * contents under backquoted column names. The relation's upsert skips the setters and fills
 * contents with putAll using the same two keys, so both paths write the same columns. There is no
 * id setter, so updated rows keep their key.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLYappliAnalyticsData table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLYappliAnalyticsData_Updater extends RxUpdater<YLYappliAnalyticsData, YLYappliAnalyticsData_Updater> {
    /**
     * Column definitions read by the id filters; final, and set once by a constructor.
     */
    public final YLYappliAnalyticsData_Schema schema;

    public YLYappliAnalyticsData_Updater(RxOrmaConnection conn, YLYappliAnalyticsData_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; keeps the source updater's schema.
     */
    public YLYappliAnalyticsData_Updater(YLYappliAnalyticsData_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    /**
     * The constructor used by YLYappliAnalyticsData_Relation.updater(); it shares that relation's
     * schema.
     */
    public YLYappliAnalyticsData_Updater(YLYappliAnalyticsData_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLYappliAnalyticsData_Schema getSchema() {
        return schema;
    }

    /**
     * Copies through the constructor so the final schema field is assigned.
     */
    @Override
    public YLYappliAnalyticsData_Updater clone() {
        return new YLYappliAnalyticsData_Updater(this);
    }

    /**
     * id (=) ?
     */
    public YLYappliAnalyticsData_Updater idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLYappliAnalyticsData_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLYappliAnalyticsData_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLYappliAnalyticsData_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLYappliAnalyticsData_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLYappliAnalyticsData_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLYappliAnalyticsData_Updater idBetween(long value1, long value2) {
        // Inclusive on both ends: idBetween(10, 12) targets rows 10, 11 and 12, and reversed
        // bounds target none.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLYappliAnalyticsData_Updater idIn(Collection<Long> objects) {
        // false selects IN; idNotIn passes true for NOT IN.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLYappliAnalyticsData_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Delegates through Arrays.asList; a call with no arguments hands an empty list to the
     * Collection overload.
     */
    public final YLYappliAnalyticsData_Updater idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLYappliAnalyticsData_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * dataJson = ?
     */
    public YLYappliAnalyticsData_Updater dataJson(String value) {
        // Only records the value; nothing is written until execute, and columns with no setter
        // call keep their stored values.
        contents.put("`dataJson`", value);
        return this;
    }

    /**
     * timestamp = ?
     */
    public YLYappliAnalyticsData_Updater timestamp(String value) {
        // The timestamp goes in as text, matching the model's String field, under the same
        // backquoted key the relation's upsert uses.
        contents.put("`timestamp`", value);
        return this;
    }
}
