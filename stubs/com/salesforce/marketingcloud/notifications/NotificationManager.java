// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's notifications; reads the message an opened notification carries (PushMessageManager shows them).
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NotificationManager {
    public static final String EXTRA_MESSAGE = "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE";

    /**
     * The message of the notification the intent opened, or null. The message is kept in the
     * intent as UTF-8 JSON: {"id": ..., "keys": {...}}.
     */
    public static NotificationMessage extractMessage(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra(EXTRA_MESSAGE);
        if (bytes == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Map<String, String> keys = new HashMap<>();
            JSONObject keysJson = json.optJSONObject("keys");
            if (keysJson != null) {
                for (Iterator<String> it = keysJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    keys.put(key, keysJson.getString(key));
                }
            }
            // Only the id and custom keys are kept here, and region and analytics data are always
            // null. The SDK's message also carries the notification's other fields, such as its
            // title and alert.
            return new NotificationMessage(json.optString("id"), null, null, keys);
        } catch (JSONException e) {
            return null;
        }
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context);
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }
}
