/*
 * Builds a SELECT on YLYappliAnalyticsData, where id is the only column to filter or sort by. The
 * filters add conditions through the inherited where, in and whereBetween helpers, the orderBy
 * methods add sort keys, and every method returns the selector for chaining. The relation's reload
 * and upsert call idEq(...).value() on a selector made from the relation to fetch a single row.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a SELECT on the YLYappliAnalyticsData table: the filter methods choose the rows and the orderBy methods
 * their order.
 */
public class YLYappliAnalyticsData_Selector extends RxSelector<YLYappliAnalyticsData, YLYappliAnalyticsData_Selector> {
    /**
     * Column definitions read by every filter and orderBy method; final, and set once by a
     * constructor.
     */
    public final YLYappliAnalyticsData_Schema schema;

    public YLYappliAnalyticsData_Selector(RxOrmaConnection conn, YLYappliAnalyticsData_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; reuses the source selector's schema.
     */
    public YLYappliAnalyticsData_Selector(YLYappliAnalyticsData_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * The constructor used by YLYappliAnalyticsData_Relation.selector(); the schema comes from
     * that relation.
     */
    public YLYappliAnalyticsData_Selector(YLYappliAnalyticsData_Relation relation) {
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
    public YLYappliAnalyticsData_Selector clone() {
        return new YLYappliAnalyticsData_Selector(this);
    }

    /**
     * id (=) ?
     */
    public YLYappliAnalyticsData_Selector idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLYappliAnalyticsData_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLYappliAnalyticsData_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLYappliAnalyticsData_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLYappliAnalyticsData_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLYappliAnalyticsData_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLYappliAnalyticsData_Selector idBetween(long value1, long value2) {
        // Both ends are included: idBetween(3, 5) keeps ids 3, 4 and 5, and idBetween(5, 3) keeps
        // none.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLYappliAnalyticsData_Selector idIn(Collection<Long> objects) {
        // false asks the shared in helper for IN; idNotIn passes true for NOT IN.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLYappliAnalyticsData_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Arrays.asList turns the boxed arguments into the Collection<Long> the overload above takes;
     * with no arguments the list is empty.
     */
    public final YLYappliAnalyticsData_Selector idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLYappliAnalyticsData_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY id ASC
     */
    public YLYappliAnalyticsData_Selector orderByIdAsc() {
        // Combines with the filters, so idGt(5).orderByIdAsc() yields the rows with ids above 5,
        // smallest first.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLYappliAnalyticsData_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
