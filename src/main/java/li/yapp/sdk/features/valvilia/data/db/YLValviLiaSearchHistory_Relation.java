/*
 * Filters, orders and writes YLValviLiaSearchHistory rows. Condition methods add WHERE clauses
 * through the inherited where, in and whereBetween calls, and order methods add ORDER BY terms.
 * The selector, updater and deleter are each built anew from this relation. Upsert tries an UPDATE
 * by id through the updater, then falls back to an insert through the connection and reads the row
 * back by its row id; reload reads a row back through the selector.
 */
package li.yapp.sdk.features.valvilia.data.db;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLValviLiaSearchHistory table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLValviLiaSearchHistory_Relation extends RxRelation<YLValviLiaSearchHistory, YLValviLiaSearchHistory_Relation> {
    /**
     * The column definitions that every filter and ordering uses; set at construction and carried
     * into copies.
     */
    public final YLValviLiaSearchHistory_Schema schema;

    public YLValviLiaSearchHistory_Relation(RxOrmaConnection conn, YLValviLiaSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public YLValviLiaSearchHistory_Relation(YLValviLiaSearchHistory_Relation relation) {
        super(relation);
        // The copy constructor behind clone; the copy takes the source's schema.
        this.schema = relation.getSchema();
    }

    @Override
    public YLValviLiaSearchHistory_Relation clone() {
        return new YLValviLiaSearchHistory_Relation(this);
    }

    @Override
    public YLValviLiaSearchHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLValviLiaSearchHistory_Selector selector() {
        // Each call builds a new selector from this relation; reload and upsert call it afresh for
        // every read.
        return new YLValviLiaSearchHistory_Selector(this);
    }

    @Override
    public YLValviLiaSearchHistory_Updater updater() {
        // Upsert uses this to run its UPDATE by id.
        return new YLValviLiaSearchHistory_Updater(this);
    }

    @Override
    public YLValviLiaSearchHistory_Deleter deleter() {
        // Each call builds a new deleter from this relation.
        return new YLValviLiaSearchHistory_Deleter(this);
    }

    /**
     * keyword (=) ?
     */
    public YLValviLiaSearchHistory_Relation keywordEq(String value) {
        // Compares under the default BINARY collation, so the match is exact and case-sensitive:
        // "Shoes" does not equal "shoes".
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLValviLiaSearchHistory_Relation keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLValviLiaSearchHistory_Relation keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLValviLiaSearchHistory_Relation keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLValviLiaSearchHistory_Relation keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLValviLiaSearchHistory_Relation keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLValviLiaSearchHistory_Relation keywordGlob(String value) {
        // GLOB is case-sensitive with * and ? wildcards; keywordGlob("sh*") skips "Shirt".
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLValviLiaSearchHistory_Relation keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLValviLiaSearchHistory_Relation keywordLike(String value) {
        // LIKE ignores ASCII case with % and _ wildcards; keywordLike("sh%") matches "Shirt" and
        // "shoes".
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLValviLiaSearchHistory_Relation keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation keywordIn(Collection<String> objects) {
        // false selects IN; the NOT IN form below passes true.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLValviLiaSearchHistory_Relation keywordIn(String... objects) {
        // Wraps the varargs array with Arrays.asList and calls the Collection overload.
        return keywordIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Relation keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * updatedAt (=) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtEq(long value) {
        return where(schema.updatedAt, "=", value);
    }

    /**
     * updatedAt (<>) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtNotEq(long value) {
        return where(schema.updatedAt, "<>", value);
    }

    /**
     * updatedAt (<) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtLt(long value) {
        // Strictly before: updatedAtLt(100) leaves out a row whose updatedAt is exactly 100.
        return where(schema.updatedAt, "<", value);
    }

    /**
     * updatedAt (<=) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtLe(long value) {
        return where(schema.updatedAt, "<=", value);
    }

    /**
     * updatedAt (>) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtGt(long value) {
        return where(schema.updatedAt, ">", value);
    }

    /**
     * updatedAt (>=) ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtGe(long value) {
        return where(schema.updatedAt, ">=", value);
    }

    /**
     * updatedAt BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Relation updatedAtBetween(long value1, long value2) {
        // Inclusive at both ends: updatedAtBetween(100, 200) matches 100, 150 and 200. When value1
        // exceeds value2, nothing matches.
        return whereBetween(schema.updatedAt, value1, value2);
    }

    /**
     * updatedAt IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation updatedAtIn(Collection<Long> objects) {
        return in(false, schema.updatedAt, objects);
    }

    /**
     * updatedAt NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation updatedAtNotIn(Collection<Long> objects) {
        return in(true, schema.updatedAt, objects);
    }

    public final YLValviLiaSearchHistory_Relation updatedAtIn(Long... objects) {
        return updatedAtIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Relation updatedAtNotIn(Long... objects) {
        return updatedAtNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLValviLiaSearchHistory_Relation idEq(long value) {
        // id is the primary key, so this narrows to at most one row.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLValviLiaSearchHistory_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLValviLiaSearchHistory_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLValviLiaSearchHistory_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLValviLiaSearchHistory_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLValviLiaSearchHistory_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Relation idBetween(long value1, long value2) {
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Relation idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLValviLiaSearchHistory_Relation idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Relation idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY keyword ASC
     */
    public YLValviLiaSearchHistory_Relation orderByKeywordAsc() {
        // Byte order under BINARY collation: "Zoo" comes before "apple".
        return orderBy(schema.keyword.orderInAscending());
    }

    /**
     * ORDER BY keyword DESC
     */
    public YLValviLiaSearchHistory_Relation orderByKeywordDesc() {
        return orderBy(schema.keyword.orderInDescending());
    }

    /**
     * ORDER BY updatedAt ASC
     */
    public YLValviLiaSearchHistory_Relation orderByUpdatedAtAsc() {
        return orderBy(schema.updatedAt.orderInAscending());
    }

    /**
     * ORDER BY updatedAt DESC
     */
    public YLValviLiaSearchHistory_Relation orderByUpdatedAtDesc() {
        // Newest first: rows with updatedAt 300, 100 and 200 come back as 300, 200, 100.
        return orderBy(schema.updatedAt.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLValviLiaSearchHistory_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLValviLiaSearchHistory_Relation orderByIdDesc() {
        // AUTOINCREMENT gives each insert an id larger than any used before, so descending id
        // lists the most recently inserted rows first.
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLValviLiaSearchHistory reload(YLValviLiaSearchHistory model) {
        // Matches on the model's id only and ignores its keyword and updatedAt. A model with id 0
        // matches no row, because AUTOINCREMENT ids start at 1.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object: if its `id` is not zero and its row exists, updates the row and returns it
     * reloaded; otherwise inserts a new row and returns the new object. The object itself is not
     * updated in place.
     */
    @Override
    public YLValviLiaSearchHistory upsertWithoutTransaction(YLValviLiaSearchHistory model) {
        // Only keyword and updatedAt go into the values and the id is never written, so an insert
        // always takes a fresh AUTOINCREMENT id.
        ContentValues values = new ContentValues();
        values.put("`keyword`", model.getKeyword());
        // Keyword is not unique in the table, so upserting a new model with id 0 and an existing
        // keyword adds a second row with that keyword.
        values.put("`updatedAt`", model.getUpdatedAt());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0) {
            // execute returns the number of rows changed. Zero means no row has this id, and
            // control falls through to the insert.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                // Returns a new object read from the database, not the argument.
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        // Example: a model with id 42 whose row was deleted fails the UPDATE and is inserted under
        // a new id such as 57. The object read back carries 57, while the argument still holds 42.
        return conn.findByRowId(schema, id);
    }
}
