// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): Personalization event parts.
package com.salesforce.marketingcloud.analytics.payload;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class PiEvents {
    /** The ids of the objects (messages, regions) an event is about. */
    public static class ObjectIds {
        private final List<String> ids;

        public ObjectIds(List<String> ids) {
            this.ids = new ArrayList<>(ids);
        }

        public JSONArray toJsonArray() throws JSONException {
            JSONArray array = new JSONArray();
            for (String id : ids) {
                array.put(id);
            }
            return array;
        }
    }
}
