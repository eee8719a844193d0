/*
 * Serializes an open event into a JSON object with api_endpoint, event_name, timestamp and a
 * details array built from its object ids. Failures while putting the endpoint or name are
 * silently dropped. A failure converting the ids is logged, and the object is still returned
 * without details.
 */
package com.salesforce.marketingcloud.analytics.payload;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.util.JsonUtility;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class PiOpenEvent extends PiEvent {
  public static final JsonUtility.JsonHelper jsonHelper = new JsonUtility.JsonHelper();

  public PiOpenEvent(
      String apiEndpoint, String eventName, Date timestamp, PiEvents.ObjectIds objectIds) {
    super(apiEndpoint, eventName, timestamp, objectIds);
  }

  @Override public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("api_endpoint", apiEndpoint);
    } catch (JSONException ignored) {
    }
    try {
      json.put("event_name", eventName);
    } catch (JSONException ignored) {
    }
    // The timestamp is written through the shared JsonHelper rather than by a direct put, so its
    // format is whatever that helper produces.
    jsonHelper.putDate(json, "timestamp", timestamp);
    try {
      json.put("details", objectIds.toJsonArray());
    } catch (JSONException e) {
      String tag = AnalyticsManager.TAG;
      Logger.error("Failed to convert ObjectIds into JSONArray for PiOpenEvent payload.");
    }
    return json;
  }
}
