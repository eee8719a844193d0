package li.yapp.sdk.features.coupon.data.db;

import com.github.gfx.android.orma.AssociationCondition;
import com.github.gfx.android.orma.OrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Condition builder for YLCoupon rows reached through an association; each filter method returns
 * the builder so further conditions can be chained onto it.
 */
public class YLCoupon_AssociationCondition
        extends AssociationCondition<YLCoupon, YLCoupon_AssociationCondition> {
    
    /**
     * Column definitions come from this schema, so every filter built here names columns of the
     * YLCoupon table.
     */
    public final YLCoupon_Schema schema;
    
    public YLCoupon_AssociationCondition(OrmaConnection conn, YLCoupon_Schema schema) {
        super(conn);
        this.schema = schema;
    }
    
    /**
     * Copy constructor used by clone(); the schema is taken from the source so the copy filters
     * the same table.
     */
    public YLCoupon_AssociationCondition(YLCoupon_AssociationCondition condition) {
        super(condition);
        this.schema = condition.getSchema();
    }
    
    /**
     * Starts from an existing relation, inheriting its connection and schema.
     */
    public YLCoupon_AssociationCondition(YLCoupon_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }
    
    @Override
    public YLCoupon_AssociationCondition clone() {
        return new YLCoupon_AssociationCondition(this);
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
    public YLCoupon_AssociationCondition idEq(long id) {
        // The id is passed as a value rather than spliced into the text, so callers can pass any
        // long.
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
    public YLCoupon_AssociationCondition idBetween(long min, long max) {
        // Both end points match; if min is greater than max, BETWEEN selects no rows.
        return whereBetween(schema.id, min, max);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` >= min}.
     */
    public YLCoupon_AssociationCondition idGe(long min) {
        return where(schema.id, ">=", min);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` > min}.
     */
    public YLCoupon_AssociationCondition idGt(long min) {
        return where(schema.id, ">", min);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_AssociationCondition idIn(Collection<Long> list) {
        // The false flag selects IN; the same helper with true produces NOT IN.
        return in(false, schema.id, list);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` <= max}.
     */
    public YLCoupon_AssociationCondition idLe(long max) {
        return where(schema.id, "<=", max);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` < max}.
     */
    public YLCoupon_AssociationCondition idLt(long max) {
        return where(schema.id, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` <> id}.
     *
     * @param id
     *   T.id to compare
     */
    public YLCoupon_AssociationCondition idNotEq(long id) {
        return where(schema.id, "<>", id);
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    public YLCoupon_AssociationCondition idNotIn(Collection<Long> list) {
        // The true flag selects NOT IN.
        return in(true, schema.id, list);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    @SafeVarargs
    public final YLCoupon_AssociationCondition idIn(Long... list) {
        // Wraps the varargs array as a list and delegates to the collection form, so both forms
        // build the same condition.
        return idIn(Arrays.asList(list));
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.id
     */
    @SafeVarargs
    public final YLCoupon_AssociationCondition idNotIn(Long... list) {
        return idNotIn(Arrays.asList(list));
    }
    
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` = couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_AssociationCondition couponIdEq(String couponId) {
        return where(schema.couponId, "=", couponId);
    }

    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_AssociationCondition couponIdGlob(String glob) {
        // GLOB is case-sensitive and uses * and ? wildcards, unlike LIKE.
        return where(schema.couponId, "GLOB", glob);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` >= min}.
     */
    public YLCoupon_AssociationCondition couponIdGe(String min) {
        // coupon_id is TEXT, so the range filters compare strings, not numbers: "10" sorts before
        // "9".
        return where(schema.couponId, ">=", min);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` > min}.
     */
    public YLCoupon_AssociationCondition couponIdGt(String min) {
        return where(schema.couponId, ">", min);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_AssociationCondition couponIdIn(Collection<String> list) {
        return in(false, schema.couponId, list);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` <= max}.
     */
    public YLCoupon_AssociationCondition couponIdLe(String max) {
        return where(schema.couponId, "<=", max);
    }
    
    /**
     * Equivalent to the following SQL:
     * {@code WHERE `coupon_id` LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_AssociationCondition couponIdLike(String pattern) {
        // LIKE uses % and _ wildcards and ignores ASCII case.
        return where(schema.couponId, "LIKE", pattern);
    }

    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` < max}.
     */
    public YLCoupon_AssociationCondition couponIdLt(String max) {
        return where(schema.couponId, "<", max);
    }

    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` <> couponId}.
     *
     * @param couponId
     *   T.couponId to compare
     */
    public YLCoupon_AssociationCondition couponIdNotEq(String couponId) {
        return where(schema.couponId, "<>", couponId);
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT GLOB glob}.
     *
     * @param glob
     *   T.couponId to glob
     */
    public YLCoupon_AssociationCondition couponIdNotGlob(String glob) {
        return where(schema.couponId, "NOT GLOB", glob);
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    public YLCoupon_AssociationCondition couponIdNotIn(Collection<String> list) {
        return in(true, schema.couponId, list);
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT LIKE pattern}.
     *
     * @param pattern
     *   T.couponId pattern to match
     */
    public YLCoupon_AssociationCondition couponIdNotLike(String pattern) {
        return where(schema.couponId, "NOT LIKE", pattern);
    }
    
    /**
     * Equivalent to the following SQL, which should be efficient:
     * {@code WHERE `coupon_id` IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_AssociationCondition couponIdIn(String... list) {
        return couponIdIn(Arrays.asList(list));
    }
    
    /**
     * Equivalent to the following SQL, which might be inefficient:
     * {@code WHERE `coupon_id` NOT IN (list[0], list[1], ..., list[list.size()-1])}.
     *
     * @param list list bound to T.couponId
     */
    @SafeVarargs
    public final YLCoupon_AssociationCondition couponIdNotIn(String... list) {
        return couponIdNotIn(Arrays.asList(list));
    }
}
