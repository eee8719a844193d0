/*
 * Builds a new Gson per call whose Date fields go through one shared adapter.
 */
package li.yapp.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.YLDateTypeAdapter;

import java.util.Date;

public class YLGsonUtil {
    /**
     * Reassigning this later leaves dateTypeAdapter on the value it had at class load.
     */
    public static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZ";
    public static YLDateTypeAdapter dateTypeAdapter = new YLDateTypeAdapter(DEFAULT_DATE_FORMAT);

    public static Gson gson() {
        GsonBuilder g = new GsonBuilder();
        g.registerTypeAdapter(Date.class, dateTypeAdapter);

        Gson gson = g.create();
        return gson;
    }
}
