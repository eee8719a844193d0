/*
 * Starting point for favorite queries, built on Orma's RxRelation. Filters and orderings are
 * chained here, and the selector, updater and deleter are each created by passing this relation to
 * their constructors. reload and upsertWithoutTransaction use those builders to read a row by id
 * and to write a model. The upsert falls back to an insert through the connection when no existing
 * row is updated.
 */
package li.yapp.sdk.model.database;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLFavorite table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLFavorite_Relation extends RxRelation<YLFavorite, YLFavorite_Relation> {
    /**
     * Shared column definitions; the builders created below take theirs from here through
     * getSchema.
     */
    public final YLFavorite_Schema schema;

    public YLFavorite_Relation(RxOrmaConnection conn, YLFavorite_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    public YLFavorite_Relation(YLFavorite_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLFavorite_Relation clone() {
        return new YLFavorite_Relation(this);
    }

    @Override
    public YLFavorite_Schema getSchema() {
        return schema;
    }

    @Override
    public YLFavorite_Selector selector() {
        // Each call makes a new selector. reload and upsertWithoutTransaction read rows through
        // it.
        return new YLFavorite_Selector(this);
    }

    @Override
    public YLFavorite_Updater updater() {
        // upsertWithoutTransaction attempts its UPDATE through this builder.
        return new YLFavorite_Updater(this);
    }

    @Override
    public YLFavorite_Deleter deleter() {
        return new YLFavorite_Deleter(this);
    }

    /**
     * entryId IS NULL
     */
    public YLFavorite_Relation entryIdIsNull() {
        // Raw SQL with no bound value. It is the only way to find rows whose entryId is NULL,
        // because = NULL is never true.
        return where(schema.entryId.getQualifiedName() + " IS NULL");
    }

    /**
     * entryId IS NOT NULL
     */
    public YLFavorite_Relation entryIdIsNotNull() {
        return where(schema.entryId.getQualifiedName() + " IS NOT NULL");
    }

    /**
     * entryId (=) ?
     */
    public YLFavorite_Relation entryIdEq(String value) {
        // Several rows may share an entry id, because the index on entryId is not unique, so this
        // filter can match more than one favorite.
        return where(schema.entryId, "=", value);
    }

    /**
     * entryId (<>) ?
     */
    public YLFavorite_Relation entryIdNotEq(String value) {
        // Rows with a NULL entryId are excluded, because comparisons with NULL are never true.
        return where(schema.entryId, "<>", value);
    }

    /**
     * entryId (<) ?
     */
    public YLFavorite_Relation entryIdLt(String value) {
        // Values compare as text: with the default collation, "10" is less than "9".
        return where(schema.entryId, "<", value);
    }

    /**
     * entryId (<=) ?
     */
    public YLFavorite_Relation entryIdLe(String value) {
        return where(schema.entryId, "<=", value);
    }

    /**
     * entryId (>) ?
     */
    public YLFavorite_Relation entryIdGt(String value) {
        return where(schema.entryId, ">", value);
    }

    /**
     * entryId (>=) ?
     */
    public YLFavorite_Relation entryIdGe(String value) {
        return where(schema.entryId, ">=", value);
    }

    /**
     * entryId GLOB ?
     */
    public YLFavorite_Relation entryIdGlob(String value) {
        return where(schema.entryId, "GLOB", value);
    }

    /**
     * entryId NOT GLOB ?
     */
    public YLFavorite_Relation entryIdNotGlob(String value) {
        return where(schema.entryId, "NOT GLOB", value);
    }

    /**
     * entryId LIKE ?
     */
    public YLFavorite_Relation entryIdLike(String value) {
        return where(schema.entryId, "LIKE", value);
    }

    /**
     * entryId NOT LIKE ?
     */
    public YLFavorite_Relation entryIdNotLike(String value) {
        return where(schema.entryId, "NOT LIKE", value);
    }

    /**
     * entryId IN (?, ...)
     */
    public YLFavorite_Relation entryIdIn(Collection<String> objects) {
        return in(false, schema.entryId, objects);
    }

    /**
     * entryId NOT IN (?, ...)
     */
    public YLFavorite_Relation entryIdNotIn(Collection<String> objects) {
        return in(true, schema.entryId, objects);
    }

    public final YLFavorite_Relation entryIdIn(String... objects) {
        return entryIdIn(Arrays.asList(objects));
    }

    public final YLFavorite_Relation entryIdNotIn(String... objects) {
        return entryIdNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLFavorite_Relation idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLFavorite_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLFavorite_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLFavorite_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLFavorite_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLFavorite_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLFavorite_Relation idBetween(long value1, long value2) {
        // Both ends are included: idBetween(3, 5) matches 3, 4 and 5, and idBetween(5, 3) matches
        // nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLFavorite_Relation idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLFavorite_Relation idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLFavorite_Relation idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLFavorite_Relation idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY entryId ASC
     */
    public YLFavorite_Relation orderByEntryIdAsc() {
        // Ascending text order puts "10" before "9", and rows with a NULL entryId come first
        // because SQLite ranks NULL lowest.
        return orderBy(schema.entryId.orderInAscending());
    }

    /**
     * ORDER BY entryId DESC
     */
    public YLFavorite_Relation orderByEntryIdDesc() {
        // Descending order puts rows with a NULL entryId last.
        return orderBy(schema.entryId.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLFavorite_Relation orderByIdAsc() {
        // id is AUTOINCREMENT, so ascending id follows the order in which rows were inserted.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLFavorite_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLFavorite reload(YLFavorite model) {
        // Only the model's id is read. Its other fields play no part, and the model itself is not
        // changed.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object: if its `id` is not zero and its row exists, updates the row and returns it
     * reloaded; otherwise inserts a new row and returns the new object. The object itself is not
     * updated in place.
     */
    @Override
    public YLFavorite upsertWithoutTransaction(YLFavorite model) {
        // Keys are backtick-escaped column names. id is left out, so an insert lets the database
        // assign it.
        ContentValues values = new ContentValues();
        values.put("`entryId`", model.getEntryId());
        values.put("`updatedAt`", model.getUpdatedAt());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0) {
            // execute returns the number of changed rows. 0 means no row has this id (for example,
            // id 7 after that row was deleted), and control falls through to the insert.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                // The row is read back so the caller gets it as stored.
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        // Conflict code 0 is a plain INSERT. The new row gets a fresh id from the database, so a
        // model that came in with id 7 but no matching row can come back with a different id, such
        // as 12.
        return conn.findByRowId(schema, id);
    }
}
