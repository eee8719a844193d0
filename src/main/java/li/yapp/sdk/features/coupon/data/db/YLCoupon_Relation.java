package li.yapp.sdk.features.coupon.data.db;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLCoupon table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLCoupon_Relation extends RxRelation<YLCoupon, YLCoupon_Relation> {
    
    public final YLCoupon_Schema schema;
    
    public YLCoupon_Relation(RxOrmaConnection conn, YLCoupon_Schema schema) {
        super(conn);
        this.schema = schema;
    }
    
    /**
     * Copy constructor used by clone(); the copy keeps the same schema.
     */
    public YLCoupon_Relation(YLCoupon_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
    
    @Override
    public YLCoupon_Relation clone() {
        return new YLCoupon_Relation(this);
    }
    
    @Override
    public YLCoupon_Schema getSchema() {
        return schema;
    }
    
    @Override
    public YLCoupon_Selector selector() {
        // Selector, updater and deleter are built from this relation, so they start from its
        // state.
        return new YLCoupon_Selector(this);
    }
    
    @Override
    public YLCoupon_Updater updater() {
        return new YLCoupon_Updater(this);
    }
    
    @Override
    public YLCoupon_Deleter deleter() {
        return new YLCoupon_Deleter(this);
    }
    
    /**
     * {@code ORDER BY `id` ASC}
     */
    public YLCoupon_Relation orderByIdAsc() {
        // Adds ordering by the primary key.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * {@code ORDER BY `id` DESC}
     */
    public YLCoupon_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` = id}.
     *
     * @param id
     *   T.id to compare
     */
    public YLCoupon_Relation idEq(long id) {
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
    public YLCoupon_Relation idBetween(long min, long max) {
        // Both end points are included.
        return whereBetween(schema.id, min, max);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` >= min}.
     */
    public YLCoupon_Relation idGe(long min) {
        return where(schema.id, ">=", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` > min}.
     */
    public YLCoupon_Relation idGt(long min) {
        return where(schema.id, ">", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_Relation idIn(Collection<Long> list) {
        // The false flag selects IN; the true flag gives NOT IN.
        return in(false, schema.id, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` <= max}.
     */
    public YLCoupon_Relation idLe(long max) {
        return where(schema.id, "<=", max);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` < max}.
     */
    public YLCoupon_Relation idLt(long max) {
        return where(schema.id, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` <> id}.
     *
     * @param id
     *   T.id to compare
     */
    public YLCoupon_Relation idNotEq(long id) {
        return where(schema.id, "<>", id);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_Relation idNotIn(Collection<Long> list) {
        return in(true, schema.id, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    @SafeVarargs
    public final YLCoupon_Relation idIn(Long... list) {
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
    public final YLCoupon_Relation idNotIn(Long... list) {
        return idNotIn(Arrays.asList(list));
    }

    /**
     * {@code ORDER BY `coupon_id` ASC}
     */
    public YLCoupon_Relation orderByCouponIdAsc() {
        // coupon_id is TEXT, so the order is by string comparison.
        return orderBy(schema.couponId.orderInAscending());
    }

    /**
     * {@code ORDER BY `coupon_id` DESC}
     */
    public YLCoupon_Relation orderByCouponIdDesc() {
        return orderBy(schema.couponId.orderInDescending());
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` = couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_Relation couponIdEq(String couponId) {
        return where(schema.couponId, "=", couponId);
    }

    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_Relation couponIdGlob(String glob) {
        return where(schema.couponId, "GLOB", glob);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` >= min}.
     */
    public YLCoupon_Relation couponIdGe(String min) {
        // String comparison: "10" sorts before "9".
        return where(schema.couponId, ">=", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` > min}.
     */
    public YLCoupon_Relation couponIdGt(String min) {
        return where(schema.couponId, ">", min);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_Relation couponIdIn(Collection<String> list) {
        return in(false, schema.couponId, list);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` <= max}.
     */
    public YLCoupon_Relation couponIdLe(String max) {
        return where(schema.couponId, "<=", max);
    }

    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_Relation couponIdLike(String pattern) {
        return where(schema.couponId, "LIKE", pattern);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` < max}.
     */
    public YLCoupon_Relation couponIdLt(String max) {
        return where(schema.couponId, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` <> couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_Relation couponIdNotEq(String couponId) {
        return where(schema.couponId, "<>", couponId);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_Relation couponIdNotGlob(String glob) {
        return where(schema.couponId, "NOT GLOB", glob);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_Relation couponIdNotIn(Collection<String> list) {
        return in(true, schema.couponId, list);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_Relation couponIdNotLike(String pattern) {
        return where(schema.couponId, "NOT LIKE", pattern);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_Relation couponIdIn(String... list) {
        return couponIdIn(Arrays.asList(list));
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_Relation couponIdNotIn(String... list) {
        return couponIdNotIn(Arrays.asList(list));
    }


    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLCoupon reload(YLCoupon model) {
        // Looks the row up by model.getId(), so the model must already carry its stored id.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object.
     * <p><em>NOTE THAT the object is not updated in place.</em> You
     * need to use the return value of this method.</p>
     * <ul>
     * <li>If the primary key column (i.e. `id`) is not zero and its row
     *  exists in the table, updates its columns and returns the reloaded
     *  object.</li>
     * <li>Otherwise inserts a new row and returns the new object.</li>
     * </ul>
     *
     * @param model model
     * @return new object with columns value updated by upsert
     */
    @Override
    public YLCoupon upsertWithoutTransaction(YLCoupon model) {
        // Column names are written in backquotes.
        ContentValues values = new ContentValues();
        values.put("`coupon_id`", model.getCouponId());
        values.put("`used`", model.getUsed());
        values.put("`last_used_date`", model.getLastUsedDate());
        values.put("`updated_date`", model.getUpdatedDate());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0L) {
            // A nonzero count means a row with that id existed and was changed; it is then read
            // back so the returned object shows the stored values.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                // updated
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, id);
    }
}
