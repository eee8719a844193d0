/*
 * Entry point for queries on YLYappliAnalyticsData. The id filters and orderBy methods add to the
 * relation's own conditions and order. selector(), updater() and deleter() each wrap the relation
 * in a new builder through that builder's relation constructor. reload and
 * upsertWithoutTransaction build on these: both look a row up by id through a fresh selector, and
 * the upsert first tries a fresh updater before falling back to a direct insert on conn.
 */
package li.yapp.sdk.model.database;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLYappliAnalyticsData table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLYappliAnalyticsData_Relation extends RxRelation<YLYappliAnalyticsData, YLYappliAnalyticsData_Relation> {
    /**
     * Column definitions shared with every builder made from this relation; final, and set once by
     * a constructor.
     */
    public final YLYappliAnalyticsData_Schema schema;

    public YLYappliAnalyticsData_Relation(RxOrmaConnection conn, YLYappliAnalyticsData_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor behind clone; keeps the source relation's schema.
     */
    public YLYappliAnalyticsData_Relation(YLYappliAnalyticsData_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLYappliAnalyticsData_Relation clone() {
        return new YLYappliAnalyticsData_Relation(this);
    }

    @Override
    public YLYappliAnalyticsData_Schema getSchema() {
        return schema;
    }

    /**
     * Each call returns a new selector built from this relation, taking its schema.
     */
    @Override
    public YLYappliAnalyticsData_Selector selector() {
        return new YLYappliAnalyticsData_Selector(this);
    }

    @Override
    public YLYappliAnalyticsData_Updater updater() {
        return new YLYappliAnalyticsData_Updater(this);
    }

    @Override
    public YLYappliAnalyticsData_Deleter deleter() {
        return new YLYappliAnalyticsData_Deleter(this);
    }

    /**
     * id (=) ?
     */
    public YLYappliAnalyticsData_Relation idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLYappliAnalyticsData_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLYappliAnalyticsData_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLYappliAnalyticsData_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLYappliAnalyticsData_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLYappliAnalyticsData_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLYappliAnalyticsData_Relation idBetween(long value1, long value2) {
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLYappliAnalyticsData_Relation idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLYappliAnalyticsData_Relation idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLYappliAnalyticsData_Relation idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLYappliAnalyticsData_Relation idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY id ASC
     */
    public YLYappliAnalyticsData_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLYappliAnalyticsData_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLYappliAnalyticsData reload(YLYappliAnalyticsData model) {
        // Matches on the model's id only; no other field of the passed object is read, and value()
        // takes the single matching row.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object: if its `id` is not zero and its row exists, updates the row and returns it
     * reloaded; otherwise inserts a new row and returns the new object. The object itself is not
     * updated in place.
     */
    @Override
    public YLYappliAnalyticsData upsertWithoutTransaction(YLYappliAnalyticsData model) {
        // Only dataJson and timestamp go into values. id is left out, so the UPDATE below never
        // rewrites the key, and the INSERT leaves the id to the database, which returns the row id
        // used at the end.
        ContentValues values = new ContentValues();
        values.put("`dataJson`", model.getDataJson());
        values.put("`timestamp`", model.getTimestamp());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0) {
            // execute returns the number of rows changed. 0 means no row had this id (for example
            // id 42 after that row was deleted), and control falls through to the insert.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                // Reads the updated row back by the same id, so the caller gets what the table now
                // holds rather than the object passed in.
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        // Fetches the new row by the row id that insert returned. In the id 42 case above, the
        // result carries that new id rather than 42, because id was never put into values.
        return conn.findByRowId(schema, id);
    }
}
