/*
 * Holds an entry as Gson reads it. Every field has a default, so a missing key leaves an empty
 * value instead of null; updated is the exception and stays null. An entry can also be made from a
 * URL or a link alone, and the link an entry leads to is chosen by skipping image links.
 */
package li.yapp.sdk.model.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An entry of a feed: what every entry of the content server carries.
 */
public class YLCommonEntry {

    public String id = "";
    public String title = "";
    public String summary = "";
    public Date updated = null;
    public YLContent content = new YLContent();
    public List<YLLink> link = new ArrayList<>();
    public YLCategoryList category = new YLCategoryList();

    @SerializedName("cell-type")
    public String cell_type = "";

    /** An entry made up for a URL alone, so that it can be routed like one from a feed. */
    public static YLCommonEntry makeFakeEntry(String url) {
        YLLink link = new YLLink();
        link._href = url;
        // Marked as HTML so that getUrlYLLink, which skips image types, picks this link.
        link._type = "text/html";
        return makeFakeEntry(link);
    }

    /** An entry made up for a link alone, so that it can be routed like one from a feed. */
    public static YLCommonEntry makeFakeEntry(YLLink link) {
        YLCommonEntry entry = new YLCommonEntry();
        entry.link.add(link);
        return entry;
    }

    /** The link the entry leads to: its first link that is not an image, or null. */
    public YLLink getUrlYLLink() {
        for (YLLink link : this.link) {
            // A null or empty type counts as a link to follow. With links typed image/png and then
            // text/html, the second one is returned.
            if (link._type == null || !link._type.startsWith("image/")) {
                return link;
            }
        }
        return null;
    }

    /** The URL the entry leads to, or null when it has none. */
    public String getUrlLink() {
        YLLink link = getUrlYLLink();
        return link != null ? link._href : null;
    }
}
