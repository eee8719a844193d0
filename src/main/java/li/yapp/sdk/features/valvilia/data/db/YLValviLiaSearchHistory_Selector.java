/*
 * Builds read queries over the search history rows through Orma's Rx selector base class; the rows
 * have keyword, updatedAt and id columns. Each filter method passes one column object from the
 * schema, an SQL operator and a bound value to the inherited where, in or whereBetween. Each
 * orderBy method passes that column's ascending or descending spec to orderBy, and every method
 * returns a selector so calls can chain. The schema is fixed at construction: a fresh selector
 * gets it from the caller along with the connection, while a copied or relation-based selector
 * reads it from its source through getSchema.
 */
package li.yapp.sdk.features.valvilia.data.db;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a SELECT on the YLValviLiaSearchHistory table: the filter methods choose the rows and the orderBy methods
 * their order.
 */
public class YLValviLiaSearchHistory_Selector extends RxSelector<YLValviLiaSearchHistory, YLValviLiaSearchHistory_Selector> {
    /**
     * Holds the column objects that every filter and order method reads; being final, it stays the
     * schema chosen at construction for the selector's whole life.
     */
    public final YLValviLiaSearchHistory_Schema schema;

    /**
     * Starts a new query on the given connection; schema must be non-null, because every filter
     * reads a column from it and would throw NullPointerException otherwise.
     */
    public YLValviLiaSearchHistory_Selector(RxOrmaConnection conn, YLValviLiaSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone: the base class receives the source selector, and the schema
     * is read back from it through getSchema.
     */
    public YLValviLiaSearchHistory_Selector(YLValviLiaSearchHistory_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * Builds a selector from a relation on the same table, taking the relation's schema so the
     * filters below refer to the same columns.
     */
    public YLValviLiaSearchHistory_Selector(YLValviLiaSearchHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLValviLiaSearchHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLValviLiaSearchHistory_Selector clone() {
        return new YLValviLiaSearchHistory_Selector(this);
    }

    /**
     * keyword (=) ?
     */
    public YLValviLiaSearchHistory_Selector keywordEq(String value) {
        // The value is bound to the placeholder shown above; in SQL a row whose keyword is NULL
        // matches neither this filter nor keywordNotEq.
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLValviLiaSearchHistory_Selector keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLValviLiaSearchHistory_Selector keywordLt(String value) {
        // Compares text in the column's collation order; with the default binary order "Z" sorts
        // before "a", so keywordLt("a") matches "Z".
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLValviLiaSearchHistory_Selector keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLValviLiaSearchHistory_Selector keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLValviLiaSearchHistory_Selector keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLValviLiaSearchHistory_Selector keywordGlob(String value) {
        // SQLite GLOB is case-sensitive and uses * and ? as wildcards: keywordGlob("shoe*")
        // matches "shoes" but not "Shoes".
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLValviLiaSearchHistory_Selector keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLValviLiaSearchHistory_Selector keywordLike(String value) {
        // SQLite LIKE uses % and _ and by default ignores ASCII case: keywordLike("shoe%") matches
        // both "shoes" and "Shoes".
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLValviLiaSearchHistory_Selector keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector keywordIn(Collection<String> objects) {
        // The first argument to the shared in helper picks the form: false gives IN, true gives
        // NOT IN; the collection's elements become the bound values.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLValviLiaSearchHistory_Selector keywordIn(String... objects) {
        // Arrays.asList wraps the varargs array as a fixed-size list for the Collection overload;
        // a null array makes Arrays.asList throw NullPointerException.
        return keywordIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Selector keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * updatedAt (=) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtEq(long value) {
        return where(schema.updatedAt, "=", value);
    }

    /**
     * updatedAt (<>) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtNotEq(long value) {
        return where(schema.updatedAt, "<>", value);
    }

    /**
     * updatedAt (<) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtLt(long value) {
        return where(schema.updatedAt, "<", value);
    }

    /**
     * updatedAt (<=) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtLe(long value) {
        return where(schema.updatedAt, "<=", value);
    }

    /**
     * updatedAt (>) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtGt(long value) {
        return where(schema.updatedAt, ">", value);
    }

    /**
     * updatedAt (>=) ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtGe(long value) {
        return where(schema.updatedAt, ">=", value);
    }

    /**
     * updatedAt BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Selector updatedAtBetween(long value1, long value2) {
        // BETWEEN includes both ends and expects value1 <= value2: updatedAtBetween(100, 200)
        // matches 100 and 200, while updatedAtBetween(200, 100) matches no row.
        return whereBetween(schema.updatedAt, value1, value2);
    }

    /**
     * updatedAt IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector updatedAtIn(Collection<Long> objects) {
        return in(false, schema.updatedAt, objects);
    }

    /**
     * updatedAt NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector updatedAtNotIn(Collection<Long> objects) {
        return in(true, schema.updatedAt, objects);
    }

    /**
     * The elements are boxed Long, so a null element goes into the list unchanged; the primitive
     * long filters above can never receive null.
     */
    public final YLValviLiaSearchHistory_Selector updatedAtIn(Long... objects) {
        return updatedAtIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Selector updatedAtNotIn(Long... objects) {
        return updatedAtNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLValviLiaSearchHistory_Selector idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLValviLiaSearchHistory_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLValviLiaSearchHistory_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLValviLiaSearchHistory_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLValviLiaSearchHistory_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLValviLiaSearchHistory_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Selector idBetween(long value1, long value2) {
        // Inclusive like updatedAtBetween: idBetween(5, 7) matches ids 5, 6 and 7.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLValviLiaSearchHistory_Selector idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY keyword ASC
     */
    public YLValviLiaSearchHistory_Selector orderByKeywordAsc() {
        return orderBy(schema.keyword.orderInAscending());
    }

    /**
     * ORDER BY keyword DESC
     */
    public YLValviLiaSearchHistory_Selector orderByKeywordDesc() {
        return orderBy(schema.keyword.orderInDescending());
    }

    /**
     * ORDER BY updatedAt ASC
     */
    public YLValviLiaSearchHistory_Selector orderByUpdatedAtAsc() {
        return orderBy(schema.updatedAt.orderInAscending());
    }

    /**
     * ORDER BY updatedAt DESC
     */
    public YLValviLiaSearchHistory_Selector orderByUpdatedAtDesc() {
        // Puts the largest updatedAt first: rows at 100, 300 and 200 come back as 300, 200, 100.
        return orderBy(schema.updatedAt.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLValviLiaSearchHistory_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLValviLiaSearchHistory_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
