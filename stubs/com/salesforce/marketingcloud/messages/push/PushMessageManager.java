// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's push messages.
package com.salesforce.marketingcloud.messages.push;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public class PushMessageManager {
    /** Whether the message was sent by Marketing Cloud (its data says "_sid": "SFMC"). */
    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return "SFMC".equals(message.getData().get("_sid"));
    }

    /** Takes a Marketing Cloud message; this stand-in shows no notification for it. */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        Log.i("~!MarketingCloud", "push message " + message.getData());
        return true;
    }
}
