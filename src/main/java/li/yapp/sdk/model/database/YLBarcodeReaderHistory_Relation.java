/*
 * Builds filtered, ordered queries over the barcode reader history table, whose rows hold two text
 * columns, completion and result, plus an auto-incremented long id. Each filter method adds a
 * condition on one column through the inherited where, in or whereBetween, passing the column
 * definition from the shared schema, and each order method adds a sort term built from that
 * column. The selector, updater and deleter factories start from this relation. reload and
 * upsertWithoutTransaction use them to read back or change single rows keyed by id.
 */
package li.yapp.sdk.model.database;

import android.content.ContentValues;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxRelation;

import java.util.Arrays;
import java.util.Collection;

/**
 * Query entry point for the YLBarcodeReaderHistory table; conditions and ordering are chained here, and
 * selector, updater and deleter build from it.
 */
public class YLBarcodeReaderHistory_Relation extends RxRelation<YLBarcodeReaderHistory, YLBarcodeReaderHistory_Relation> {
    /**
     * Column definitions come from this schema object. The copy constructor and the selector,
     * updater and deleter built from this relation carry the same instance onward.
     */
    public final YLBarcodeReaderHistory_Schema schema;

    public YLBarcodeReaderHistory_Relation(RxOrmaConnection conn, YLBarcodeReaderHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copies a relation; the schema comes from the source's getSchema, so the copy targets the
     * same table and column definitions.
     */
    public YLBarcodeReaderHistory_Relation(YLBarcodeReaderHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLBarcodeReaderHistory_Relation clone() {
        // Returns a new relation through the copy constructor rather than Object.clone, so the
        // schema field is set explicitly.
        return new YLBarcodeReaderHistory_Relation(this);
    }

    @Override
    public YLBarcodeReaderHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLBarcodeReaderHistory_Selector selector() {
        // Passes this relation to the selector constructor, which takes its schema from it; reload
        // and upsertWithoutTransaction read rows through this path.
        return new YLBarcodeReaderHistory_Selector(this);
    }

    @Override
    public YLBarcodeReaderHistory_Updater updater() {
        // upsertWithoutTransaction uses this to attempt the UPDATE before any INSERT.
        return new YLBarcodeReaderHistory_Updater(this);
    }

    @Override
    public YLBarcodeReaderHistory_Deleter deleter() {
        return new YLBarcodeReaderHistory_Deleter(this);
    }

    /**
     * completion (=) ?
     */
    public YLBarcodeReaderHistory_Relation completionEq(String value) {
        // The value is passed apart from the operator text, matching the ? placeholder, so it is
        // bound rather than pasted into the SQL.
        return where(schema.completion, "=", value);
    }

    /**
     * completion (<>) ?
     */
    public YLBarcodeReaderHistory_Relation completionNotEq(String value) {
        return where(schema.completion, "<>", value);
    }

    /**
     * completion (<) ?
     */
    public YLBarcodeReaderHistory_Relation completionLt(String value) {
        // completion is a TEXT column created without a collation, so SQLite compares it character
        // by character: completionLt("9") matches "10" because '1' sorts before '9'.
        return where(schema.completion, "<", value);
    }

    /**
     * completion (<=) ?
     */
    public YLBarcodeReaderHistory_Relation completionLe(String value) {
        return where(schema.completion, "<=", value);
    }

    /**
     * completion (>) ?
     */
    public YLBarcodeReaderHistory_Relation completionGt(String value) {
        return where(schema.completion, ">", value);
    }

    /**
     * completion (>=) ?
     */
    public YLBarcodeReaderHistory_Relation completionGe(String value) {
        return where(schema.completion, ">=", value);
    }

    /**
     * completion GLOB ?
     */
    public YLBarcodeReaderHistory_Relation completionGlob(String value) {
        // SQLite GLOB is case-sensitive and uses * and ?, so completionGlob("ab*") matches "abc"
        // but not "ABC".
        return where(schema.completion, "GLOB", value);
    }

    /**
     * completion NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Relation completionNotGlob(String value) {
        return where(schema.completion, "NOT GLOB", value);
    }

    /**
     * completion LIKE ?
     */
    public YLBarcodeReaderHistory_Relation completionLike(String value) {
        // SQLite LIKE uses % and _ and ignores ASCII case by default, so completionLike("ab%")
        // matches both "abc" and "ABC".
        return where(schema.completion, "LIKE", value);
    }

    /**
     * completion NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Relation completionNotLike(String value) {
        return where(schema.completion, "NOT LIKE", value);
    }

    /**
     * completion IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation completionIn(Collection<String> objects) {
        // The boolean passed to in selects the form: false gives IN, true gives NOT IN.
        return in(false, schema.completion, objects);
    }

    /**
     * completion NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation completionNotIn(Collection<String> objects) {
        return in(true, schema.completion, objects);
    }

    public final YLBarcodeReaderHistory_Relation completionIn(String... objects) {
        // Wraps the varargs in a fixed-size list view and delegates to the Collection overload, so
        // both forms build the same condition.
        return completionIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Relation completionNotIn(String... objects) {
        return completionNotIn(Arrays.asList(objects));
    }

    /**
     * result (=) ?
     */
    public YLBarcodeReaderHistory_Relation resultEq(String value) {
        return where(schema.result, "=", value);
    }

    /**
     * result (<>) ?
     */
    public YLBarcodeReaderHistory_Relation resultNotEq(String value) {
        return where(schema.result, "<>", value);
    }

    /**
     * result (<) ?
     */
    public YLBarcodeReaderHistory_Relation resultLt(String value) {
        return where(schema.result, "<", value);
    }

    /**
     * result (<=) ?
     */
    public YLBarcodeReaderHistory_Relation resultLe(String value) {
        return where(schema.result, "<=", value);
    }

    /**
     * result (>) ?
     */
    public YLBarcodeReaderHistory_Relation resultGt(String value) {
        return where(schema.result, ">", value);
    }

    /**
     * result (>=) ?
     */
    public YLBarcodeReaderHistory_Relation resultGe(String value) {
        return where(schema.result, ">=", value);
    }

    /**
     * result GLOB ?
     */
    public YLBarcodeReaderHistory_Relation resultGlob(String value) {
        return where(schema.result, "GLOB", value);
    }

    /**
     * result NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Relation resultNotGlob(String value) {
        return where(schema.result, "NOT GLOB", value);
    }

    /**
     * result LIKE ?
     */
    public YLBarcodeReaderHistory_Relation resultLike(String value) {
        return where(schema.result, "LIKE", value);
    }

    /**
     * result NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Relation resultNotLike(String value) {
        return where(schema.result, "NOT LIKE", value);
    }

    /**
     * result IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation resultIn(Collection<String> objects) {
        return in(false, schema.result, objects);
    }

    /**
     * result NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation resultNotIn(Collection<String> objects) {
        return in(true, schema.result, objects);
    }

    public final YLBarcodeReaderHistory_Relation resultIn(String... objects) {
        return resultIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Relation resultNotIn(String... objects) {
        return resultNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLBarcodeReaderHistory_Relation idEq(long value) {
        // id is compared as a number, so unlike the text columns idLt(10) matches 9.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLBarcodeReaderHistory_Relation idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLBarcodeReaderHistory_Relation idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLBarcodeReaderHistory_Relation idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLBarcodeReaderHistory_Relation idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLBarcodeReaderHistory_Relation idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLBarcodeReaderHistory_Relation idBetween(long value1, long value2) {
        // SQL BETWEEN includes both ends, so idBetween(3, 5) matches ids 3, 4 and 5; with value1
        // greater than value2 no row matches.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Relation idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLBarcodeReaderHistory_Relation idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Relation idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY completion ASC
     */
    public YLBarcodeReaderHistory_Relation orderByCompletionAsc() {
        return orderBy(schema.completion.orderInAscending());
    }

    /**
     * ORDER BY completion DESC
     */
    public YLBarcodeReaderHistory_Relation orderByCompletionDesc() {
        return orderBy(schema.completion.orderInDescending());
    }

    /**
     * ORDER BY result ASC
     */
    public YLBarcodeReaderHistory_Relation orderByResultAsc() {
        return orderBy(schema.result.orderInAscending());
    }

    /**
     * ORDER BY result DESC
     */
    public YLBarcodeReaderHistory_Relation orderByResultDesc() {
        return orderBy(schema.result.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLBarcodeReaderHistory_Relation orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLBarcodeReaderHistory_Relation orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }

    /**
     * Loads the row with the same `id` as the given object.
     */
    public YLBarcodeReaderHistory reload(YLBarcodeReaderHistory model) {
        // Only the model's id is read. A fresh selector from this relation looks up that row, so
        // the returned object is new and the passed model keeps its old field values.
        return selector().idEq(model.getId()).value();
    }

    /**
     * UPSERT an object: if its `id` is not zero and its row exists, updates the row and returns it
     * reloaded; otherwise inserts a new row and returns the new object. The object itself is not
     * updated in place.
     */
    @Override
    public YLBarcodeReaderHistory upsertWithoutTransaction(YLBarcodeReaderHistory model) {
        // Only completion and result are written. Leaving id out means an UPDATE never changes a
        // row's key, and an INSERT lets SQLite assign it.
        ContentValues values = new ContentValues();
        values.put("`completion`", model.getCompletion());
        values.put("`result`", model.getResult());

        // if a primary key is specified, try UPDATE first
        if (model.getId() != 0) {
            // execute returns how many rows the UPDATE changed, and 0 means no row has this id.
            // For example, a model with id 7 whose row was deleted updates nothing and falls
            // through to the insert, which gives it a new id instead of 7.
            if (updater().idEq(model.getId()).putAll(values).execute() != 0) {
                return selector().idEq(model.getId()).value();
            }
        }
        // fall back to inserting a new row
        long id = conn.insert(schema, values, 0);
        // id is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so findByRowId
        // returns the stored row including its newly assigned id.
        return conn.findByRowId(schema, id);
    }
}
