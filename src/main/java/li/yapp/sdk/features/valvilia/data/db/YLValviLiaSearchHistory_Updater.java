/*
 * Builds an UPDATE over the search history rows through Orma's Rx updater base class. The filter
 * methods add conditions on keyword, updatedAt or id through the inherited where, in and
 * whereBetween. The two setters at the end store new values in the inherited contents map, keyed
 * by backtick-quoted column names. Only keyword and updatedAt have setters, so id cannot be
 * changed through this class. Filters only add conditions and setters only fill contents, so the
 * two kinds can be called in any order on one updater.
 */
package li.yapp.sdk.features.valvilia.data.db;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * Builds an UPDATE on the YLValviLiaSearchHistory table: the filter methods choose the rows, and the setter
 * methods at the end choose the new column values.
 */
public class YLValviLiaSearchHistory_Updater extends RxUpdater<YLValviLiaSearchHistory, YLValviLiaSearchHistory_Updater> {
    /**
     * Final, so the columns the filters refer to stay those of the schema given at construction.
     */
    public final YLValviLiaSearchHistory_Schema schema;

    /**
     * Starts a new update on the connection; a null schema would make every filter throw
     * NullPointerException when it reads a column.
     */
    public YLValviLiaSearchHistory_Updater(RxOrmaConnection conn, YLValviLiaSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Used by clone: the base class takes the source updater, and the schema comes from that
     * updater's getSchema.
     */
    public YLValviLiaSearchHistory_Updater(YLValviLiaSearchHistory_Updater updater) {
        super(updater);
        this.schema = updater.getSchema();
    }

    /**
     * Builds an update from a relation on the same table, with the relation's schema supplying the
     * columns.
     */
    public YLValviLiaSearchHistory_Updater(YLValviLiaSearchHistory_Relation relation) {
        super(relation);
        this.schema = relation.getSchema();
    }

    @Override
    public YLValviLiaSearchHistory_Schema getSchema() {
        return schema;
    }

    @Override
    public YLValviLiaSearchHistory_Updater clone() {
        return new YLValviLiaSearchHistory_Updater(this);
    }

    /**
     * keyword (=) ?
     */
    public YLValviLiaSearchHistory_Updater keywordEq(String value) {
        // In SQL a NULL keyword satisfies neither = nor <>, so keywordEq and keywordNotEq together
        // can still leave such rows untouched.
        return where(schema.keyword, "=", value);
    }

    /**
     * keyword (<>) ?
     */
    public YLValviLiaSearchHistory_Updater keywordNotEq(String value) {
        return where(schema.keyword, "<>", value);
    }

    /**
     * keyword (<) ?
     */
    public YLValviLiaSearchHistory_Updater keywordLt(String value) {
        return where(schema.keyword, "<", value);
    }

    /**
     * keyword (<=) ?
     */
    public YLValviLiaSearchHistory_Updater keywordLe(String value) {
        return where(schema.keyword, "<=", value);
    }

    /**
     * keyword (>) ?
     */
    public YLValviLiaSearchHistory_Updater keywordGt(String value) {
        return where(schema.keyword, ">", value);
    }

    /**
     * keyword (>=) ?
     */
    public YLValviLiaSearchHistory_Updater keywordGe(String value) {
        return where(schema.keyword, ">=", value);
    }

    /**
     * keyword GLOB ?
     */
    public YLValviLiaSearchHistory_Updater keywordGlob(String value) {
        // GLOB is case-sensitive with * and ? as wildcards: keywordGlob("a*") selects "apple" but
        // not "Apple".
        return where(schema.keyword, "GLOB", value);
    }

    /**
     * keyword NOT GLOB ?
     */
    public YLValviLiaSearchHistory_Updater keywordNotGlob(String value) {
        return where(schema.keyword, "NOT GLOB", value);
    }

    /**
     * keyword LIKE ?
     */
    public YLValviLiaSearchHistory_Updater keywordLike(String value) {
        // LIKE uses % and _ and by default ignores ASCII case: keywordLike("a%") selects both
        // "apple" and "Apple".
        return where(schema.keyword, "LIKE", value);
    }

    /**
     * keyword NOT LIKE ?
     */
    public YLValviLiaSearchHistory_Updater keywordNotLike(String value) {
        return where(schema.keyword, "NOT LIKE", value);
    }

    /**
     * keyword IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater keywordIn(Collection<String> objects) {
        // Passes false for IN; the NOT IN overload below passes true to the same helper.
        return in(false, schema.keyword, objects);
    }

    /**
     * keyword NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater keywordNotIn(Collection<String> objects) {
        return in(true, schema.keyword, objects);
    }

    public final YLValviLiaSearchHistory_Updater keywordIn(String... objects) {
        // Arrays.asList gives a fixed-size view of the varargs array, which the Collection
        // overload receives; a null array throws NullPointerException there.
        return keywordIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Updater keywordNotIn(String... objects) {
        return keywordNotIn(Arrays.asList(objects));
    }

    /**
     * updatedAt (=) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtEq(long value) {
        return where(schema.updatedAt, "=", value);
    }

    /**
     * updatedAt (<>) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtNotEq(long value) {
        return where(schema.updatedAt, "<>", value);
    }

    /**
     * updatedAt (<) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtLt(long value) {
        return where(schema.updatedAt, "<", value);
    }

    /**
     * updatedAt (<=) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtLe(long value) {
        return where(schema.updatedAt, "<=", value);
    }

    /**
     * updatedAt (>) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtGt(long value) {
        return where(schema.updatedAt, ">", value);
    }

    /**
     * updatedAt (>=) ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtGe(long value) {
        return where(schema.updatedAt, ">=", value);
    }

    /**
     * updatedAt BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Updater updatedAtBetween(long value1, long value2) {
        // Inclusive on both ends: updatedAtBetween(10, 20) selects rows at 10 and at 20, and
        // reversed bounds select nothing.
        return whereBetween(schema.updatedAt, value1, value2);
    }

    /**
     * updatedAt IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater updatedAtIn(Collection<Long> objects) {
        return in(false, schema.updatedAt, objects);
    }

    /**
     * updatedAt NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater updatedAtNotIn(Collection<Long> objects) {
        return in(true, schema.updatedAt, objects);
    }

    /**
     * Boxed Long elements, so a null element reaches the list as it is, unlike the primitive
     * filters above.
     */
    public final YLValviLiaSearchHistory_Updater updatedAtIn(Long... objects) {
        return updatedAtIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Updater updatedAtNotIn(Long... objects) {
        return updatedAtNotIn(Arrays.asList(objects));
    }

    /**
     * id (=) ?
     */
    public YLValviLiaSearchHistory_Updater idEq(long value) {
        return where(schema.id, "=", value);
    }

    /**
     * id (<>) ?
     */
    public YLValviLiaSearchHistory_Updater idNotEq(long value) {
        return where(schema.id, "<>", value);
    }

    /**
     * id (<) ?
     */
    public YLValviLiaSearchHistory_Updater idLt(long value) {
        return where(schema.id, "<", value);
    }

    /**
     * id (<=) ?
     */
    public YLValviLiaSearchHistory_Updater idLe(long value) {
        return where(schema.id, "<=", value);
    }

    /**
     * id (>) ?
     */
    public YLValviLiaSearchHistory_Updater idGt(long value) {
        return where(schema.id, ">", value);
    }

    /**
     * id (>=) ?
     */
    public YLValviLiaSearchHistory_Updater idGe(long value) {
        return where(schema.id, ">=", value);
    }

    /**
     * id BETWEEN ? AND ?
     */
    public YLValviLiaSearchHistory_Updater idBetween(long value1, long value2) {
        return whereBetween(schema.id, value1, value2);
    }

    /**
     * id IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater idIn(Collection<Long> objects) {
        return in(false, schema.id, objects);
    }

    /**
     * id NOT IN (?, ...)
     */
    public YLValviLiaSearchHistory_Updater idNotIn(Collection<Long> objects) {
        return in(true, schema.id, objects);
    }

    public final YLValviLiaSearchHistory_Updater idIn(Long... objects) {
        return idIn(Arrays.asList(objects));
    }

    public final YLValviLiaSearchHistory_Updater idNotIn(Long... objects) {
        return idNotIn(Arrays.asList(objects));
    }

    /**
     * keyword = ?
     */
    public YLValviLiaSearchHistory_Updater keyword(String value) {
        // Stores the value under the quoted column name; a second call replaces the earlier value,
        // since put keys by that name, and a null value is stored as it is.
        contents.put("`keyword`", value);
        // Returns this rather than a copy, so the setter changes the very updater it is called on.
        return this;
    }

    /**
     * updatedAt = ?
     */
    public YLValviLiaSearchHistory_Updater updatedAt(long value) {
        // Takes a primitive long, so this setter can never store a null updatedAt.
        contents.put("`updatedAt`", value);
        return this;
    }
}
