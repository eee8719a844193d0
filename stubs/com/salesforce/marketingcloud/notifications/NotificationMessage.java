// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a push notification's message.
package com.salesforce.marketingcloud.notifications;

import com.salesforce.marketingcloud.messages.Region;

import java.util.Collections;
import java.util.Map;

public class NotificationMessage {
    private final String id;
    private final Region region;
    private final String analyticsData;
    private final Map<String, String> customKeys;

    public NotificationMessage(String id, Region region, String analyticsData, Map<String, String> customKeys) {
        this.id = id;
        this.region = region;
        this.analyticsData = analyticsData;
        this.customKeys = customKeys;
    }

    public String id() {
        return id;
    }

    /** The region whose entry or exit sent the message, or null. */
    public Region region() {
        return region;
    }

    public String analyticsData() {
        return analyticsData;
    }

    /** The key-value pairs the message was sent with (e.g. "url"). */
    public Map<String, String> customKeys() {
        return Collections.unmodifiableMap(customKeys);
    }
}
