/*
 * Holds an entry's content as Gson reads it; each field stays "" when its key is missing.
 */
package li.yapp.sdk.model.gson;

/**
 * The content of an entry: its source URL and MIME type. For an icon, _filter tells whether the
 * app colours it ("none" keeps the icon's own colours).
 */
public class YLContent {

    /** How an icon is coloured. */
    public enum Filter {
        /** The icon keeps its own colours. */
        NONE,
        /** The icon is coloured with the configured tint. */
        COLOR
    }

    public String _src = "";
    public String _type = "";
    public String _filter = "";

    public Filter getFilterType() {
        // Only the exact string none gives NONE; "", null and "None" all give COLOR.
        return "none".equals(_filter) ? Filter.NONE : Filter.COLOR;
    }
}
