/*
 * Builds the row filter for deleting favorites, on top of Orma's RxDeleter. Each method adds one
 * condition on entryId or id, taken from the shared schema, to the WHERE clause and returns the
 * builder for chaining. The null checks are written as raw SQL text, while the other filters bind
 * their value. There are no filters on updatedAt, so rows can only be chosen by entry id or row
 * key.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLFavorite; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLFavorite_Deleter extends RxDeleter<YLFavorite, YLFavorite_Deleter> {
    /**
     * Column definitions used by every filter; the constructor sets it once.
     */
    public final YLFavorite_Schema schema;

    public YLFavorite_Deleter(RxOrmaConnection conn, YLFavorite_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * clone builds through here: it hands this deleter to the inherited copy constructor and
     * reuses its schema.
     */
    public YLFavorite_Deleter(YLFavorite_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    /**
     * The relation's deleter() calls this constructor, so the deleter shares the relation's
     * schema.
     */
    public YLFavorite_Deleter(YLFavorite_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLFavorite_Deleter clone() {
        return new YLFavorite_Deleter(this);
    }

    @Override
    public YLFavorite_Schema getSchema() {
        return schema;
    }

    /**
     * entryId IS NULL
     */
    public YLFavorite_Deleter entryIdIsNull() {
        // Appends " IS NULL" to the qualified column name and binds no argument. This is the only
        // way to match rows with no entryId, because = with a null never matches.
        return where(schema.entryId.getQualifiedName() + " IS NULL");
    }

    /**
     * entryId IS NOT NULL
     */
    public YLFavorite_Deleter entryIdIsNotNull() {
        return where(schema.entryId.getQualifiedName() + " IS NOT NULL");
    }

    /**
     * entryId (=) ?
     */
    public YLFavorite_Deleter entryIdEq(String value) {
        // entryIdEq("42") removes every row whose entry id is "42", not just one, because the
        // index on entryId is not unique.
        return where(schema.entryId, "=", value);
    }

    /**
     * entryId (<>) ?
     */
    public YLFavorite_Deleter entryIdNotEq(String value) {
        // This filter does not delete rows with a NULL entryId, because comparisons with NULL are
        // never true.
        return where(schema.entryId, "<>", value);
    }

    /**
     * entryId (<) ?
     */
    public YLFavorite_Deleter entryIdLt(String value) {
        // This is a text comparison: with the column's default collation, "10" sorts before "9".
        return where(schema.entryId, "<", value);
    }

    /**
     * entryId (<=) ?
     */
    public YLFavorite_Deleter entryIdLe(String value) {
        return where(schema.entryId, "<=", value);
    }

    /**
     * entryId (>) ?
     */
    public YLFavorite_Deleter entryIdGt(String value) {
        return where(schema.entryId, ">", value);
    }

    /**
     * entryId (>=) ?
     */
    public YLFavorite_Deleter entryIdGe(String value) {
        return where(schema.entryId, ">=", value);
    }

    /**
     * entryId GLOB ?
     */
    public YLFavorite_Deleter entryIdGlob(String value) {
        // GLOB is case-sensitive and uses the * and ? wildcards; LIKE below ignores ASCII case and
        // uses % and _.
        return where(schema.entryId, "GLOB", value);
    }

    /**
     * entryId NOT GLOB ?
     */
    public YLFavorite_Deleter entryIdNotGlob(String value) {
        return where(schema.entryId, "NOT GLOB", value);
    }

    /**
     * entryId LIKE ?
     */
    public YLFavorite_Deleter entryIdLike(String value) {
        return where(schema.entryId, "LIKE", value);
    }

    /**
     * entryId NOT LIKE ?
     */
    public YLFavorite_Deleter entryIdNotLike(String value) {
        return where(schema.entryId, "NOT LIKE", value);
    }

    /**
     * entryId IN (?, ...)
     */
    public YLFavorite_Deleter entryIdIn(Collection<String> objects) {
        return in(false, schema.entryId, objects);
    }

    /**
     * entryId NOT IN (?, ...)
     */
    public YLFavorite_Deleter entryIdNotIn(Collection<String> objects) {
        // true selects NOT IN. As with NotEq, a non-empty list never matches rows whose entryId is
        // NULL.
        return in(true, schema.entryId, objects);
    }

    public final YLFavorite_Deleter entryIdIn(String... objects) {
        // A null array makes Arrays.asList throw NullPointerException.
        return entryIdIn(Arrays.asList(objects));
    }

    public final YLFavorite_Deleter entryIdNotIn(String... objects) {
        return entryIdNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLFavorite_Deleter idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLFavorite_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLFavorite_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLFavorite_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLFavorite_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLFavorite_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLFavorite_Deleter idBetween(long value1, long value2) {
        // The range includes both ends: idBetween(10, 12) deletes ids 10, 11 and 12, and a
        // reversed range deletes nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLFavorite_Deleter idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLFavorite_Deleter idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLFavorite_Deleter idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLFavorite_Deleter idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
