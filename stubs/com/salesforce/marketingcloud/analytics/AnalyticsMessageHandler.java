// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): receives the messages the user opens, for analytics.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

public abstract class AnalyticsMessageHandler {
    public abstract void onNotificationMessage(NotificationMessage message);

    public abstract void onInboxMessage(InboxMessage message);
}
