package li.yapp.sdk.features.coupon.data.db;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLCoupon; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLCoupon_Deleter
        extends RxDeleter<YLCoupon, YLCoupon_Deleter> {
    public final YLCoupon_Schema schema;

    public YLCoupon_Deleter(RxOrmaConnection conn, YLCoupon_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone(); the copy keeps the source's schema.
     */
    public YLCoupon_Deleter(YLCoupon_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    /**
     * Built from a relation, so the delete can start from that relation's conditions.
     */
    public YLCoupon_Deleter(YLCoupon_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLCoupon_Deleter clone() {
        // Returns a new deleter through the copy constructor.
        return new YLCoupon_Deleter(this);
    }

    @Override
    public YLCoupon_Schema getSchema() {
        return schema;
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` = id}.
     *
     * @param id
     *   T.id to compare
     */
    public YLCoupon_Deleter idEq(long id) {
        return where(schema.id, "=", id);
    }

    /**
     * Equivalent to the following SQL:
     * {@code
     *   WHERE `id`
     *   BETWEEN min AND max}.
     * The condition includes both end points.
     *
     * @param min min
     * @param max max
     */
    public YLCoupon_Deleter idBetween(long min, long max) {
        // Both ids are included; min greater than max deletes nothing.
        return whereBetween(schema.id, min, max);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` >= min}.
     */
    public YLCoupon_Deleter idGe(long min) {
        return where(schema.id, ">=", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` > min}.
     */
    public YLCoupon_Deleter idGt(long min) {
        return where(schema.id, ">", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_Deleter idIn(Collection<Long> list) {
        // The false flag selects IN.
        return in(false, schema.id, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` <= max}.
     */
    public YLCoupon_Deleter idLe(long max) {
        return where(schema.id, "<=", max);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` < max}.
     */
    public YLCoupon_Deleter idLt(long max) {
        return where(schema.id, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` <> id}.
     *
     * @param id
     *   T.id to compare
     */
    public YLCoupon_Deleter idNotEq(long id) {
        // idNotEq removes every row except the one with this id.
        return where(schema.id, "<>", id);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_Deleter idNotIn(Collection<Long> list) {
        // The true flag selects NOT IN, which removes every row whose id is outside the list.
        return in(true, schema.id, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    @SafeVarargs
    public final YLCoupon_Deleter idIn(Long... list) {
        // Delegates to the collection form after wrapping the array.
        return idIn(Arrays.asList(list));
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    @SafeVarargs
    public final YLCoupon_Deleter idNotIn(Long... list) {
        return idNotIn(Arrays.asList(list));
    }


    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` = couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_Deleter couponIdEq(String couponId) {
        return where(schema.couponId, "=", couponId);
    }

    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_Deleter couponIdGlob(String glob) {
        return where(schema.couponId, "GLOB", glob);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` >= min}.
     */
    public YLCoupon_Deleter couponIdGe(String min) {
        // coupon_id is TEXT, so this is a string comparison.
        return where(schema.couponId, ">=", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` > min}.
     */
    public YLCoupon_Deleter couponIdGt(String min) {
        return where(schema.couponId, ">", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_Deleter couponIdIn(Collection<String> list) {
        return in(false, schema.couponId, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` <= max}.
     */
    public YLCoupon_Deleter couponIdLe(String max) {
        return where(schema.couponId, "<=", max);
    }

    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_Deleter couponIdLike(String pattern) {
        return where(schema.couponId, "LIKE", pattern);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` < max}.
     */
    public YLCoupon_Deleter couponIdLt(String max) {
        return where(schema.couponId, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` <> couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_Deleter couponIdNotEq(String couponId) {
        return where(schema.couponId, "<>", couponId);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_Deleter couponIdNotGlob(String glob) {
        return where(schema.couponId, "NOT GLOB", glob);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_Deleter couponIdNotIn(Collection<String> list) {
        // The true flag selects NOT IN, so every row outside the list is deleted.
        return in(true, schema.couponId, list);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_Deleter couponIdNotLike(String pattern) {
        // NOT LIKE deletes the rows that do not match the pattern.
        return where(schema.couponId, "NOT LIKE", pattern);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_Deleter couponIdIn(String... list) {
        return couponIdIn(Arrays.asList(list));
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_Deleter couponIdNotIn(String... list) {
        return couponIdNotIn(Arrays.asList(list));
    }
}
