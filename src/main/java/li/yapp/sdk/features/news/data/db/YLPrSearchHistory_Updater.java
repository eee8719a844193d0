/*
 * Builds an UPDATE on the YLPrSearchHistory table from two sets of calls on one builder: filters
 * add conditions to the WHERE clause through where, in and whereBetween on the RxUpdater base, and
 * the four setters at the end put new column values into contents. Both kinds return the updater,
 * so filters and setters chain in one expression before the base runs the statement over the
 * RxOrmaConnection. Filters cover url, title and id, setters cover url, title, imageURL and link,
 * so id can choose rows but is never written here.
 */
package li.yapp.sdk.features.news.data.db;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLPrSearchHistory table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLPrSearchHistory_Updater extends RxUpdater<YLPrSearchHistory, YLPrSearchHistory_Updater> {
    /**
     * Column objects for the filters; the copy and relation constructors take it from their source
     * rather than from a caller.
     */
    public final YLPrSearchHistory_Schema schema;

    public YLPrSearchHistory_Updater(RxOrmaConnection conn, YLPrSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public YLPrSearchHistory_Updater(YLPrSearchHistory_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    public YLPrSearchHistory_Updater(YLPrSearchHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLPrSearchHistory_Schema getSchema() {
        return schema;
    }

    /**
     * Hands back a new updater built by the copy constructor instead of this one.
     */
    @Override
    public YLPrSearchHistory_Updater clone() {
        return new YLPrSearchHistory_Updater(this);
    }

    /**
     * url (=) ?
     */
    public YLPrSearchHistory_Updater urlEq(String value) {
        // Picks rows by exact url; since one url can own many history rows, urlEq(u).title(t)
        // retitles every row saved for u, not only one.
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLPrSearchHistory_Updater urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLPrSearchHistory_Updater urlLt(String value) {
        // Ordering filters compare url as a plain string, so "b" is greater than "abc"; they know
        // nothing of URL parts.
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLPrSearchHistory_Updater urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLPrSearchHistory_Updater urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLPrSearchHistory_Updater urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLPrSearchHistory_Updater urlGlob(String value) {
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLPrSearchHistory_Updater urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLPrSearchHistory_Updater urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLPrSearchHistory_Updater urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLPrSearchHistory_Updater urlIn(Collection<String> objects) {
        // false here builds IN; urlNotIn passes true for NOT IN over the same column.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLPrSearchHistory_Updater urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Wraps the varargs array with Arrays.asList and defers to the collection overload, so both
     * forms build the same condition.
     */
    public final YLPrSearchHistory_Updater urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Updater urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * title (=) ?
     */
    public YLPrSearchHistory_Updater titleEq(String value) {
        return where(schema.title, "=", value);
    }

    /**
     * title (<>) ?
     */
    public YLPrSearchHistory_Updater titleNotEq(String value) {
        return where(schema.title, "<>", value);
    }

    /**
     * title (<) ?
     */
    public YLPrSearchHistory_Updater titleLt(String value) {
        return where(schema.title, "<", value);
    }

    /**
     * title (<=) ?
     */
    public YLPrSearchHistory_Updater titleLe(String value) {
        return where(schema.title, "<=", value);
    }

    /**
     * title (>) ?
     */
    public YLPrSearchHistory_Updater titleGt(String value) {
        return where(schema.title, ">", value);
    }

    /**
     * title (>=) ?
     */
    public YLPrSearchHistory_Updater titleGe(String value) {
        return where(schema.title, ">=", value);
    }

    /**
     * title GLOB ?
     */
    public YLPrSearchHistory_Updater titleGlob(String value) {
        // Example: titleGlob("Sale*") matches "Sale today" but not "sale today", since GLOB is
        // case-sensitive; titleLike("sale%") would match both.
        return where(schema.title, "GLOB", value);
    }

    /**
     * title NOT GLOB ?
     */
    public YLPrSearchHistory_Updater titleNotGlob(String value) {
        return where(schema.title, "NOT GLOB", value);
    }

    /**
     * title LIKE ?
     */
    public YLPrSearchHistory_Updater titleLike(String value) {
        return where(schema.title, "LIKE", value);
    }

    /**
     * title NOT LIKE ?
     */
    public YLPrSearchHistory_Updater titleNotLike(String value) {
        return where(schema.title, "NOT LIKE", value);
    }

    /**
     * title IN (?, ...)
     */
    public YLPrSearchHistory_Updater titleIn(Collection<String> objects) {
        return in(false, schema.title, objects);
    }

    /**
     * title NOT IN (?, ...)
     */
    public YLPrSearchHistory_Updater titleNotIn(Collection<String> objects) {
        return in(true, schema.title, objects);
    }

    public final YLPrSearchHistory_Updater titleIn(String... objects) {
        return titleIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Updater titleNotIn(String... objects) {
        return titleNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLPrSearchHistory_Updater idEq(int value) {
        // Matching on id is narrower than url or title, which many rows may share.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLPrSearchHistory_Updater idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLPrSearchHistory_Updater idLt(int value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLPrSearchHistory_Updater idLe(int value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLPrSearchHistory_Updater idGt(int value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLPrSearchHistory_Updater idGe(int value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLPrSearchHistory_Updater idBetween(int value1, int value2) {
        // Inclusive on both ends: idBetween(10, 12) updates ids 10, 11 and 12; with the bounds
        // reversed it updates nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLPrSearchHistory_Updater idIn(Collection<Integer> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLPrSearchHistory_Updater idNotIn(Collection<Integer> objects) {
        return in(true, schema.id, objects);
    }

    public final YLPrSearchHistory_Updater idIn(Integer... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLPrSearchHistory_Updater idNotIn(Integer... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * url = ?
     */
    public YLPrSearchHistory_Updater url(String value) {
        // Columns are keyed by their backquoted SQL name; calling url twice keeps only the last
        // value, because a second put on the same key replaces the first.
        contents.put("`url`", value);
        return this;
    }

    /**
     * title = ?
     */
    public YLPrSearchHistory_Updater title(String value) {
        // Only columns given a setter change; title alone leaves url, imageURL and link as stored.
        contents.put("`title`", value);
        return this;
    }

    /**
     * imageURL = ?
     */
    public YLPrSearchHistory_Updater imageURL(String value) {
        // imageURL has no filters above, so rows whose imageURL changes must be chosen by url,
        // title or id.
        contents.put("`imageURL`", value);
        return this;
    }

    /**
     * link = ?
     */
    public YLPrSearchHistory_Updater link(String value) {
        // A null value is put as is, so the column is set to NULL.
        contents.put("`link`", value);
        return this;
    }
}
