/*
 * Builds one UPDATE statement on the YLFavorite table through a fluent chain. Filter methods add
 * WHERE conditions on the entryId and id columns by handing a column definition from the held
 * schema, an operator and a value to the inherited where, whereBetween and in helpers. The entryId
 * and updatedAt setters record new values in the inherited contents under backquoted column names.
 * Every method returns an updater, so filters and setters chain in any order before the inherited
 * execution path runs the statement.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLFavorite table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLFavorite_Updater extends RxUpdater<YLFavorite, YLFavorite_Updater> {
    /**
     * Column definitions that every filter reads; the copy and relation constructors take it from
     * their source's getSchema, so an updater shares the schema object of whatever it was built
     * from.
     */
    public final YLFavorite_Schema schema;

    public YLFavorite_Updater(RxOrmaConnection conn, YLFavorite_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor that clone relies on; the source goes to the base copy constructor and its
     * schema is reused.
     */
    public YLFavorite_Updater(YLFavorite_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    /**
     * Starts an updater from a relation by passing the relation to the base constructor and
     * sharing its schema.
     */
    public YLFavorite_Updater(YLFavorite_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLFavorite_Schema getSchema() {
        return schema;
    }

    @Override
    public YLFavorite_Updater clone() {
        return new YLFavorite_Updater(this);
    }

    /**
     * entryId IS NULL
     */
    public YLFavorite_Updater entryIdIsNull() {
        // Written as raw SQL on the qualified column name because a null test takes no value, so
        // nothing is bound.
        return where(schema.entryId.getQualifiedName() + " IS NULL");
    }

    /**
     * entryId IS NOT NULL
     */
    public YLFavorite_Updater entryIdIsNotNull() {
        return where(schema.entryId.getQualifiedName() + " IS NOT NULL");
    }

    /**
     * entryId (=) ?
     */
    public YLFavorite_Updater entryIdEq(String value) {
        // The value fills the ? placeholder as a bound argument rather than being spliced into the
        // SQL text, so quotes inside it need no escaping.
        return where(schema.entryId, "=", value);
    }

    /**
     * entryId (<>) ?
     */
    public YLFavorite_Updater entryIdNotEq(String value) {
        return where(schema.entryId, "<>", value);
    }

    /**
     * entryId (<) ?
     */
    public YLFavorite_Updater entryIdLt(String value) {
        return where(schema.entryId, "<", value);
    }

    /**
     * entryId (<=) ?
     */
    public YLFavorite_Updater entryIdLe(String value) {
        return where(schema.entryId, "<=", value);
    }

    /**
     * entryId (>) ?
     */
    public YLFavorite_Updater entryIdGt(String value) {
        return where(schema.entryId, ">", value);
    }

    /**
     * entryId (>=) ?
     */
    public YLFavorite_Updater entryIdGe(String value) {
        return where(schema.entryId, ">=", value);
    }

    /**
     * entryId GLOB ?
     */
    public YLFavorite_Updater entryIdGlob(String value) {
        // GLOB uses SQLite's case-sensitive * and ? wildcards, so "abc*" matches "abcdef" but not
        // "ABCdef".
        return where(schema.entryId, "GLOB", value);
    }

    /**
     * entryId NOT GLOB ?
     */
    public YLFavorite_Updater entryIdNotGlob(String value) {
        return where(schema.entryId, "NOT GLOB", value);
    }

    /**
     * entryId LIKE ?
     */
    public YLFavorite_Updater entryIdLike(String value) {
        // LIKE uses the % and _ wildcards and in SQLite ignores ASCII case by default, so "ab%"
        // also matches "ABc".
        return where(schema.entryId, "LIKE", value);
    }

    /**
     * entryId NOT LIKE ?
     */
    public YLFavorite_Updater entryIdNotLike(String value) {
        return where(schema.entryId, "NOT LIKE", value);
    }

    /**
     * entryId IN (?, ...)
     */
    public YLFavorite_Updater entryIdIn(Collection<String> objects) {
        // The boolean picks the form: false gives IN, true gives NOT IN, with one placeholder per
        // element of the collection.
        return in(false, schema.entryId, objects);
    }

    /**
     * entryId NOT IN (?, ...)
     */
    public YLFavorite_Updater entryIdNotIn(Collection<String> objects) {
        return in(true, schema.entryId, objects);
    }

    /**
     * Wraps the array with Arrays.asList and defers to the Collection overload; being final, the
     * two forms cannot be made to differ in a subclass.
     */
    public final YLFavorite_Updater entryIdIn(String... objects) {
        return entryIdIn(Arrays.asList(objects));
    }

    public final YLFavorite_Updater entryIdNotIn(String... objects) {
        return entryIdNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLFavorite_Updater idEq(long value) {
        // id filters take a primitive long, so a null id cannot be passed here.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLFavorite_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLFavorite_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLFavorite_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLFavorite_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLFavorite_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLFavorite_Updater idBetween(long value1, long value2) {
        // BETWEEN is inclusive at both ends, so idBetween(3, 5) matches ids 3, 4 and 5, while the
        // reversed pair (5, 3) matches nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLFavorite_Updater idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLFavorite_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * The boxed Long array is wrapped as a list and handed to the Collection overload.
     */
    public final YLFavorite_Updater idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLFavorite_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * entryId = ?
     */
    public YLFavorite_Updater entryId(String value) {
        // Stores the value in the inherited contents under the backquoted column name and returns
        // this same updater rather than a copy, so setters change the chain in place.
        contents.put("`entryId`", value);
        return this;
    }

    /**
     * updatedAt = ?
     */
    public YLFavorite_Updater updatedAt(String value) {
        // The text is stored as the caller passes it; nothing here formats or checks it.
        contents.put("`updatedAt`", value);
        return this;
    }
}
