/*
 * Builds one DELETE on the YLSearchBarHistory table from a fluent chain of conditions on the url,
 * keyword and id columns. Each filter hands its column definition from the shared schema, an
 * operator and a value to the inherited where, whereBetween or in helpers and returns a deleter so
 * calls chain. A deleter is started either from a connection plus a schema or from a relation,
 * which is how YLSearchBarHistory_Relation.deleter builds one. clone goes through the copy
 * constructor, and the statement runs through the inherited execution path once the conditions are
 * in place.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLSearchBarHistory; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLSearchBarHistory_Deleter extends RxDeleter<YLSearchBarHistory, YLSearchBarHistory_Deleter> {
    /**
     * Source of the column definitions every filter uses; constructors built from another deleter
     * or a relation take that source's schema.
     */
    public final YLSearchBarHistory_Schema schema;

    public YLSearchBarHistory_Deleter(RxOrmaConnection conn, YLSearchBarHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; passes the source to the base copy constructor and reuses its
     * schema.
     */
    public YLSearchBarHistory_Deleter(YLSearchBarHistory_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    /**
     * Used by the relation's deleter method: the relation goes to the base constructor and its
     * schema is shared.
     */
    public YLSearchBarHistory_Deleter(YLSearchBarHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLSearchBarHistory_Deleter clone() {
        return new YLSearchBarHistory_Deleter(this);
    }

    @Override
    public YLSearchBarHistory_Schema getSchema() {
        return schema;
    }

    /**
     * url (=) ?
     */
    public YLSearchBarHistory_Deleter urlEq(String value) {
        // The value fills the ? placeholder as a bound argument, not as SQL text.
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLSearchBarHistory_Deleter urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLSearchBarHistory_Deleter urlLt(String value) {
        // url is a TEXT column, so < compares strings rather than numbers: "b" is greater than
        // "abc".
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLSearchBarHistory_Deleter urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLSearchBarHistory_Deleter urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLSearchBarHistory_Deleter urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLSearchBarHistory_Deleter urlGlob(String value) {
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLSearchBarHistory_Deleter urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLSearchBarHistory_Deleter urlLike(String value) {
        // LIKE uses % and _ and in SQLite ignores ASCII case by default, unlike urlEq and urlGlob.
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLSearchBarHistory_Deleter urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLSearchBarHistory_Deleter urlIn(Collection<String> objects) {
        // false selects IN, true selects NOT IN, with one placeholder per element of the
        // collection.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLSearchBarHistory_Deleter urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Wraps the array with Arrays.asList and defers to the Collection overload.
     */
    public final YLSearchBarHistory_Deleter urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Deleter urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * keyword (=) ?
     */
    public YLSearchBarHistory_Deleter keywordEq(String value) {
        // = matches the stored keyword exactly, including case, which keywordLike does not.
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLSearchBarHistory_Deleter keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLSearchBarHistory_Deleter keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLSearchBarHistory_Deleter keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLSearchBarHistory_Deleter keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLSearchBarHistory_Deleter keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLSearchBarHistory_Deleter keywordGlob(String value) {
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLSearchBarHistory_Deleter keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLSearchBarHistory_Deleter keywordLike(String value) {
        // keywordLike("%shoe%") matches every keyword containing shoe in any ASCII case.
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLSearchBarHistory_Deleter keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLSearchBarHistory_Deleter keywordIn(Collection<String> objects) {
        // Same IN form as urlIn, applied to keyword.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLSearchBarHistory_Deleter keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLSearchBarHistory_Deleter keywordIn(String... objects) {
        return keywordIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Deleter keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLSearchBarHistory_Deleter idEq(long value) {
        // id is the INTEGER PRIMARY KEY, so this condition matches at most one row.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLSearchBarHistory_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLSearchBarHistory_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLSearchBarHistory_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLSearchBarHistory_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLSearchBarHistory_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLSearchBarHistory_Deleter idBetween(long value1, long value2) {
        // Inclusive at both ends: idBetween(10, 12) matches ids 10, 11 and 12; (12, 10) matches
        // nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLSearchBarHistory_Deleter idIn(Collection<Long> objects) {
        // Boxed Long values; false gives IN and true gives NOT IN.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLSearchBarHistory_Deleter idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Wraps the boxed array as a list for the Collection overload.
     */
    public final YLSearchBarHistory_Deleter idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Deleter idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
