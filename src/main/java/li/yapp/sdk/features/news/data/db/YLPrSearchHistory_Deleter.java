/*
 * Collects row conditions for a DELETE on the YLPrSearchHistory table; the RxDeleter base keeps
 * them and runs the statement over the RxOrmaConnection. Each filter calls where, in or
 * whereBetween with a column from the shared schema and returns the deleter, so filters chain and
 * every call adds one more condition to the WHERE clause. Filters exist for url, title and id
 * only, so imageURL and link cannot be matched. Whichever constructor builds it, a deleter holds a
 * schema, either passed in or read from the deleter or relation it starts from.
 */
package li.yapp.sdk.features.news.data.db;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLPrSearchHistory; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLPrSearchHistory_Deleter extends RxDeleter<YLPrSearchHistory, YLPrSearchHistory_Deleter> {
    /**
     * Source of every column object the filters pass to the base; final, so a deleter never
     * switches tables after construction.
     */
    public final YLPrSearchHistory_Schema schema;

    public YLPrSearchHistory_Deleter(RxOrmaConnection conn, YLPrSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone: the other deleter goes to the base and its schema is read
     * back through getSchema.
     */
    public YLPrSearchHistory_Deleter(YLPrSearchHistory_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    public YLPrSearchHistory_Deleter(YLPrSearchHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    /**
     * Returns a separate deleter made by the copy constructor, never this instance, with the same
     * schema.
     */
    @Override
    public YLPrSearchHistory_Deleter clone() {
        return new YLPrSearchHistory_Deleter(this);
    }

    @Override
    public YLPrSearchHistory_Schema getSchema() {
        return schema;
    }

    /**
     * url (=) ?
     */
    public YLPrSearchHistory_Deleter urlEq(String value) {
        // Exact, whole-value match; the value fills the ? placeholder as a bound argument instead
        // of being written into the SQL text.
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLPrSearchHistory_Deleter urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLPrSearchHistory_Deleter urlLt(String value) {
        // The ordering filters compare url as a string, not as a number: the first differing
        // character decides, so "b" counts as greater than "abc".
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLPrSearchHistory_Deleter urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLPrSearchHistory_Deleter urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLPrSearchHistory_Deleter urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLPrSearchHistory_Deleter urlGlob(String value) {
        // GLOB takes * for any run of characters and ? for a single one, and it is case-sensitive;
        // NOT GLOB picks the rows the pattern does not match.
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLPrSearchHistory_Deleter urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLPrSearchHistory_Deleter urlLike(String value) {
        // LIKE takes % and _ as wildcards and, in SQLite, ignores case for ASCII letters only,
        // unlike GLOB.
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLPrSearchHistory_Deleter urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLPrSearchHistory_Deleter urlIn(Collection<String> objects) {
        // The boolean chooses the form: false gives IN, and urlNotIn below passes true for NOT IN.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLPrSearchHistory_Deleter urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Arrays.asList wraps the varargs array without copying it; urlIn() with no arguments hands an
     * empty list to the collection overload.
     */
    public final YLPrSearchHistory_Deleter urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Deleter urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * title (=) ?
     */
    public YLPrSearchHistory_Deleter titleEq(String value) {
        return where(schema.title, "=", value);
    }

    /**
     * title (<>) ?
     */
    public YLPrSearchHistory_Deleter titleNotEq(String value) {
        return where(schema.title, "<>", value);
    }

    /**
     * title (<) ?
     */
    public YLPrSearchHistory_Deleter titleLt(String value) {
        return where(schema.title, "<", value);
    }

    /**
     * title (<=) ?
     */
    public YLPrSearchHistory_Deleter titleLe(String value) {
        return where(schema.title, "<=", value);
    }

    /**
     * title (>) ?
     */
    public YLPrSearchHistory_Deleter titleGt(String value) {
        return where(schema.title, ">", value);
    }

    /**
     * title (>=) ?
     */
    public YLPrSearchHistory_Deleter titleGe(String value) {
        return where(schema.title, ">=", value);
    }

    /**
     * title GLOB ?
     */
    public YLPrSearchHistory_Deleter titleGlob(String value) {
        // Example: "News*" matches the title "News today" but not "news today", because GLOB keeps
        // case.
        return where(schema.title, "GLOB", value);
    }

    /**
     * title NOT GLOB ?
     */
    public YLPrSearchHistory_Deleter titleNotGlob(String value) {
        return where(schema.title, "NOT GLOB", value);
    }

    /**
     * title LIKE ?
     */
    public YLPrSearchHistory_Deleter titleLike(String value) {
        // Example: "news%" matches both "News today" and "news today", while "new_" matches only
        // four-character titles such as "News".
        return where(schema.title, "LIKE", value);
    }

    /**
     * title NOT LIKE ?
     */
    public YLPrSearchHistory_Deleter titleNotLike(String value) {
        return where(schema.title, "NOT LIKE", value);
    }

    /**
     * title IN (?, ...)
     */
    public YLPrSearchHistory_Deleter titleIn(Collection<String> objects) {
        return in(false, schema.title, objects);
    }

    /**
     * title NOT IN (?, ...)
     */
    public YLPrSearchHistory_Deleter titleNotIn(Collection<String> objects) {
        return in(true, schema.title, objects);
    }

    public final YLPrSearchHistory_Deleter titleIn(String... objects) {
        return titleIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Deleter titleNotIn(String... objects) {
        return titleNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLPrSearchHistory_Deleter idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLPrSearchHistory_Deleter idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLPrSearchHistory_Deleter idLt(int value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLPrSearchHistory_Deleter idLe(int value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLPrSearchHistory_Deleter idGt(int value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLPrSearchHistory_Deleter idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLPrSearchHistory_Deleter idBetween(int value1, int value2) {
        // BETWEEN includes both bounds and needs the smaller one first: idBetween(3, 5) picks ids
        // 3, 4 and 5, while idBetween(5, 3) picks none, since no id is both at least 5 and at most
        // 3.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLPrSearchHistory_Deleter idIn(Collection<Integer> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLPrSearchHistory_Deleter idNotIn(Collection<Integer> objects) {
        return in(true, schema.id, objects);
    }

    public final YLPrSearchHistory_Deleter idIn(Integer... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Deleter idNotIn(Integer... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
