package li.yapp.sdk.features.coupon.data.db;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the coupon table: the filter methods choose the rows, and the setter methods
 * at the end choose the new column values.
 */
public class YLCoupon_Updater extends RxUpdater<YLCoupon, YLCoupon_Updater> {
    public final YLCoupon_Schema schema;

    public YLCoupon_Updater(RxOrmaConnection conn, YLCoupon_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone, so a derived update can be changed without affecting the
     * original.
     */
    public YLCoupon_Updater(YLCoupon_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    public YLCoupon_Updater(YLCoupon_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLCoupon_Schema getSchema() {
        return schema;
    }

    @Override
    public YLCoupon_Updater clone() {
        return new YLCoupon_Updater(this);
    }

    /**
     * id = ? (=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idEq(long value) {
        // These filters limit which rows change; with none, the update applies to every row in the
        // table.
        return where(schema.id, "=", value);
    }

    /**
     * id != ? (<>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id < ? (<)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id <= ? (<=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id > ? (>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id >= ? (>=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }
    
    /**
     * id BETWEEN ? (BETWEEN)
     *
     * @param value1 expression of BETWEEN
     * @param value2 expression of AND
     */
    public YLCoupon_Updater idBetween(long value1, long value2) {
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Updater idIn(Collection<Long> objects) {
        // The flag is false for IN and true for NOT IN.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Updater idIn(Long... objects) {
        // The varargs form wraps the array as a list and delegates to the Collection overload.
        return idIn(Arrays.asList(objects));
    }

    /**
     * id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * coupon_id = ? (=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdEq(String value) {
        return where(schema.couponId, "=", value);
    }

    /**
     * coupon_id != ? (<>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdNotEq(String value) {
        return where(schema.couponId, "<>", value);
    }

    /**
     * coupon_id < ? (<)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdLt(String value) {
        return where(schema.couponId, "<", value);
    }

    /**
     * coupon_id <= ? (<=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdLe(String value) {
        return where(schema.couponId, "<=", value);
    }

    /**
     * coupon_id > ? (>)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdGt(String value) {
        return where(schema.couponId, ">", value);
    }

    /**
     * coupon_id >= ? (>=)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdGe(String value) {
        return where(schema.couponId, ">=", value);
    }

    /**
     * coupon_id GLOB ? (GLOB)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdGlob(String value) {
        // GLOB matching is case-sensitive with * and ? wildcards.
        return where(schema.couponId, "GLOB", value);
    }

    /**
     * coupon_id NOT GLOB ? (NOT GLOB)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdNotGlob(String value) {
        return where(schema.couponId, "NOT GLOB", value);
    }

    /**
     * coupon_id LIKE ? (LIKE)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdLike(String value) {
        // LIKE uses % and _ wildcards and ignores ASCII case by default in SQLite.
        return where(schema.couponId, "LIKE", value);
    }

    /**
     * coupon_id NOT LIKE ? (NOT LIKE)
     *
     * @param value right hand operand in this expression
     */
    public YLCoupon_Updater couponIdNotLike(String value) {
        return where(schema.couponId, "NOT LIKE", value);
    }

    /**
     * coupon_id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Updater couponIdIn(Collection<String> objects) {
        return in(false, schema.couponId, objects);
    }

    /**
     * coupon_id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public YLCoupon_Updater couponIdNotIn(Collection<String> objects) {
        return in(true, schema.couponId, objects);
    }

    /**
     * coupon_id IN(?) (IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Updater couponIdIn(String... objects) {
        return couponIdIn(Arrays.asList(objects));
    }

    /**
     * coupon_id NOT IN(?) (NOT IN)
     *
     * @param objects right hand operands in this expression
     */
    public final YLCoupon_Updater couponIdNotIn(String... objects) {
        return couponIdNotIn(Arrays.asList(objects));
    }

    /**
     * coupon_id = ?
     */
    public YLCoupon_Updater couponId(String value) {
        // Keys are backquoted column names; setting the same column twice keeps only the last
        // value.
        contents.put("`coupon_id`", value);
        return this;
    }
    /**
     * updated_date = ?
     */
    public YLCoupon_Updater updatedDate(long value) {
        contents.put("`updated_date`", value);
        return this;
    }
    /**
     * used = ?
     */
    public YLCoupon_Updater used(boolean value) {
        // The flag is stored through the same content map as the other columns; the table's own
        // storage type decides how it is written.
        contents.put("`used`", value);
        return this;
    }
    /**
     * last_used_date = ?
     */
    public YLCoupon_Updater lastUsedDate(long value) {
        contents.put("`last_used_date`", value);
        return this;
    }
}
