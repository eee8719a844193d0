// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): how the SDK builds its notifications.
package com.salesforce.marketingcloud.notifications;

public class NotificationCustomizationOptions {
    public final int smallIconResId;
    public final NotificationManager.NotificationLaunchIntentProvider launchIntentProvider;
    public final NotificationManager.NotificationChannelIdProvider channelIdProvider;
    public final NotificationManager.NotificationBuilder notificationBuilder;

    public NotificationCustomizationOptions(int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider,
            NotificationManager.NotificationBuilder notificationBuilder) {
        this.smallIconResId = smallIconResId;
        this.launchIntentProvider = launchIntentProvider;
        this.channelIdProvider = channelIdProvider;
        this.notificationBuilder = notificationBuilder;
    }
}
