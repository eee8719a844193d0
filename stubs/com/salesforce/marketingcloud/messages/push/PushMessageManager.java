// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's push messages.
package com.salesforce.marketingcloud.messages.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PushMessageManager {
    /** The keys of a message that the SDK reads itself; the others are the message's custom keys (e.g. "url"). */
    private static final List<String> OWN_KEYS = Arrays.asList("alert", "title", "subtitle", "sound");
    private final Context context;
    private final MarketingCloudConfig config;

    public PushMessageManager(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Whether the message was sent by Marketing Cloud (its data says "_sid": "SFMC"). */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return "SFMC".equals(message.getData().get("_sid"));
    }

    /**
     * Takes a Marketing Cloud message and shows its notification (its "title" and "alert"), as the SDK does:
     * its tap opens the app's launcher activity with the message ({"id": "_m", "keys": custom keys}, UTF-8 JSON)
     * in NotificationManager.EXTRA_MESSAGE.
     */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        Log.i("~!MarketingCloud", "push message " + message.getData());
        Map<String, String> data = message.getData();
        JSONObject keys = new JSONObject();
        String json;
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (!entry.getKey().startsWith("_") && !OWN_KEYS.contains(entry.getKey())) keys.put(entry.getKey(), entry.getValue());
            }
            json = new JSONObject().put("id", data.get("_m")).put("keys", keys).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        int id = String.valueOf(data.get("_m")).hashCode();
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra(NotificationManager.EXTRA_MESSAGE, json.getBytes(StandardCharsets.UTF_8));
        PendingIntent tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCustomizationOptions options = config.notificationCustomizationOptions();
        // Only the small icon and channel id of the options are used here. The launch intent
        // provider and notification builder are ignored, unlike the SDK, which uses them when they
        // are set.
        context.getSystemService(android.app.NotificationManager.class).notify(id,
                new NotificationCompat.Builder(context, options.channelIdProvider.getNotificationChannelId(context))
                        .setSmallIcon(options.smallIconResId)
                        .setContentTitle(data.get("title"))
                        .setContentText(data.get("alert"))
                        .setContentIntent(tap)
                        .setAutoCancel(true)
                        .build());
        return true;
    }
}
