/*
 * Builds DELETE requests over the search-history table using the schema's column definitions. Each
 * filter method adds a condition through the inherited where, in or whereBetween calls and returns
 * the deleter, so calls chain. An instance comes from a connection plus a schema, from a
 * relation's deleter() call, or as a copy of another deleter.
 */
package li.yapp.sdk.features.valvilia.data.db;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLValviLiaSearchHistory; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLValviLiaSearchHistory_Deleter extends RxDeleter<YLValviLiaSearchHistory, YLValviLiaSearchHistory_Deleter> {
    /**
     * Every filter names its column through this schema, so it must describe the table the rows
     * are deleted from.
     */
    public final YLValviLiaSearchHistory_Schema schema;

    public YLValviLiaSearchHistory_Deleter(RxOrmaConnection conn, YLValviLiaSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public YLValviLiaSearchHistory_Deleter(YLValviLiaSearchHistory_Deleter deleter) {
        super(deleter);
        // Copying takes the source's schema; clone relies on this constructor.
        this.schema = deleter.getSchema();
    }

    public YLValviLiaSearchHistory_Deleter(YLValviLiaSearchHistory_Relation relation) {
        super(relation);
        // Called by the relation's deleter(), so the deleter starts from that relation and takes
        // its schema.
        this.schema = relation.getSchema();
    }

    @Override
    public YLValviLiaSearchHistory_Deleter clone() {
        return new YLValviLiaSearchHistory_Deleter(this);
    }

    @Override
    public YLValviLiaSearchHistory_Schema getSchema() {
        return schema;
    }

    /**
     * keyword (=) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordEq(String value) {
        // The create statement declares no collation, so text compares under SQLite's default
        // BINARY collation. keywordEq("shoes") matches only that exact keyword, case included.
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordLt(String value) {
        // Under BINARY collation strings order by bytes, so "Z" sorts before "a" and
        // keywordLt("b") also matches "Zebra".
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLValviLiaSearchHistory_Deleter keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLValviLiaSearchHistory_Deleter keywordGlob(String value) {
        // GLOB uses * and ? as wildcards and is case-sensitive: keywordGlob("shoe*") matches
        // "shoes" but not "Shoes".
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLValviLiaSearchHistory_Deleter keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLValviLiaSearchHistory_Deleter keywordLike(String value) {
        // LIKE uses % and _ as wildcards and ignores ASCII case in SQLite, so keywordLike("shoe%")
        // matches both "shoes" and "Shoes".
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLValviLiaSearchHistory_Deleter keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter keywordIn(Collection<String> objects) {
        // The first argument of in picks the form: false gives IN, true gives NOT IN.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLValviLiaSearchHistory_Deleter keywordIn(String... objects) {
        // Arrays.asList wraps the varargs array, so keywordIn("a", "b") reaches the Collection
        // overload with two values.
        return keywordIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Deleter keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * updatedAt (=) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtEq(long value) {
        // The column is INTEGER NOT NULL, so the long compares numerically against every row.
        return where(schema.updatedAt, "=", value);
    }

    /**
     * updatedAt (<>) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtNotEq(long value) {
        return where(schema.updatedAt, "<>", value);
    }

    /**
     * updatedAt (<) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtLt(long value) {
        // updatedAtLt(t) picks rows last searched strictly before t; updatedAtLe(t) also takes
        // rows equal to t.
        return where(schema.updatedAt, "<", value);
    }

    /**
     * updatedAt (<=) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtLe(long value) {
        return where(schema.updatedAt, "<=", value);
    }

    /**
     * updatedAt (>) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtGt(long value) {
        return where(schema.updatedAt, ">", value);
    }

    /**
     * updatedAt (>=) ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtGe(long value) {
        return where(schema.updatedAt, ">=", value);
    }

    /**
     * updatedAt BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Deleter updatedAtBetween(long value1, long value2) {
        // BETWEEN includes both ends: updatedAtBetween(100, 200) also removes rows at exactly 100
        // and 200. When value1 is greater than value2, nothing matches.
        return whereBetween(schema.updatedAt, value1, value2);
    }

    /**
     * updatedAt IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter updatedAtIn(Collection<Long> objects) {
        return in(false, schema.updatedAt, objects);
    }

    /**
     * updatedAt NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter updatedAtNotIn(Collection<Long> objects) {
        return in(true, schema.updatedAt, objects);
    }

    public final YLValviLiaSearchHistory_Deleter updatedAtIn(Long... objects) {
        // Boxed Long values are needed here because the collection overload takes
        // Collection<Long>; the wrapping works as in the keyword form.
        return updatedAtIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Deleter updatedAtNotIn(Long... objects) {
        return updatedAtNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLValviLiaSearchHistory_Deleter idEq(long value) {
        // id is the primary key, so idEq removes at most one row.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLValviLiaSearchHistory_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLValviLiaSearchHistory_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLValviLiaSearchHistory_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLValviLiaSearchHistory_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLValviLiaSearchHistory_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Deleter idBetween(long value1, long value2) {
        // Inclusive like updatedAtBetween: idBetween(1, 3) covers ids 1, 2 and 3.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Deleter idNotIn(Collection<Long> objects) {
        // The true flag gives NOT IN, so idNotIn(5L, 6L) removes every row except those two ids.
        return in(true, schema.id, objects);
    }

    public final YLValviLiaSearchHistory_Deleter idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Deleter idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
