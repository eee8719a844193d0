/*
 * Turns message events into analytic items and hands each insert to the executor's inner executor,
 * so callers return before anything is stored. Every insert task gets the storage's analytics
 * store and its query criteria. The same storage also backs the optional deletion of listed
 * analytics.
 */
package com.salesforce.marketingcloud.analytics.operations;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.analytics.AnalyticsInsertTask;
import com.salesforce.marketingcloud.analytics.AnalyticsMessageHandler;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.tasks.TaskExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@SuppressLint("UnknownNullness")
public class MessageAnalyticsRecorder extends AnalyticsMessageHandler {

    public final AnalyticsStorage storage;
    public final TaskExecutor executor;

    public MessageAnalyticsRecorder(AnalyticsStorage storage, TaskExecutor executor) {
        this.storage = storage;
        this.executor = executor;
    }

    /**
     * Only true queues DeleteListedAnalyticsTask; false does nothing. The deletion runs
     * asynchronously, so rows may still exist when this returns.
     */
    public void deleteAnalytics(boolean deleteAnalytics) {
        if (deleteAnalytics) {
            executor.executor.execute(new DeleteListedAnalyticsTask("delete_analytics", new Object[0], storage));
        }
    }

    @Override
    public void onNotificationMessage(NotificationMessage message) {
        Region region = message.region();
        // A message with a null or empty id, or with no region, is dropped silently, because the
        // item needs both ids.
        if (TextUtils.isEmpty(message.id()) || region == null) return;
        // Records type 3 with product type 0, stamped with the current time. The object ids are
        // ordered message id, then region id.
        executor.executor.execute(new AnalyticsInsertTask(storage.getAnalyticsStore(), storage.criteria, AnalyticItem.create(new Date(), 0, 3, Arrays.asList(message.id(), region.id()), message.analyticsData(), true)));
    }

    @Override
    public void onInboxMessage(InboxMessage message) {
        // Unlike notifications, there is no id check here. Type 14 carries only the message id.
        executor.executor.execute(new AnalyticsInsertTask(storage.getAnalyticsStore(), storage.criteria, AnalyticItem.create(new Date(), 0, 14, Collections.singletonList(message.id()), message.analyticsData(), true)));
    }

}
