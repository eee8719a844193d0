/*
 * Adds authors and contributors to the common feed, and compares update times to tell whether a
 * feed has changed.
 */
package li.yapp.sdk.model.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed that also names its authors and contributors.
 */
public class YLFeed<T extends YLEntry> extends YLCommonFeed<T> {

    public List<YLAuthor> author = new ArrayList<>();
    public List<YLContributor> contributor = new ArrayList<>();

    /** True when the other feed is an update of this one (its update time differs). */
    public boolean updateComparison(YLFeed<?> other) {
        // Both null gives false. This one null and the other set gives true, as do two different
        // dates. This one set and the other null also gives true, because equals(null) is false.
        return updated == null ? other.updated != null : !updated.equals(other.updated);
    }
}
