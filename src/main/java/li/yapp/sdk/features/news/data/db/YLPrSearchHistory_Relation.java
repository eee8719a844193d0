/*
 * Queries and writes YLPrSearchHistory rows by pairing a connection with the table's schema.
 * Callers chain conditions on id, title and url, plus orderings, and get back the selector,
 * updater and deleter that act on them. Writes go through upsertWithoutTransaction, which tries an
 * update by id first and inserts only when that changes no row. It then reads the stored row back,
 * so the caller gets what the database holds, including an assigned id.
 */
package li.yapp.sdk.features.news.data.db;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

public class YLPrSearchHistory_Relation extends RxRelation<YLPrSearchHistory, YLPrSearchHistory_Relation> {
    /**
     * Supplies the column definitions for every condition and ordering below; the copy constructor
     * and selectors built from this relation take the same instance.
     */
    public final YLPrSearchHistory_Schema schema;

    public YLPrSearchHistory_Relation(RxOrmaConnection conn, YLPrSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Used by clone: the base class receives r, and the schema comes from r so the copy targets
     * the same table.
     */
    public YLPrSearchHistory_Relation(YLPrSearchHistory_Relation r) {
        super(r);
        this.schema = r.getSchema();
    }

    /**
     * Overridden so the copy keeps the concrete relation type and its typed condition methods.
     */
    @Override
    public YLPrSearchHistory_Relation clone() {
        return new YLPrSearchHistory_Relation(this);
    }

    @Override
    public YLPrSearchHistory_Schema getSchema() {
        return schema;
    }

    /**
     * updater, selector and deleter are each built from this relation, so they start from it and
     * its schema rather than from a bare connection.
     */
    @Override
    public YLPrSearchHistory_Updater updater() {
        return new YLPrSearchHistory_Updater(this);
    }

    @Override
    public YLPrSearchHistory_Selector selector() {
        return new YLPrSearchHistory_Selector(this);
    }

    @Override
    public YLPrSearchHistory_Deleter deleter() {
        return new YLPrSearchHistory_Deleter(this);
    }

    /**
     * Opens no transaction itself. The returned object is a fresh read from the table, not the
     * argument passed in.
     */
    @Override
    public YLPrSearchHistory upsertWithoutTransaction(YLPrSearchHistory object) {
        ContentValues values = new ContentValues();

        // id is never put into these values, so an insert lets the table assign the key and an
        // update leaves the key unchanged.
        values.put("`url`", object.getUrl());
        values.put("`title`", object.getTitle());
        values.put("`imageURL`", object.getImageURL());
        values.put("`link`", object.getLink() != null ? object.getLink() : null);

        // Id 0 marks an object never stored, and it goes straight to insert. Example: id 7 with an
        // existing row updates it and returns row 7; id 7 whose row was deleted updates 0 rows,
        // falls through, and inserts a new row with a newly assigned id rather than 7.
        if (object.getId() != 0) {
            int affectedRows = updater().idEq(object.getId()).putAll(values).execute();
            if (affectedRows != 0) {
                return selector().idEq(object.getId()).value();
            }
        }
        // insert returns the new row id, which findByRowId uses to load the row together with its
        // generated id.
        long id = conn.insert(schema, values, 0);
        return conn.findByRowId(schema, id);
    }

    /**
     * Looks up only by the object's id; its other fields play no part in the read.
     */
    public YLPrSearchHistory reload(YLPrSearchHistory object) {
        return selector().idEq(object.getId()).value();
    }

    /**
     * Each id condition adds one comparison on the id column and returns the relation so calls
     * chain, e.g. idGe(5).idLt(10).orderByIdDesc().
     */
    public YLPrSearchHistory_Relation idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and delegates to the collection
     * overload.
     */
    public final YLPrSearchHistory_Relation idIn(Integer... value) {
        return idIn(Arrays.asList(value));
    }

    /**
     * The false flag gives IN; idNotIn passes true to the same helper for NOT IN.
     */
    public YLPrSearchHistory_Relation idIn(Collection<Integer> value) {
        return in(false, schema.id, value);
    }

    public YLPrSearchHistory_Relation idLt(int value) {
        return where(schema.id, "<", value);
    }

    public YLPrSearchHistory_Relation idLe(int value) {
        return where(schema.id, "<=", value);
    }

    public YLPrSearchHistory_Relation idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    public final YLPrSearchHistory_Relation idNotIn(Integer... value) {
        return idNotIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Relation idNotIn(Collection<Integer> value) {
        return in(true, schema.id, value);
    }

    public YLPrSearchHistory_Relation idGt(int value) {
        return where(schema.id, ">", value);
    }

    public YLPrSearchHistory_Relation idGe(int value) {
        return where(schema.id, ">=", value);
    }

    public YLPrSearchHistory_Relation idBetween(int lower, int upper) {
        return whereBetween(schema.id, lower, upper);
    }

    public YLPrSearchHistory_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public YLPrSearchHistory_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
    /**
     * Title conditions compare text. LIKE patterns use % and _, and SQLite ignores ASCII case for
     * them by default, so titleLike("news%") matches "News today".
     */
    public YLPrSearchHistory_Relation titleEq(String value) {
        return where(schema.title, "=", value);
    }

    public final YLPrSearchHistory_Relation titleIn(String... value) {
        return titleIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Relation titleIn(Collection<String> value) {
        return in(false, schema.title, value);
    }

    public YLPrSearchHistory_Relation titleLt(String value) {
        return where(schema.title, "<", value);
    }

    public YLPrSearchHistory_Relation titleLe(String value) {
        return where(schema.title, "<=", value);
    }

    public YLPrSearchHistory_Relation titleNotEq(String value) {
        return where(schema.title, "<>", value);
    }

    public final YLPrSearchHistory_Relation titleNotIn(String... value) {
        return titleNotIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Relation titleNotIn(Collection<String> value) {
        return in(true, schema.title, value);
    }

    public YLPrSearchHistory_Relation titleGt(String value) {
        return where(schema.title, ">", value);
    }

    public YLPrSearchHistory_Relation titleGe(String value) {
        return where(schema.title, ">=", value);
    }

    public YLPrSearchHistory_Relation titleLike(String value) {
        return where(schema.title, "LIKE", value);
    }

    public YLPrSearchHistory_Relation titleNotLike(String value) {
        return where(schema.title, "NOT LIKE", value);
    }

    /**
     * GLOB patterns use * and ? and are case-sensitive, so titleGlob("News*") matches "News today"
     * but not "news today".
     */
    public YLPrSearchHistory_Relation titleGlob(String value) {
        return where(schema.title, "GLOB", value);
    }

    public YLPrSearchHistory_Relation titleNotGlob(String value) {
        return where(schema.title, "NOT GLOB", value);
    }

    public YLPrSearchHistory_Relation orderByTitleAsc() {
        return orderBy(schema.title.orderInAscending());
    }

    public YLPrSearchHistory_Relation orderByTitleDesc() {
        return orderBy(schema.title.orderInDescending());
    }
    /**
     * Url conditions use the same operators as the title ones; urlLike("%/news/%") matches any url
     * containing /news/.
     */
    public YLPrSearchHistory_Relation urlEq(String value) {
        return where(schema.url, "=", value);
    }

    public final YLPrSearchHistory_Relation urlIn(String... value) {
        return urlIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Relation urlIn(Collection<String> value) {
        return in(false, schema.url, value);
    }

    public YLPrSearchHistory_Relation urlLt(String value) {
        return where(schema.url, "<", value);
    }

    public YLPrSearchHistory_Relation urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    public YLPrSearchHistory_Relation urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    public final YLPrSearchHistory_Relation urlNotIn(String... value) {
        return urlNotIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Relation urlNotIn(Collection<String> value) {
        return in(true, schema.url, value);
    }

    public YLPrSearchHistory_Relation urlGt(String value) {
        return where(schema.url, ">", value);
    }

    public YLPrSearchHistory_Relation urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    public YLPrSearchHistory_Relation urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    public YLPrSearchHistory_Relation urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    public YLPrSearchHistory_Relation urlGlob(String value) {
        return where(schema.url, "GLOB", value);
    }

    public YLPrSearchHistory_Relation urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * Sorts url text by the column's collation; the create statement declares none, so SQLite's
     * default byte-wise order applies.
     */
    public YLPrSearchHistory_Relation orderByUrlAsc() {
        return orderBy(schema.url.orderInAscending());
    }

    public YLPrSearchHistory_Relation orderByUrlDesc() {
        return orderBy(schema.url.orderInDescending());
    }
}
