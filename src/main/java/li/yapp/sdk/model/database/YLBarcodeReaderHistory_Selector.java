/*
 * Builds SELECT queries over the barcode reader history table with the same filter and ordering
 * methods as the relation, each returning this selector type so calls chain. Conditions go through
 * the inherited where, in and whereBetween, using column definitions from the shared schema. Order
 * methods add terms built from those columns. A selector can start from a connection and schema,
 * from another selector, or from a relation, which is how the relation's selector, reload and
 * upsert paths create one.
 */
package li.yapp.sdk.model.database;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds a SELECT on the YLBarcodeReaderHistory table: the filter methods choose the rows and the orderBy methods
 * their order.
 */
public class YLBarcodeReaderHistory_Selector extends RxSelector<YLBarcodeReaderHistory, YLBarcodeReaderHistory_Selector> {
    /**
     * Taken from the relation or selector it is built from, so its column definitions match the
     * source's.
     */
    public final YLBarcodeReaderHistory_Schema schema;

    public YLBarcodeReaderHistory_Selector(RxOrmaConnection conn, YLBarcodeReaderHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Copy constructor used by clone; the schema comes from the source's getSchema.
     */
    public YLBarcodeReaderHistory_Selector(YLBarcodeReaderHistory_Selector selector) {
        super(selector);
        this.schema = selector.getSchema();
    }

    /**
     * Used by the relation's selector(). The schema is read from the relation, so both point at
     * the same column definitions.
     */
    public YLBarcodeReaderHistory_Selector(YLBarcodeReaderHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLBarcodeReaderHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLBarcodeReaderHistory_Selector clone() {
        return new YLBarcodeReaderHistory_Selector(this);
    }

    /**
     * completion (=) ?
     */
    public YLBarcodeReaderHistory_Selector completionEq(String value) {
        // The value is bound for the ? placeholder rather than spliced into the SQL text.
        return where(schema.completion, "=", value);
    }

    /**
     * completion (<>) ?
     */
    public YLBarcodeReaderHistory_Selector completionNotEq(String value) {
        return where(schema.completion, "<>", value);
    }

    /**
     * completion (<) ?
     */
    public YLBarcodeReaderHistory_Selector completionLt(String value) {
        // Text comparison: completionLt("b") matches "apple" and also "B", because uppercase
        // letters sort before lowercase under SQLite's default binary collation.
        return where(schema.completion, "<", value);
    }

    /**
     * completion (<=) ?
     */
    public YLBarcodeReaderHistory_Selector completionLe(String value) {
        return where(schema.completion, "<=", value);
    }

    /**
     * completion (>) ?
     */
    public YLBarcodeReaderHistory_Selector completionGt(String value) {
        return where(schema.completion, ">", value);
    }

    /**
     * completion (>=) ?
     */
    public YLBarcodeReaderHistory_Selector completionGe(String value) {
        return where(schema.completion, ">=", value);
    }

    /**
     * completion GLOB ?
     */
    public YLBarcodeReaderHistory_Selector completionGlob(String value) {
        // GLOB is case-sensitive and uses * and ?, so completionGlob("*ok") matches "book" but not
        // "BOOK".
        return where(schema.completion, "GLOB", value);
    }

    /**
     * completion NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Selector completionNotGlob(String value) {
        return where(schema.completion, "NOT GLOB", value);
    }

    /**
     * completion LIKE ?
     */
    public YLBarcodeReaderHistory_Selector completionLike(String value) {
        // LIKE uses % and _ and ignores ASCII case, so completionLike("%ok") matches both "book"
        // and "BOOK".
        return where(schema.completion, "LIKE", value);
    }

    /**
     * completion NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Selector completionNotLike(String value) {
        return where(schema.completion, "NOT LIKE", value);
    }

    /**
     * completion IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector completionIn(Collection<String> objects) {
        // false selects IN and true selects NOT IN in the inherited in call.
        return in(false, schema.completion, objects);
    }

    /**
     * completion NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector completionNotIn(Collection<String> objects) {
        return in(true, schema.completion, objects);
    }

    public final YLBarcodeReaderHistory_Selector completionIn(String... objects) {
        // The varargs form wraps its arguments in a list view and delegates, so both overloads
        // produce the same condition.
        return completionIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Selector completionNotIn(String... objects) {
        return completionNotIn(Arrays.asList(objects));
    }

    /**
     * result (=) ?
     */
    public YLBarcodeReaderHistory_Selector resultEq(String value) {
        return where(schema.result, "=", value);
    }

    /**
     * result (<>) ?
     */
    public YLBarcodeReaderHistory_Selector resultNotEq(String value) {
        return where(schema.result, "<>", value);
    }

    /**
     * result (<) ?
     */
    public YLBarcodeReaderHistory_Selector resultLt(String value) {
        // result is TEXT too, so resultLt compares strings, not numbers: resultLt("9") matches
        // "10".
        return where(schema.result, "<", value);
    }

    /**
     * result (<=) ?
     */
    public YLBarcodeReaderHistory_Selector resultLe(String value) {
        return where(schema.result, "<=", value);
    }

    /**
     * result (>) ?
     */
    public YLBarcodeReaderHistory_Selector resultGt(String value) {
        return where(schema.result, ">", value);
    }

    /**
     * result (>=) ?
     */
    public YLBarcodeReaderHistory_Selector resultGe(String value) {
        return where(schema.result, ">=", value);
    }

    /**
     * result GLOB ?
     */
    public YLBarcodeReaderHistory_Selector resultGlob(String value) {
        return where(schema.result, "GLOB", value);
    }

    /**
     * result NOT GLOB ?
     */
    public YLBarcodeReaderHistory_Selector resultNotGlob(String value) {
        return where(schema.result, "NOT GLOB", value);
    }

    /**
     * result LIKE ?
     */
    public YLBarcodeReaderHistory_Selector resultLike(String value) {
        return where(schema.result, "LIKE", value);
    }

    /**
     * result NOT LIKE ?
     */
    public YLBarcodeReaderHistory_Selector resultNotLike(String value) {
        return where(schema.result, "NOT LIKE", value);
    }

    /**
     * result IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector resultIn(Collection<String> objects) {
        return in(false, schema.result, objects);
    }

    /**
     * result NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector resultNotIn(Collection<String> objects) {
        return in(true, schema.result, objects);
    }

    public final YLBarcodeReaderHistory_Selector resultIn(String... objects) {
        return resultIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Selector resultNotIn(String... objects) {
        return resultNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLBarcodeReaderHistory_Selector idEq(long value) {
        // The id column is INTEGER, so comparisons here are numeric.
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLBarcodeReaderHistory_Selector idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLBarcodeReaderHistory_Selector idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLBarcodeReaderHistory_Selector idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLBarcodeReaderHistory_Selector idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLBarcodeReaderHistory_Selector idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLBarcodeReaderHistory_Selector idBetween(long value1, long value2) {
        // BETWEEN is inclusive: idBetween(1, 3) matches ids 1, 2 and 3, and reversed bounds match
        // nothing.
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLBarcodeReaderHistory_Selector idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLBarcodeReaderHistory_Selector idIn(Long... objects) {
        // Boxed Long varargs are put in a list and passed to the Collection overload.
        return idIn(Arrays.asList(objects));
    }

    public final YLBarcodeReaderHistory_Selector idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * ORDER BY completion ASC
     */
    public YLBarcodeReaderHistory_Selector orderByCompletionAsc() {
        return orderBy(schema.completion.orderInAscending());
    }

    /**
     * ORDER BY completion DESC
     */
    public YLBarcodeReaderHistory_Selector orderByCompletionDesc() {
        return orderBy(schema.completion.orderInDescending());
    }

    /**
     * ORDER BY result ASC
     */
    public YLBarcodeReaderHistory_Selector orderByResultAsc() {
        return orderBy(schema.result.orderInAscending());
    }

    /**
     * ORDER BY result DESC
     */
    public YLBarcodeReaderHistory_Selector orderByResultDesc() {
        return orderBy(schema.result.orderInDescending());
    }

    /**
     * ORDER BY id ASC
     */
    public YLBarcodeReaderHistory_Selector orderByIdAsc() {
        // For rows whose ids SQLite assigned, ascending id follows insertion order, because
        // AUTOINCREMENT hands out increasing ids.
        return orderBy(schema.id.orderInAscending());
    }

    /**
     * ORDER BY id DESC
     */
    public YLBarcodeReaderHistory_Selector orderByIdDesc() {
        // Descending id puts the most recently assigned id first.
        return orderBy(schema.id.orderInDescending());
    }
}
