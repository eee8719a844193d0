// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): JSON helpers.
package com.salesforce.marketingcloud.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonUtility {
    public static final Locale LOCALE = Locale.US;

    public static class JsonHelper {
        /** Puts the date as ISO 8601 UTC text; a null date is left out. */
        public void putDate(JSONObject json, String key, Date date) {
            if (date == null) {
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LOCALE);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                json.put(key, format.format(date));
            } catch (JSONException ignored) {
            }
        }
    }
}
