/*
 * Holds the conditions and ordering for queries on the YLSearchBarHistory table and spawns the
 * selector, updater and deleter that act on those rows. Filter and orderBy methods go through
 * inherited helpers and return a relation so they chain, while selector, updater and deleter each
 * construct from this relation by passing it along. reload and upsertWithoutTransaction build on
 * those: they create a fresh selector or updater keyed on id, and upsert falls back to a raw
 * insert through the inherited connection. upsertWithoutTransaction opens no transaction itself,
 * so its update and its insert are separate steps unless the caller wraps them.
 */
package li.yapp.sdk.model.database;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLSearchBarHistory table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLSearchBarHistory_Relation extends RxRelation<YLSearchBarHistory, YLSearchBarHistory_Relation> {
    /**
     * Column definitions used by every filter and ordering; selectors, updaters and deleters built
     * here take it back through getSchema.
     */
    public final YLSearchBarHistory_Schema schema;

    public YLSearchBarHistory_Relation(RxOrmaConnection conn, YLSearchBarHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; reuses the source's schema.
     */
    public YLSearchBarHistory_Relation(YLSearchBarHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLSearchBarHistory_Relation clone() {
        return new YLSearchBarHistory_Relation(this);
    }

    @Override
    public YLSearchBarHistory_Schema getSchema() {
        return schema;
    }

    /**
     * Each call builds a new selector from this relation, so the selector starts from what has
     * been chained here.
     */
    @Override
    public YLSearchBarHistory_Selector selector() {
        return new YLSearchBarHistory_Selector(this);
    }

    /**
     * A new updater built from this relation each call; upsertWithoutTransaction uses it for the
     * UPDATE attempt.
     */
    @Override
    public YLSearchBarHistory_Updater updater() {
        return new YLSearchBarHistory_Updater(this);
    }

    /**
     * A new deleter built from this relation each call.
     */
    @Override
    public YLSearchBarHistory_Deleter deleter() {
        return new YLSearchBarHistory_Deleter(this);
    }

    /**
     * url (=) ?
     */
    public YLSearchBarHistory_Relation urlEq(String value) {
        // The value fills the ? placeholder as a bound argument.
        return where(schema.url, "=", value);
    }

    /**
     * url (<>) ?
     */
    public YLSearchBarHistory_Relation urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    /**
     * url (<) ?
     */
    public YLSearchBarHistory_Relation urlLt(String value) {
        // url is TEXT, so < compares strings: "b" is greater than "abc".
        return where(schema.url, "<", value);
    }

    /**
     * url (<=) ?
     */
    public YLSearchBarHistory_Relation urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    /**
     * url (>) ?
     */
    public YLSearchBarHistory_Relation urlGt(String value) {
        return where(schema.url, ">", value);
    }

    /**
     * url (>=) ?
     */
    public YLSearchBarHistory_Relation urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * url GLOB ?
     */
    public YLSearchBarHistory_Relation urlGlob(String value) {
        // GLOB is case-sensitive with * and ? wildcards; LIKE below ignores ASCII case and uses %
        // and _.
        return where(schema.url, "GLOB", value);
    }

    /**
     * url NOT GLOB ?
     */
    public YLSearchBarHistory_Relation urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * url LIKE ?
     */
    public YLSearchBarHistory_Relation urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    /**
     * url NOT LIKE ?
     */
    public YLSearchBarHistory_Relation urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    /**
     * url IN (?, ...)
     */
    public YLSearchBarHistory_Relation urlIn(Collection<String> objects) {
        // false gives IN and true gives NOT IN, one placeholder per element.
        return in(false, schema.url, objects);
    }

    /**
     * url NOT IN (?, ...)
     */
    public YLSearchBarHistory_Relation urlNotIn(Collection<String> objects) {
        return in(true, schema.url, objects);
    }

    /**
     * Wraps the array with Arrays.asList and defers to the Collection overload.
     */
    public final YLSearchBarHistory_Relation urlIn(String... objects) {
        return urlIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Relation urlNotIn(String... objects) {
        return urlNotIn(Arrays.asList(objects));
    }

    /**
     * keyword (=) ?
     */
    public YLSearchBarHistory_Relation keywordEq(String value) {
        // Exact match, case included, on the keyword column.
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLSearchBarHistory_Relation keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLSearchBarHistory_Relation keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLSearchBarHistory_Relation keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLSearchBarHistory_Relation keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLSearchBarHistory_Relation keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLSearchBarHistory_Relation keywordGlob(String value) {
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLSearchBarHistory_Relation keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLSearchBarHistory_Relation keywordLike(String value) {
        // keywordLike("ab%") matches "abc" and "ABC" alike.
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLSearchBarHistory_Relation keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLSearchBarHistory_Relation keywordIn(Collection<String> objects) {
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLSearchBarHistory_Relation keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLSearchBarHistory_Relation keywordIn(String... objects) {
        return keywordIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Relation keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLSearchBarHistory_Relation idEq(long value) {
        // id is the primary key, so this matches at most one row.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLSearchBarHistory_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLSearchBarHistory_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLSearchBarHistory_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLSearchBarHistory_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLSearchBarHistory_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLSearchBarHistory_Relation idBetween(long value1, long value2) {
        // Inclusive at both ends: idBetween(1, 3) matches ids 1, 2 and 3.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLSearchBarHistory_Relation idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLSearchBarHistory_Relation idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Boxed Long array wrapped as a list for the Collection overload.
     */
    public final YLSearchBarHistory_Relation idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLSearchBarHistory_Relation idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY url ASC
     */
    public YLSearchBarHistory_Relation orderByUrlAsc() {
        // TEXT sorts by byte value in SQLite's default collation, so "Zebra" comes before "apple".
        return orderBy(schema.url.orderInAscending());
    }

    /**
     * ORDER BY url DESC
     */
    public YLSearchBarHistory_Relation orderByUrlDesc() {
        return orderBy(schema.url.orderInDescending());
    }

    /**
     * ORDER BY keyword ASC
     */
    public YLSearchBarHistory_Relation orderByKeywordAsc() {
        return orderBy(schema.keyword.orderInAscending());
    }

    /**
     * ORDER BY keyword DESC
     */
    public YLSearchBarHistory_Relation orderByKeywordDesc() {
        return orderBy(schema.keyword.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLSearchBarHistory_Relation orderByIdAsc() {
        // id is AUTOINCREMENT, so ids grow with each insert and ascending order lists older rows
        // first.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLSearchBarHistory_Relation orderByIdDesc() {
        // Descending id order lists the most recently inserted rows first.
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLSearchBarHistory reload(YLSearchBarHistory model) {
        // Only the model's id is used; its url and keyword are ignored, and the result is read
        // back from the database through a fresh selector.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object: if its `id` is not zero and its row exists, updates the row and returns it
     * reloaded; otherwise inserts a new row and returns the new object. The object itself is not
     * updated in place.
     */
    @Override
    public YLSearchBarHistory upsertWithoutTransaction(YLSearchBarHistory model) {
        // Holds only url and keyword, so the UPDATE never rewrites the key and the INSERT leaves
        // id for the AUTOINCREMENT column to assign.
        ContentValues values = new ContentValues();
        values.put("`url`", model.getUrl());
        values.put("`keyword`", model.getKeyword());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0) {
            // execute returns the number of changed rows; 0 means no row has this id, so control
            // falls through to the insert. Example: a model with id 7 whose row was deleted
            // updates nothing and is inserted with a fresh id, not 7.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                // Reads the row back so the returned object reflects what is stored.
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        // For a table with an INTEGER PRIMARY KEY the row id returned by insert is the id column
        // itself, so this reads back the new row with its assigned id.
        return conn.findByRowId(schema, id);
    }
}
