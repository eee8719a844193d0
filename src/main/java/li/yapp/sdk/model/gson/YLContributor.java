/*
 * Each field stays "" when its key is missing from the feed.
 */
package li.yapp.sdk.model.gson;

/**
 * A contributor of a feed: a name and the uri that goes with it.
 */
public class YLContributor {

    public String name = "";
    public String uri = "";
}
