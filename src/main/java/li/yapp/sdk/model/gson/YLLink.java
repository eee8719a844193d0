/*
 * Holds a link as Gson reads it; each field stays "" when its key is missing.
 */
package li.yapp.sdk.model.gson;

/**
 * A link of a feed or an entry: where it points (_href), what it is (_type, a MIME type), how it
 * relates to its owner (_rel) and its label (_title).
 */
public class YLLink {

    public String _href = "";
    public String _type = "";
    public String _rel = "";
    public String _title = "";

    /** True when the link points at a web page that can be loaded (an http or https URL). */
    public boolean canLoadUrl() {
        return _href != null && (_href.startsWith("http://") || _href.startsWith("https://"));
    }
}
