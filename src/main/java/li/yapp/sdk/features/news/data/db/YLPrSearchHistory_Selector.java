/*
 * Builds SELECT queries over the YLPrSearchHistory table on the Rx selector base, adding typed
 * conditions and orderings on id, title and url. A selector starts from a connection and schema,
 * from a relation (taking its schema), or from another selector. clone uses the last of these so
 * chained calls keep this type. The condition methods match YLPrSearchHistory_Relation operator
 * for operator, so a filter is written the same way on either.
 */
package li.yapp.sdk.features.news.data.db;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxSelector;

import java.util.Arrays;
import java.util.Collection;

public class YLPrSearchHistory_Selector extends RxSelector<YLPrSearchHistory, YLPrSearchHistory_Selector> {
    /**
     * Column definitions for every condition and ordering below.
     */
    public final YLPrSearchHistory_Schema schema;

    public YLPrSearchHistory_Selector(RxOrmaConnection conn, YLPrSearchHistory_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    /**
     * Built by YLPrSearchHistory_Relation.selector(); the base class receives the relation and the
     * schema is taken from it.
     */
    public YLPrSearchHistory_Selector(YLPrSearchHistory_Relation r) {
        super(r);
        this.schema = r.getSchema();
    }

    /**
     * Copy constructor behind clone, keeping the same schema.
     */
    public YLPrSearchHistory_Selector(YLPrSearchHistory_Selector s) {
        super(s);
        this.schema = s.getSchema();
    }

    /**
     * Returns the concrete selector type so the typed conditions stay available after copying.
     */
    @Override
    public YLPrSearchHistory_Selector clone() {
        return new YLPrSearchHistory_Selector(this);
    }

    @Override
    public YLPrSearchHistory_Schema getSchema() {
        return schema;
    }
    /**
     * Each id condition adds one comparison and returns the selector, e.g. idGt(0).orderByIdAsc()
     * lists rows in increasing id order.
     */
    public YLPrSearchHistory_Selector idEq(int value) {
        return where(schema.id, "=", value);
    }

    /**
     * Varargs form: idIn(1, 2, 3) becomes the list [1, 2, 3] passed to the collection overload.
     */
    public final YLPrSearchHistory_Selector idIn(Integer... value) {
        return idIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Selector idIn(Collection<Integer> value) {
        return in(false, schema.id, value);
    }

    public YLPrSearchHistory_Selector idLt(int value) {
        return where(schema.id, "<", value);
    }

    public YLPrSearchHistory_Selector idLe(int value) {
        return where(schema.id, "<=", value);
    }

    public YLPrSearchHistory_Selector idNotEq(int value) {
        return where(schema.id, "<>", value);
    }

    public final YLPrSearchHistory_Selector idNotIn(Integer... value) {
        return idNotIn(Arrays.asList(value));
    }

    /**
     * true turns the shared in() helper into NOT IN.
     */
    public YLPrSearchHistory_Selector idNotIn(Collection<Integer> value) {
        return in(true, schema.id, value);
    }

    public YLPrSearchHistory_Selector idGt(int value) {
        return where(schema.id, ">", value);
    }

    public YLPrSearchHistory_Selector idGe(int value) {
        return where(schema.id, ">=", value);
    }

    public YLPrSearchHistory_Selector idBetween(int lower, int upper) {
        return whereBetween(schema.id, lower, upper);
    }

    public YLPrSearchHistory_Selector orderByIdAsc() {
        return orderBy(schema.id.orderInAscending());
    }

    public YLPrSearchHistory_Selector orderByIdDesc() {
        return orderBy(schema.id.orderInDescending());
    }
    /**
     * Title comparisons are text comparisons in SQLite's default byte-wise order: titleLt("b")
     * keeps "B" and "a" but not "b".
     */
    public YLPrSearchHistory_Selector titleEq(String value) {
        return where(schema.title, "=", value);
    }

    public final YLPrSearchHistory_Selector titleIn(String... value) {
        return titleIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Selector titleIn(Collection<String> value) {
        return in(false, schema.title, value);
    }

    public YLPrSearchHistory_Selector titleLt(String value) {
        return where(schema.title, "<", value);
    }

    public YLPrSearchHistory_Selector titleLe(String value) {
        return where(schema.title, "<=", value);
    }

    public YLPrSearchHistory_Selector titleNotEq(String value) {
        return where(schema.title, "<>", value);
    }

    public final YLPrSearchHistory_Selector titleNotIn(String... value) {
        return titleNotIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Selector titleNotIn(Collection<String> value) {
        return in(true, schema.title, value);
    }

    public YLPrSearchHistory_Selector titleGt(String value) {
        return where(schema.title, ">", value);
    }

    public YLPrSearchHistory_Selector titleGe(String value) {
        return where(schema.title, ">=", value);
    }

    /**
     * LIKE patterns use % and _, and SQLite matches ASCII letters without regard to case by
     * default.
     */
    public YLPrSearchHistory_Selector titleLike(String value) {
        return where(schema.title, "LIKE", value);
    }

    public YLPrSearchHistory_Selector titleNotLike(String value) {
        return where(schema.title, "NOT LIKE", value);
    }

    /**
     * GLOB patterns use * and ? and are case-sensitive.
     */
    public YLPrSearchHistory_Selector titleGlob(String value) {
        return where(schema.title, "GLOB", value);
    }

    public YLPrSearchHistory_Selector titleNotGlob(String value) {
        return where(schema.title, "NOT GLOB", value);
    }

    public YLPrSearchHistory_Selector orderByTitleAsc() {
        return orderBy(schema.title.orderInAscending());
    }

    public YLPrSearchHistory_Selector orderByTitleDesc() {
        return orderBy(schema.title.orderInDescending());
    }
    /**
     * Url conditions mirror the title ones; urlEq matches the whole stored string exactly.
     */
    public YLPrSearchHistory_Selector urlEq(String value) {
        return where(schema.url, "=", value);
    }

    public final YLPrSearchHistory_Selector urlIn(String... value) {
        return urlIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Selector urlIn(Collection<String> value) {
        return in(false, schema.url, value);
    }

    public YLPrSearchHistory_Selector urlLt(String value) {
        return where(schema.url, "<", value);
    }

    public YLPrSearchHistory_Selector urlLe(String value) {
        return where(schema.url, "<=", value);
    }

    public YLPrSearchHistory_Selector urlNotEq(String value) {
        return where(schema.url, "<>", value);
    }

    public final YLPrSearchHistory_Selector urlNotIn(String... value) {
        return urlNotIn(Arrays.asList(value));
    }

    public YLPrSearchHistory_Selector urlNotIn(Collection<String> value) {
        return in(true, schema.url, value);
    }

    public YLPrSearchHistory_Selector urlGt(String value) {
        return where(schema.url, ">", value);
    }

    public YLPrSearchHistory_Selector urlGe(String value) {
        return where(schema.url, ">=", value);
    }

    /**
     * urlLike("%/news/%") matches any url containing /news/. _ in a pattern stands for any one
     * character, so an underscore in a url pattern also matches other characters there.
     */
    public YLPrSearchHistory_Selector urlLike(String value) {
        return where(schema.url, "LIKE", value);
    }

    public YLPrSearchHistory_Selector urlNotLike(String value) {
        return where(schema.url, "NOT LIKE", value);
    }

    public YLPrSearchHistory_Selector urlGlob(String value) {
        return where(schema.url, "GLOB", value);
    }

    public YLPrSearchHistory_Selector urlNotGlob(String value) {
        return where(schema.url, "NOT GLOB", value);
    }

    /**
     * Orders by url text and combines with earlier conditions, e.g.
     * urlGlob("https:*").orderByUrlAsc().
     */
    public YLPrSearchHistory_Selector orderByUrlAsc() {
        return orderBy(schema.url.orderInAscending());
    }

    public YLPrSearchHistory_Selector orderByUrlDesc() {
        return orderBy(schema.url.orderInDescending());
    }
}
