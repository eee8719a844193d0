/*
 * A plain Gson model; each field stays "" when its key is missing.
 */
package li.yapp.sdk.model.gson;

/**
 * A category of a feed or an entry: a setting named by _scheme whose value is _term, with a label
 * to show.
 */
public class YLCategory {

    public String _scheme = "";
    public String _term = "";
    public String _label = "";
}
