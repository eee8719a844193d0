/*
 * Collects row filters and new column values for an UPDATE on the barcode reader history rows,
 * built on Orma's RxUpdater. Each filter method passes a column from the shared schema, an
 * operator and a bound value to the inherited where or in, and returns the builder so calls can be
 * chained. completion and result store their new values in the inherited contents map, keyed by
 * the backtick-escaped column name. id can be filtered on but has no setter. Filters and setters
 * can be called in any order before execution.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLBarcodeReaderHistory table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLBarcodeReaderHistory_Updater extends RxUpdater<YLBarcodeReaderHistory, YLBarcodeReaderHistory_Updater> {
    /**
     * Column definitions used by every filter method; each constructor fills it from its argument
     * or from the object it starts from.
     */
    public final YLBarcodeReaderHistory_Schema schema;

    public YLBarcodeReaderHistory_Updater(RxOrmaConnection conn, YLBarcodeReaderHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * clone builds through here: it hands this builder to the inherited copy constructor and
     * reuses its schema.
     */
    public YLBarcodeReaderHistory_Updater(YLBarcodeReaderHistory_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    /**
     * Starts an update from a relation and takes the relation's schema, so the filters refer to
     * the same column definitions.
     */
    public YLBarcodeReaderHistory_Updater(YLBarcodeReaderHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLBarcodeReaderHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLBarcodeReaderHistory_Updater clone() {
        return new YLBarcodeReaderHistory_Updater(this);
    }

    /**
     * completion (=) ?
     */
    public YLBarcodeReaderHistory_Updater completionEq(String value) {
        // The value is bound as an argument, not pasted into the SQL text. Rows whose completion
        // is NULL never match, because a comparison with NULL is not true in SQL.
        return where(schema.completion, "=", value);
    }

    /**
     * completion (<>) ?
     */
    public YLBarcodeReaderHistory_Updater completionNotEq(String value) {
        // NULL rows are skipped here too: completionNotEq("x") matches "y" but not a NULL
        // completion.
        return where(schema.completion, "<>", value);
    }

    /**
     * completion (<) ?
     */
    public YLBarcodeReaderHistory_Updater completionLt(String value) {
        // The values compare as text, not as numbers, so under SQLite's default byte-order
        // collation "10" is less than "9".
        return where(schema.completion, "<", value);
    }

    /**
     * completion (<=) ?
     */
    public YLBarcodeReaderHistory_Updater completionLe(String value) {
        return where(schema.completion, "<=", value);
    }

    /**
     * completion (>) ?
     */
    public YLBarcodeReaderHistory_Updater completionGt(String value) {
        return where(schema.completion, ">", value);
    }

    /**
     * completion (>=) ?
     */
    public YLBarcodeReaderHistory_Updater completionGe(String value) {
        return where(schema.completion, ">=", value);
    }

    /**
     * completion GLOB ?
     */
    public YLBarcodeReaderHistory_Updater completionGlob(String value) {
        // GLOB uses SQLite's case-sensitive * and ? wildcards, so completionGlob("ab*") matches
        // "abc" but not "ABC".
        return where(schema.completion, "GLOB", value);
    }

    /**
     * completion NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Updater completionNotGlob(String value) {
        return where(schema.completion, "NOT GLOB", value);
    }

    /**
     * completion LIKE ?
     */
    public YLBarcodeReaderHistory_Updater completionLike(String value) {
        // LIKE uses the % and _ wildcards and by default ignores ASCII case, so
        // completionLike("ab%") matches both "abc" and "ABC".
        return where(schema.completion, "LIKE", value);
    }

    /**
     * completion NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Updater completionNotLike(String value) {
        return where(schema.completion, "NOT LIKE", value);
    }

    /**
     * completion IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater completionIn(Collection<String> objects) {
        // The false flag selects IN; the NotIn variant below passes true to get NOT IN.
        return in(false, schema.completion, objects);
    }

    /**
     * completion NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater completionNotIn(Collection<String> objects) {
        return in(true, schema.completion, objects);
    }

    public final YLBarcodeReaderHistory_Updater completionIn(String... objects) {
        // Arrays.asList wraps the varargs array in a fixed-size list. A null array throws
        // NullPointerException here.
        return completionIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Updater completionNotIn(String... objects) {
        return completionNotIn(Arrays.asList(objects));
    }

    /**
     * result (=) ?
     */
    public YLBarcodeReaderHistory_Updater resultEq(String value) {
        // Works like the completion filters but on the result column. The value is bound, so
        // quotes in it need no escaping.
        return where(schema.result, "=", value);
    }

    /**
     * result (<>) ?
     */
    public YLBarcodeReaderHistory_Updater resultNotEq(String value) {
        return where(schema.result, "<>", value);
    }

    /**
     * result (<) ?
     */
    public YLBarcodeReaderHistory_Updater resultLt(String value) {
        return where(schema.result, "<", value);
    }

    /**
     * result (<=) ?
     */
    public YLBarcodeReaderHistory_Updater resultLe(String value) {
        return where(schema.result, "<=", value);
    }

    /**
     * result (>) ?
     */
    public YLBarcodeReaderHistory_Updater resultGt(String value) {
        return where(schema.result, ">", value);
    }

    /**
     * result (>=) ?
     */
    public YLBarcodeReaderHistory_Updater resultGe(String value) {
        return where(schema.result, ">=", value);
    }

    /**
     * result GLOB ?
     */
    public YLBarcodeReaderHistory_Updater resultGlob(String value) {
        return where(schema.result, "GLOB", value);
    }

    /**
     * result NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Updater resultNotGlob(String value) {
        return where(schema.result, "NOT GLOB", value);
    }

    /**
     * result LIKE ?
     */
    public YLBarcodeReaderHistory_Updater resultLike(String value) {
        return where(schema.result, "LIKE", value);
    }

    /**
     * result NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Updater resultNotLike(String value) {
        return where(schema.result, "NOT LIKE", value);
    }

    /**
     * result IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater resultIn(Collection<String> objects) {
        return in(false, schema.result, objects);
    }

    /**
     * result NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater resultNotIn(Collection<String> objects) {
        return in(true, schema.result, objects);
    }

    public final YLBarcodeReaderHistory_Updater resultIn(String... objects) {
        return resultIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Updater resultNotIn(String... objects) {
        return resultNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLBarcodeReaderHistory_Updater idEq(long value) {
        // The parameter is a primitive long, so no null can reach this filter.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLBarcodeReaderHistory_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLBarcodeReaderHistory_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLBarcodeReaderHistory_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLBarcodeReaderHistory_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLBarcodeReaderHistory_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLBarcodeReaderHistory_Updater idBetween(long value1, long value2) {
        // BETWEEN includes both ends: idBetween(3, 5) matches ids 3, 4 and 5, and idBetween(5, 3)
        // matches none.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater idIn(Collection<Long> objects) {
        // The collection is generic, so it holds boxed Long values rather than primitives.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLBarcodeReaderHistory_Updater idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * completion = ?
     */
    public YLBarcodeReaderHistory_Updater completion(String value) {
        // The key keeps its backticks, the escaped column form. Because ContentValues is a map,
        // setting the same column twice keeps only the last value.
        contents.put("`completion`", value);
        return this;
    }

    /**
     * result = ?
     */
    public YLBarcodeReaderHistory_Updater result(String value) {
        // Nothing is checked here: a null result is stored as a null value for the column.
        contents.put("`result`", value);
        return this;
    }
}
