/*
 * Each filter method adds one condition on a column of YLBarcodeReaderHistory_Schema through
 * RxDeleter's where, in or whereBetween, and returns the deleter, so calls chain, as in
 * completionEq(c).idLt(n). The text columns completion and result share one set of operators:
 * comparisons, GLOB, LIKE and IN. The id column has numeric comparisons, BETWEEN and IN. The
 * schema is kept in a field so that the copy and relation constructors carry it over, and every
 * filter names its column through it.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxDeleter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a DELETE for YLBarcodeReaderHistory; the filters chained on it form the WHERE clause that picks the
 * rows to remove.
 */
public class YLBarcodeReaderHistory_Deleter extends RxDeleter<YLBarcodeReaderHistory, YLBarcodeReaderHistory_Deleter> {
    /**
     * Supplies the column objects that every filter passes to where, in or whereBetween.
     */
    public final YLBarcodeReaderHistory_Schema schema;

    public YLBarcodeReaderHistory_Deleter(RxOrmaConnection conn, YLBarcodeReaderHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * The copy constructor used by clone; the new deleter shares the same schema object rather
     * than a copy.
     */
    public YLBarcodeReaderHistory_Deleter(YLBarcodeReaderHistory_Deleter deleter) {
        super(deleter);
        this.schema = deleter.getSchema();
    }

    /**
     * Takes the schema from the relation, so the deleter works on the same table as the relation.
     */
    public YLBarcodeReaderHistory_Deleter(YLBarcodeReaderHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLBarcodeReaderHistory_Deleter clone() {
        // Builds the new deleter through the copy constructor above.
        return new YLBarcodeReaderHistory_Deleter(this);
    }

    @Override
    public YLBarcodeReaderHistory_Schema getSchema() {
        return schema;
    }

    /**
     * completion (=) ?
     */
    public YLBarcodeReaderHistory_Deleter completionEq(String value) {
        // The value is bound to the ? placeholder rather than written into the SQL text.
        return where(schema.completion, "=", value);
    }

    /**
     * completion (<>) ?
     */
    public YLBarcodeReaderHistory_Deleter completionNotEq(String value) {
        // Under SQL's three-valued logic, <> against a NULL completion is not true, so this filter
        // never removes rows whose completion is null.
        return where(schema.completion, "<>", value);
    }

    /**
     * completion (<) ?
     */
    public YLBarcodeReaderHistory_Deleter completionLt(String value) {
        // Text is ordered by the column's collation; under SQLite's default BINARY collation, 'B'
        // < 'a' because uppercase letters have lower codes.
        return where(schema.completion, "<", value);
    }

    /**
     * completion (<=) ?
     */
    public YLBarcodeReaderHistory_Deleter completionLe(String value) {
        return where(schema.completion, "<=", value);
    }

    /**
     * completion (>) ?
     */
    public YLBarcodeReaderHistory_Deleter completionGt(String value) {
        return where(schema.completion, ">", value);
    }

    /**
     * completion (>=) ?
     */
    public YLBarcodeReaderHistory_Deleter completionGe(String value) {
        return where(schema.completion, ">=", value);
    }

    /**
     * completion GLOB ?
     */
    public YLBarcodeReaderHistory_Deleter completionGlob(String value) {
        // GLOB is case-sensitive and uses * and ?; for example, 'ABC*' matches 'ABC123' but not
        // 'abc123'.
        return where(schema.completion, "GLOB", value);
    }

    /**
     * completion NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Deleter completionNotGlob(String value) {
        return where(schema.completion, "NOT GLOB", value);
    }

    /**
     * completion LIKE ?
     */
    public YLBarcodeReaderHistory_Deleter completionLike(String value) {
        // LIKE uses % and _ and, by SQLite's default, ignores ASCII case; for example, 'abc%'
        // matches 'ABC123'.
        return where(schema.completion, "LIKE", value);
    }

    /**
     * completion NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Deleter completionNotLike(String value) {
        return where(schema.completion, "NOT LIKE", value);
    }

    /**
     * completion IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter completionIn(Collection<String> objects) {
        // Passing false builds IN; the NOT IN variant below passes true.
        return in(false, schema.completion, objects);
    }

    /**
     * completion NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter completionNotIn(Collection<String> objects) {
        return in(true, schema.completion, objects);
    }

    /**
     * Varargs form that wraps the values in a list for the collection overload.
     */
    public final YLBarcodeReaderHistory_Deleter completionIn(String... objects) {
        return completionIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Deleter completionNotIn(String... objects) {
        return completionNotIn(Arrays.asList(objects));
    }

    /**
     * result (=) ?
     */
    public YLBarcodeReaderHistory_Deleter resultEq(String value) {
        // The result column takes the same operators as completion, with the same behaviour for
        // null and text ordering.
        return where(schema.result, "=", value);
    }

    /**
     * result (<>) ?
     */
    public YLBarcodeReaderHistory_Deleter resultNotEq(String value) {
        return where(schema.result, "<>", value);
    }

    /**
     * result (<) ?
     */
    public YLBarcodeReaderHistory_Deleter resultLt(String value) {
        return where(schema.result, "<", value);
    }

    /**
     * result (<=) ?
     */
    public YLBarcodeReaderHistory_Deleter resultLe(String value) {
        return where(schema.result, "<=", value);
    }

    /**
     * result (>) ?
     */
    public YLBarcodeReaderHistory_Deleter resultGt(String value) {
        return where(schema.result, ">", value);
    }

    /**
     * result (>=) ?
     */
    public YLBarcodeReaderHistory_Deleter resultGe(String value) {
        return where(schema.result, ">=", value);
    }

    /**
     * result GLOB ?
     */
    public YLBarcodeReaderHistory_Deleter resultGlob(String value) {
        return where(schema.result, "GLOB", value);
    }

    /**
     * result NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Deleter resultNotGlob(String value) {
        return where(schema.result, "NOT GLOB", value);
    }

    /**
     * result LIKE ?
     */
    public YLBarcodeReaderHistory_Deleter resultLike(String value) {
        return where(schema.result, "LIKE", value);
    }

    /**
     * result NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Deleter resultNotLike(String value) {
        // As with resultNotEq, rows whose result is null never satisfy NOT LIKE and are kept.
        return where(schema.result, "NOT LIKE", value);
    }

    /**
     * result IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter resultIn(Collection<String> objects) {
        return in(false, schema.result, objects);
    }

    /**
     * result NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter resultNotIn(Collection<String> objects) {
        return in(true, schema.result, objects);
    }

    public final YLBarcodeReaderHistory_Deleter resultIn(String... objects) {
        return resultIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Deleter resultNotIn(String... objects) {
        return resultNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLBarcodeReaderHistory_Deleter idEq(long value) {
        // id is a long, so the value is bound and compared as a number, not as text.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLBarcodeReaderHistory_Deleter idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLBarcodeReaderHistory_Deleter idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLBarcodeReaderHistory_Deleter idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLBarcodeReaderHistory_Deleter idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLBarcodeReaderHistory_Deleter idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLBarcodeReaderHistory_Deleter idBetween(long value1, long value2) {
        // BETWEEN includes both ends and expects the lower bound first: idBetween(3, 5) removes
        // ids 3, 4 and 5, while idBetween(5, 3) matches no row.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter idIn(Collection<Long> objects) {
        // Takes boxed Long values; for example, idIn(1L, 4L) removes rows 1 and 4 only.
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Deleter idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    /**
     * Varargs form that wraps the ids in a list for the collection overload above.
     */
    public final YLBarcodeReaderHistory_Deleter idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Deleter idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }
}
