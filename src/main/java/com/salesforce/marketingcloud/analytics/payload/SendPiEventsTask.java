/*
 * Reads every stored analytic item of product type 1 that is flagged ready to send, oldest first,
 * and turns the items into PI analytics HTTP requests. Items are sorted, grouped by email, and
 * split into batches of up to 100. Each batch becomes one request whose body is the subclass-built
 * request body with the batch's event JSON placed under payload.events. Requests are only enqueued
 * here, each tagged from its batch, and no items are deleted.
 */
package com.salesforce.marketingcloud.analytics.payload;

import android.os.Build;
import android.text.TextUtils;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.analytics.AnalyticItemTags;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.concurrent.AsyncTask;
import com.salesforce.marketingcloud.http.Request;
import com.salesforce.marketingcloud.http.RequestQueue;
import com.salesforce.marketingcloud.http.RequestType;
import com.salesforce.marketingcloud.messages.RegionMessageManagerImpl;
import com.salesforce.marketingcloud.messages.push.PushManager;
import com.salesforce.marketingcloud.registration.DeviceInfoProvider;
import com.salesforce.marketingcloud.storage.Preferences;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;
import com.salesforce.marketingcloud.util.Crypto;
import com.salesforce.marketingcloud.util.JsonUtility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPiEventsTask extends AsyncTask {

  public final AnalyticsManager manager;

  public SendPiEventsTask(AnalyticsManager manager, String owner, Object... arguments) {
    super(owner, arguments);
    this.manager = manager;
  }

  @Override public void execute() {

    RequestQueue requestQueue = manager.requestQueue;
    AnalyticsDatabase database = (AnalyticsDatabase) manager.storage.getAnalyticItemStorage();
    Crypto crypto = manager.storage.crypto;
    // Both the product type and the ready_to_send flag are bound as the string 1.
    String selection = AnalyticsDatabase.format("%s=? AND %s=?", "analytic_product_type", "ready_to_send");
    String[] selectionArgs = { String.valueOf(1), String.valueOf(1) };
    List<AnalyticItem> events = database.readAnalyticItems(
        database.query(AnalyticsDatabase.COLUMNS, selection, selectionArgs, null, null,
            AnalyticsDatabase.format("%s ASC", "event_date")), crypto);

    // Nothing is sent unless the SDK is initialized or currently initializing and at least one
    // item is ready.
    boolean sdkIsReady = MarketingCloudSdk.hasInitialized() || MarketingCloudSdk.initializing;
    MarketingCloudSdk sdk = sdkIsReady ? MarketingCloudSdk.peekInstance() : null;

    if (sdk == null || events.isEmpty()) {
      return;
    }

    List<List<AnalyticItem>> groups = new ArrayList<>();

    // Separate the events by email so that each email address gets its own requests.
    Collections.sort(events, new AnalyticItemComparator());
    List<AnalyticItem> emailGroup = new ArrayList<>();
    String prevEmail = null;
    for (AnalyticItem event : events) {
      // A new group starts only when a non-null email differs from the previous one. Items with a
      // null email stay in the current group, so null items sorted before any email form their own
      // group. The grouping relies on the sort placing equal emails next to each other.
      if ((prevEmail == null || !prevEmail.equals(event.email)) && event.email != null) {
        if (!emailGroup.isEmpty()) {
          groups.add(emailGroup);
        }
        prevEmail = event.email;
        emailGroup = new ArrayList<>();
      }
      emailGroup.add(event);
    }

    // The final group is added without a check; events is non-empty here, so it holds at least one
    // item.
    groups.add(emailGroup);

    for (List<AnalyticItem> group : groups) {

      // Split each group into batches of at most 100 events.
      int total = group.size();
      int in = 0;
      int remaining = total;
      List<List<AnalyticItem>> batches = new ArrayList<>();
      // Example with 250 items: the slices are 0 to 100 and 100 to 200, then end would be 300,
      // which exceeds 250, so it becomes 50 + 200 = 250. Remaining goes 250, 150, 50, -50, and the
      // loop stops after three batches.
      while (remaining > 0) {
        int end = (100 * in) + 100;
        end = end > total ? remaining + (100 * in) : end;
        // Copying the sublist keeps each batch independent of the group's backing list.
        batches.add(new ArrayList<>(group.subList(100 * in, end)));
        in++;
        remaining -= 100;
      }

      for (List<AnalyticItem> batch : batches) {

        PiRequest piRequest = AnalyticsManager.piRequest;
        DeviceInfoProvider deviceInfoProvider = sdk.deviceInfoProvider;
        PushManager pushManager = sdk.pushManager;
        RegionMessageManagerImpl messageManager = sdk.regionMessageManager;
        RequestType requestType = RequestType.PI_ANALYTICS;
        MarketingCloudConfig config = piRequest.config;
        Preferences preferences = piRequest.storage.preferences;
        Object[] pathArguments = piRequest.pathArguments();

        // Every item in a batch comes from one group, so the first item's email stands for the
        // whole batch; it is null for a group of items without an email.
        String emailAddress = batch.get(0).email;

        JSONObject userInfo = new JSONObject();
        // If a JSONException is thrown partway through, userInfo keeps only the fields already
        // put, and the request is still sent.
        try {
          userInfo.put("device_id", deviceInfoProvider.getDeviceId());
          if (!TextUtils.isEmpty(emailAddress)) {
            userInfo.put("email", emailAddress);
          }
          JSONObject details = new JSONObject();
          details.put("push_enabled", pushManager.isPushEnabled());
          userInfo.put("details", details);
          JSONObject location = piRequest.buildLocation(messageManager);
          if (location != null) {
            userInfo.put("location", location);
          }
          JSONObject device = new JSONObject();
          device.put("manufacturer", Build.MANUFACTURER);
          device.put("platform", "Android");
          device.put("platform_version", Build.VERSION.RELEASE);
          device.put("device_type", Build.MODEL);
          userInfo.put("device", device);
        } catch (JSONException e) {
          Logger.error("Could not create User Info object.");
        }

        JSONObject requestBody = piRequest.buildRequestBody(userInfo);
        // The body stays the literal {} when the subclass body has no payload object or when none
        // of the batch's events yields JSON.
        JSONObject payload = requestBody.optJSONObject("payload");
        String body = "{}";
        if (payload != null) {
          JSONArray eventArray = new JSONArray();
          for (AnalyticItem event : batch) {
            try {
              if (event.json != null) {
                eventArray.put(new JSONObject(event.json));
              }
            } catch (Exception e) {
              Logger.error("Failed to add the PI AnalyticItem Event to the event list.");
            }
          }
          if (eventArray.length() > 0) {
            try {
              payload.put("events", eventArray);
              body = requestBody.toString();
            } catch (Exception e) {
              Logger.error("Failed to add the PI AnalyticItem Events to the payload.");
            }
            // events is removed after the body string has been taken, so requestBody no longer
            // holds this batch's events.
            payload.remove("events");
          }
        }

        Map<String, String> headers = PiRequest.headers;
        Request request = requestType.createRequest(config, preferences, requestType.endpointFor(config),
            new MessageFormat("{0}", JsonUtility.LOCALE).format(pathArguments), body, headers);
        request.tag = AnalyticItemTags.fromItems(batch);
        requestQueue.enqueue(request);
      }
    }
  }
}
