/*
 * Builds a read query on the YLSearchBarHistory table by chaining calls. Each filter method adds
 * one condition on the url, keyword or id column through the inherited where, in or whereBetween
 * helpers and returns the selector, so calls such as keywordLike(...).orderByIdDesc() read left to
 * right. Each orderBy method adds a sort key. All helpers take their column objects from the
 * schema field, which every constructor sets from its source (a connection, another selector or a
 * YLSearchBarHistory_Relation) and which clone carries over.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a SELECT on the YLSearchBarHistory table: the filter methods choose the rows and the orderBy methods
 * their order.
 */
public class YLSearchBarHistory_Selector extends RxSelector<YLSearchBarHistory, YLSearchBarHistory_Selector> {
    /**
     * Column definitions for url, keyword and id that every filter and orderBy method reads; being
     * final, it is fixed once a constructor assigns it.
     */
    public final YLSearchBarHistory_Schema schema;

    /**
     * Starts a selector straight from a connection, with the table schema the caller supplies.
     */
    public YLSearchBarHistory_Selector(RxOrmaConnection conn, YLSearchBarHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; takes the schema from the given selector so the copy
     * addresses the same table.
     */
    public YLSearchBarHistory_Selector(YLSearchBarHistory_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * Starts a selector from a relation and reuses that relation's schema, so both refer to the
     * same table columns.
     */
    public YLSearchBarHistory_Selector(YLSearchBarHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLSearchBarHistory_Schema getSchema() {
        return schema;
    }

    /**
     * Builds the copy through the copy constructor rather than Object.clone, so the final schema
     * field is assigned in the normal way.
     */
    @Override
    public YLSearchBarHistory_Selector clone() {
        return new YLSearchBarHistory_Selector(this);
    }

    /**
     * url (=) ?
     */
    public YLSearchBarHistory_Selector urlEq(String value) {
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLSearchBarHistory_Selector urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLSearchBarHistory_Selector urlLt(String value) {
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLSearchBarHistory_Selector urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLSearchBarHistory_Selector urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLSearchBarHistory_Selector urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLSearchBarHistory_Selector urlGlob(String value) {
        // GLOB matches case-sensitively with * and ? as wildcards, while the LIKE filters below
        // use % and _ and, in SQLite, ignore ASCII case by default.
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLSearchBarHistory_Selector urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLSearchBarHistory_Selector urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLSearchBarHistory_Selector urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLSearchBarHistory_Selector urlIn(Collection<String> objects) {
        // The false flag asks the shared in helper for IN; urlNotIn passes true for NOT IN on the
        // same column.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLSearchBarHistory_Selector urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Varargs shortcut: Arrays.asList wraps the arguments as a fixed-size list and hands it to the
     * Collection overload, so a call with no arguments passes an empty list.
     */
    public final YLSearchBarHistory_Selector urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Selector urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * keyword (=) ?
     */
    public YLSearchBarHistory_Selector keywordEq(String value) {
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLSearchBarHistory_Selector keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLSearchBarHistory_Selector keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLSearchBarHistory_Selector keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLSearchBarHistory_Selector keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLSearchBarHistory_Selector keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLSearchBarHistory_Selector keywordGlob(String value) {
        // Case matters here: keywordGlob("shoe*") matches "shoe rack" but not "Shoes".
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLSearchBarHistory_Selector keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLSearchBarHistory_Selector keywordLike(String value) {
        // LIKE ignores ASCII case in SQLite by default, so keywordLike("shoe%") matches both
        // "Shoes" and "shoe rack".
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLSearchBarHistory_Selector keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLSearchBarHistory_Selector keywordIn(Collection<String> objects) {
        // false selects IN, and keywordNotIn passes true to get NOT IN through the same helper.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLSearchBarHistory_Selector keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    /**
     * Delegates to the Collection overload through Arrays.asList; a call with no arguments passes
     * an empty list.
     */
    public final YLSearchBarHistory_Selector keywordIn(String... objects) {
        return keywordIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Selector keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLSearchBarHistory_Selector idEq(long value) {
        // The id filters take a primitive long, so no null can reach them, and the comparison is
        // numeric rather than textual.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLSearchBarHistory_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLSearchBarHistory_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLSearchBarHistory_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLSearchBarHistory_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLSearchBarHistory_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLSearchBarHistory_Selector idBetween(long value1, long value2) {
        // BETWEEN includes both ends: idBetween(3, 5) keeps ids 3, 4 and 5, while idBetween(5, 3),
        // with the bounds swapped, matches no row.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLSearchBarHistory_Selector idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLSearchBarHistory_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Takes boxed Long because Arrays.asList needs object elements to build the Collection<Long>
     * that the overload above expects.
     */
    public final YLSearchBarHistory_Selector idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY url ASC
     */
    public YLSearchBarHistory_Selector orderByUrlAsc() {
        // Sort keys accumulate in call order, so orderByKeywordAsc().orderByIdDesc() sorts by
        // keyword first and puts the higher id first among equal keywords.
        return orderBy(schema.url.orderInAscending());
    }

    /**
     * ORDER BY url DESC
     */
    public YLSearchBarHistory_Selector orderByUrlDesc() {
        return orderBy(schema.url.orderInDescending());
    }

    /**
     * ORDER BY keyword ASC
     */
    public YLSearchBarHistory_Selector orderByKeywordAsc() {
        return orderBy(schema.keyword.orderInAscending());
    }

    /**
     * ORDER BY keyword DESC
     */
    public YLSearchBarHistory_Selector orderByKeywordDesc() {
        return orderBy(schema.keyword.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLSearchBarHistory_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLSearchBarHistory_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
