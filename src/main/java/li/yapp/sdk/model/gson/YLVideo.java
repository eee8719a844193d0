package li.yapp.sdk.model.gson;

/**
 * A video of an entry: its source URL and MIME type.
 */
public class YLVideo {

    public String _src = "";
    public String _type = "";
}
