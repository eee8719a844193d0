/*
 * A name read from the feed; it stays "" when the key is missing.
 */
package li.yapp.sdk.model.gson;

/**
 * An author of a feed or an entry.
 */
public class YLAuthor {

    public String name = "";
}
