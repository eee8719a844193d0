package li.yapp.sdk.features.coupon.data.db;

import android.database.Cursor;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Type-safe query builder over the coupon table; each filter method returns the builder so
 * conditions chain, and repeated where calls combine into one WHERE clause.
 */
public class YLCoupon_Selector extends RxSelector<YLCoupon, YLCoupon_Selector> {
    /**
     * Supplies the column objects every filter, ordering and aggregate below refers to; all three
     * constructors set it, so it is never left unset.
     */
    public final YLCoupon_Schema schema;

    public YLCoupon_Selector(RxOrmaConnection conn, YLCoupon_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone, so a derived query can add conditions without changing the
     * builder it came from.
     */
    public YLCoupon_Selector(YLCoupon_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * Starts a selector from a relation, taking over the relation's schema.
     */
    public YLCoupon_Selector(YLCoupon_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLCoupon_Schema getSchema() {
        return schema;
    }

    @Override
    public YLCoupon_Selector clone() {
        return new YLCoupon_Selector(this);
    }

    /**
     * id = ? (=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idEq(long value) {
        // The value is passed as a bound argument rather than spliced into the SQL text, so
        // callers need not escape it.
        return where(schema.id, "=", value);
    }

    /**
     * id != ? (<>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id < ? (<)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id <= ? (<=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id > ? (>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id >= ? (>=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }
    
    /**
     * id BETWEEN ? (BETWEEN)
     *
     * @param value1 expression of BETWEEN
     * @param value2 expression of AND
     */
    public YLCoupon_Selector idBetween(long value1, long value2) {
        // Both bounds are inclusive in SQL BETWEEN; idBetween(3, 5) matches ids 3, 4 and 5, and a
        // lower bound above the upper matches nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Selector idIn(Collection<Long> objects) {
        // The first argument selects IN when false and NOT IN when true; the NOT IN variant below
        // differs only in that flag.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Selector idIn(Long... objects) {
        // The varargs form wraps the array as a list and delegates to the Collection overload, so
        // both forms build the same clause.
        return idIn(Arrays.asList(objects));
    }

    /**
     * id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY id ASC
     */
    public YLCoupon_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLCoupon_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * coupon_id = ? (=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdEq(String value) {
        return where(schema.couponId, "=", value);
    }

    /**
     * coupon_id != ? (<>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdNotEq(String value) {
        return where(schema.couponId, "<>", value);
    }

    /**
     * coupon_id < ? (<)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdLt(String value) {
        // Comparison on a text column follows SQLite string collation, not numeric order; "10"
        // sorts before "9".
        return where(schema.couponId, "<", value);
    }

    /**
     * coupon_id <= ? (<=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdLe(String value) {
        return where(schema.couponId, "<=", value);
    }

    /**
     * coupon_id > ? (>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdGt(String value) {
        return where(schema.couponId, ">", value);
    }

    /**
     * coupon_id >= ? (>=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdGe(String value) {
        return where(schema.couponId, ">=", value);
    }

    /**
     * coupon_id GLOB ? (GLOB)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdGlob(String value) {
        // GLOB is case-sensitive and uses * and ? wildcards, unlike LIKE, which uses % and _.
        return where(schema.couponId, "GLOB", value);
    }

    /**
     * coupon_id NOT GLOB ? (NOT GLOB)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdNotGlob(String value) {
        return where(schema.couponId, "NOT GLOB", value);
    }

    /**
     * coupon_id LIKE ? (LIKE)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdLike(String value) {
        // LIKE in SQLite ignores case for ASCII letters by default, so "ab%" also matches "AB1".
        return where(schema.couponId, "LIKE", value);
    }

    /**
     * coupon_id NOT LIKE ? (NOT LIKE)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Selector couponIdNotLike(String value) {
        return where(schema.couponId, "NOT LIKE", value);
    }

    /**
     * coupon_id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Selector couponIdIn(Collection<String> objects) {
        return in(false, schema.couponId, objects);
    }

    /**
     * coupon_id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Selector couponIdNotIn(Collection<String> objects) {
        return in(true, schema.couponId, objects);
    }

    /**
     * coupon_id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Selector couponIdIn(String... objects) {
        return couponIdIn(Arrays.asList(objects));
    }

    /**
     * coupon_id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Selector couponIdNotIn(String... objects) {
        return couponIdNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY coupon_id ASC
     */
    public YLCoupon_Selector orderByCouponIdAsc() {
        return orderBy(schema.couponId.orderInAscending());
    }

    /**
     * ORDER BY coupon_id DESC
     */
    public YLCoupon_Selector orderByCouponIdDesc() {
        return orderBy(schema.couponId.orderInDescending());
    }

    /**
     * Aggregates over all matching rows; SQL SUM yields NULL when no row matches, which is
     * returned as null rather than 0.
     */
    public Long sumByUpdatedDate() {
        Cursor result = executeWithColumns(schema.updatedDate.buildCallExpr("SUM"));
        try {
            // An aggregate query without GROUP BY always returns exactly one row, so moving to the
            // first row is enough before reading column 0.
            result.moveToFirst();
            return result.isNull(0) ? null : result.getLong(0);
        } finally {
            // Closing in finally releases the cursor even when reading the value throws.
            result.close();
        }
    }

    /**
     * MIN goes through the column's own cursor reader, so the result has the column's type rather
     * than the raw SUM type.
     */
    public Long minByUpdatedDate() {
        Cursor result = executeWithColumns(schema.updatedDate.buildCallExpr("MIN"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : schema.updatedDate.getFromCursor(conn, result, 0);
        } finally {
            result.close();
        }
    }

    public Long maxByUpdatedDate() {
        Cursor result = executeWithColumns(schema.updatedDate.buildCallExpr("MAX"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : schema.updatedDate.getFromCursor(conn, result, 0);
        } finally {
            result.close();
        }
    }
    /**
     * AVG is read as a double because the mean of long values can be fractional, e.g. 1 and 2 give
     * 1.5; null when no rows match.
     */
    public Double avgByUpdatedDate() {
        Cursor result = executeWithColumns(schema.updatedDate.buildCallExpr("AVG"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : result.getDouble(0);
        } finally {
            result.close();
        }
    }

    /**
     * Same pattern as the updated-date aggregates, applied to the last-used date column.
     */
    public Long sumByLastUsedDate() {
        Cursor result = executeWithColumns(schema.lastUsedDate.buildCallExpr("SUM"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : result.getLong(0);
        } finally {
            result.close();
        }
    }

    public Long minByLastUsedDate() {
        Cursor result = executeWithColumns(schema.lastUsedDate.buildCallExpr("MIN"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : schema.lastUsedDate.getFromCursor(conn, result, 0);
        } finally {
            result.close();
        }
    }

    public Long maxByLastUsedDate() {
        Cursor result = executeWithColumns(schema.lastUsedDate.buildCallExpr("MAX"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : schema.lastUsedDate.getFromCursor(conn, result, 0);
        } finally {
            result.close();
        }
    }
    /**
     * Returns null when no row matches; otherwise the fractional mean of the last-used dates.
     */
    public Double avgByLastUsedDate() {
        Cursor result = executeWithColumns(schema.lastUsedDate.buildCallExpr("AVG"));
        try {
            result.moveToFirst();
            return result.isNull(0) ? null : result.getDouble(0);
        } finally {
            result.close();
        }
    }
}
