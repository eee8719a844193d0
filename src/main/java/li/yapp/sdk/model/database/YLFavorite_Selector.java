/*
 * Builds a query over favorites, on top of Orma's RxSelector. Filter methods add conditions on
 * entryId or id, and the orderBy methods add sort terms; each returns the selector so calls can be
 * chained. Filters bind their values, except the null checks, which are raw SQL. The relation
 * creates one of these on each selector() call, and its reload and upsert read rows by id through
 * it.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a SELECT on the YLFavorite table: the filter methods choose the rows and the orderBy methods
 * their order.
 */
public class YLFavorite_Selector extends RxSelector<YLFavorite, YLFavorite_Selector> {
    /**
     * Column definitions used by every filter and order method.
     */
    public final YLFavorite_Schema schema;

    public YLFavorite_Selector(RxOrmaConnection conn, YLFavorite_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * clone builds through here, reusing the schema of the selector it starts from.
     */
    public YLFavorite_Selector(YLFavorite_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * The relation's selector() calls this constructor.
     */
    public YLFavorite_Selector(YLFavorite_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLFavorite_Schema getSchema() {
        return schema;
    }

    @Override
    public YLFavorite_Selector clone() {
        return new YLFavorite_Selector(this);
    }

    /**
     * entryId IS NULL
     */
    public YLFavorite_Selector entryIdIsNull() {
        // Raw SQL text with nothing bound. It is the only way to select rows whose entryId is
        // NULL.
        return where(schema.entryId.getQualifiedName() + " IS NULL");
    }

    /**
     * entryId IS NOT NULL
     */
    public YLFavorite_Selector entryIdIsNotNull() {
        return where(schema.entryId.getQualifiedName() + " IS NOT NULL");
    }

    /**
     * entryId (=) ?
     */
    public YLFavorite_Selector entryIdEq(String value) {
        // Can match several rows, because the entryId index is not unique.
        return where(schema.entryId, "=", value);
    }

    /**
     * entryId (<>) ?
     */
    public YLFavorite_Selector entryIdNotEq(String value) {
        // This filter never returns rows whose entryId is NULL.
        return where(schema.entryId, "<>", value);
    }

    /**
     * entryId (<) ?
     */
    public YLFavorite_Selector entryIdLt(String value) {
        // Values compare as text with the default byte-order collation, so "10" is less than "9".
        return where(schema.entryId, "<", value);
    }

    /**
     * entryId (<=) ?
     */
    public YLFavorite_Selector entryIdLe(String value) {
        return where(schema.entryId, "<=", value);
    }

    /**
     * entryId (>) ?
     */
    public YLFavorite_Selector entryIdGt(String value) {
        return where(schema.entryId, ">", value);
    }

    /**
     * entryId (>=) ?
     */
    public YLFavorite_Selector entryIdGe(String value) {
        return where(schema.entryId, ">=", value);
    }

    /**
     * entryId GLOB ?
     */
    public YLFavorite_Selector entryIdGlob(String value) {
        // Case-sensitive * and ? wildcards: entryIdGlob("a*") matches "abc" but not "Abc".
        return where(schema.entryId, "GLOB", value);
    }

    /**
     * entryId NOT GLOB ?
     */
    public YLFavorite_Selector entryIdNotGlob(String value) {
        return where(schema.entryId, "NOT GLOB", value);
    }

    /**
     * entryId LIKE ?
     */
    public YLFavorite_Selector entryIdLike(String value) {
        // % and _ wildcards that ignore ASCII case: entryIdLike("a%") matches both "abc" and
        // "Abc".
        return where(schema.entryId, "LIKE", value);
    }

    /**
     * entryId NOT LIKE ?
     */
    public YLFavorite_Selector entryIdNotLike(String value) {
        return where(schema.entryId, "NOT LIKE", value);
    }

    /**
     * entryId IN (?, ...)
     */
    public YLFavorite_Selector entryIdIn(Collection<String> objects) {
        // false selects IN and true selects NOT IN; the varargs overloads below wrap their arrays
        // with Arrays.asList.
        return in(false, schema.entryId, objects);
    }

    /**
     * entryId NOT IN (?, ...)
     */
    public YLFavorite_Selector entryIdNotIn(Collection<String> objects) {
        return in(true, schema.entryId, objects);
    }

    public final YLFavorite_Selector entryIdIn(String... objects) {
        return entryIdIn(Arrays.asList(objects));
    }

    public final YLFavorite_Selector entryIdNotIn(String... objects) {
        return entryIdNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLFavorite_Selector idEq(long value) {
        // At most one row can match, because id is the primary key.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLFavorite_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLFavorite_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLFavorite_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLFavorite_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLFavorite_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLFavorite_Selector idBetween(long value1, long value2) {
        // Both ends are included: idBetween(3, 5) returns ids 3, 4 and 5, and a reversed range
        // returns nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLFavorite_Selector idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLFavorite_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLFavorite_Selector idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLFavorite_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY entryId ASC
     */
    public YLFavorite_Selector orderByEntryIdAsc() {
        // Rows with a NULL entryId come first in ascending order, because SQLite ranks NULL
        // lowest.
        return orderBy(schema.entryId.orderInAscending());
    }

    /**
     * ORDER BY entryId DESC
     */
    public YLFavorite_Selector orderByEntryIdDesc() {
        return orderBy(schema.entryId.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLFavorite_Selector orderByIdAsc() {
        // AUTOINCREMENT ids only grow, so ascending id lists favorites in the order they were
        // inserted.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLFavorite_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
}
