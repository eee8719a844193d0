/*
 * Gson fills these fields; loopEnabled stays false when the _loop key is missing.
 */
package li.yapp.sdk.model.gson;

import com.google.gson.annotations.SerializedName;

/**
 * A video of an entry: its source URL, MIME type and whether it plays in a loop.
 */
public class YLVideo {

    public String _src = "";
    public String _type = "";
    @SerializedName("_loop")
    public boolean loopEnabled = false;
}
