/*
 * Builds an UPDATE on the YLSearchBarHistory table in two parts that may be chained in any order.
 * The filter methods on url, keyword and id add WHERE conditions through the inherited where, in
 * and whereBetween helpers. The url and keyword setters put new column values into the inherited
 * contents. Only columns given a setter call are written, and id has no setter, so this builder
 * never changes a row's key. The schema field supplies the column objects for every filter and is
 * taken from whichever source the constructor receives.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLSearchBarHistory table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLSearchBarHistory_Updater extends RxUpdater<YLSearchBarHistory, YLSearchBarHistory_Updater> {
    /**
     * Column definitions read by every filter method; final, and set once by a constructor.
     */
    public final YLSearchBarHistory_Schema schema;

    /**
     * Starts an updater from a connection, with the schema the caller supplies.
     */
    public YLSearchBarHistory_Updater(RxOrmaConnection conn, YLSearchBarHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; reuses the source updater's schema so the copy targets the
     * same table.
     */
    public YLSearchBarHistory_Updater(YLSearchBarHistory_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    /**
     * Starts from a relation and reuses its schema, so the updater addresses the same table as
     * that relation.
     */
    public YLSearchBarHistory_Updater(YLSearchBarHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLSearchBarHistory_Schema getSchema() {
        return schema;
    }

    /**
     * Makes the copy through the copy constructor so the final schema field is assigned.
     */
    @Override
    public YLSearchBarHistory_Updater clone() {
        return new YLSearchBarHistory_Updater(this);
    }

    /**
     * url (=) ?
     */
    public YLSearchBarHistory_Updater urlEq(String value) {
        // Filters only narrow which rows the update will change. They go into the inherited WHERE
        // state, not into contents, so they stay separate from the new values set at the end of
        // the class.
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLSearchBarHistory_Updater urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLSearchBarHistory_Updater urlLt(String value) {
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLSearchBarHistory_Updater urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLSearchBarHistory_Updater urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLSearchBarHistory_Updater urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLSearchBarHistory_Updater urlGlob(String value) {
        // GLOB is case-sensitive and uses * and ?, whereas LIKE uses % and _ and, in SQLite,
        // ignores ASCII case by default.
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLSearchBarHistory_Updater urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLSearchBarHistory_Updater urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLSearchBarHistory_Updater urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLSearchBarHistory_Updater urlIn(Collection<String> objects) {
        // false asks the shared in helper for IN; urlNotIn passes true for NOT IN.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLSearchBarHistory_Updater urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Wraps the arguments with Arrays.asList and delegates to the Collection overload; a call with
     * no arguments passes an empty list.
     */
    public final YLSearchBarHistory_Updater urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Updater urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * keyword (=) ?
     */
    public YLSearchBarHistory_Updater keywordEq(String value) {
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLSearchBarHistory_Updater keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLSearchBarHistory_Updater keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLSearchBarHistory_Updater keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLSearchBarHistory_Updater keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLSearchBarHistory_Updater keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLSearchBarHistory_Updater keywordGlob(String value) {
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLSearchBarHistory_Updater keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLSearchBarHistory_Updater keywordLike(String value) {
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLSearchBarHistory_Updater keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLSearchBarHistory_Updater keywordIn(Collection<String> objects) {
        // The same IN/NOT IN flag as the url filters, applied to the keyword column.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLSearchBarHistory_Updater keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLSearchBarHistory_Updater keywordIn(String... objects) {
        return keywordIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Updater keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLSearchBarHistory_Updater idEq(long value) {
        // The id filters take a primitive long, so null cannot be passed, and the comparison is
        // numeric.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLSearchBarHistory_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLSearchBarHistory_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLSearchBarHistory_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLSearchBarHistory_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLSearchBarHistory_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLSearchBarHistory_Updater idBetween(long value1, long value2) {
        // Both bounds are inclusive: idBetween(10, 12) selects rows 10, 11 and 12 for the update,
        // and reversed bounds select none.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLSearchBarHistory_Updater idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLSearchBarHistory_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Boxed Long lets Arrays.asList produce the Collection<Long> that the overload above takes.
     */
    public final YLSearchBarHistory_Updater idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * url = ?
     */
    public YLSearchBarHistory_Updater url(String value) {
        // The key is the column name in backquotes, which is SQLite's identifier quoting. This
        // call only records the new value; nothing is written until the updater is executed.
        contents.put("`url`", value);
        return this;
    }

    /**
     * keyword = ?
     */
    public YLSearchBarHistory_Updater keyword(String value) {
        // Works the same way for keyword; matched rows keep their old keyword unless this setter
        // is called.
        contents.put("`keyword`", value);
        return this;
    }
}
