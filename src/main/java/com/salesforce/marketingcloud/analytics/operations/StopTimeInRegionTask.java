/*
 * Measures time spent in a region. The task loads the analytic items stored for the region,
 * computes whole seconds from each item's event date up to the given date, stores that as the
 * item's value, marks the item ready to send and writes it back. Any exception is caught and
 * logged, so the task never throws to its runner.
 */
package com.salesforce.marketingcloud.analytics.operations;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.AnalyticItemStore;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;
import com.salesforce.marketingcloud.tasks.AsyncTask;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stores the seconds spent in a region, measured up to the given date, on its recorded analytic items.
 */
public class StopTimeInRegionTask extends AsyncTask {
    /**
     * Supplies the storage whose analytics store and criteria are used for both the lookup and the
     * updates.
     */
    public final RegionAnalytics analytics;
    public final Region region;
    public final Date date;
    
    public StopTimeInRegionTask(final RegionAnalytics analytics, final String s, final Object[] array, final Region region, final Date date) {
        super(s, array);
        this.analytics = analytics;
        this.region = region;
        this.date = date;
    }
    
    @Override
    public void execute() {
        // An exception from the cast, the query or an update stops the remaining items, while
        // items updated earlier keep their changes.
        try {
            final AnalyticItemStore store = this.analytics.storage.getAnalyticsStore();
            final Region region = this.region;
            final QueryCriteria criteria = this.analytics.storage.criteria;
            final List<AnalyticItem> items = ((AnalyticsDatabase)store).findItemsForRegion(region, criteria);
            if (!items.isEmpty()) {
                for (final AnalyticItem analyticItem : items) {
                    // toSeconds truncates. For example, an event at 10,000 ms and a date of 75,500
                    // ms give 65,500 ms, which becomes 65 seconds.
                    final int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(this.date.getTime() - analyticItem.eventDate.getTime());
                    // Items less than one second before the date, or after it, give 0 or a
                    // negative value and are left untouched. For example, a difference of 900 ms
                    // becomes 0 and is skipped.
                    if (seconds <= 0) {
                        continue;
                    }
                    analyticItem.value = seconds;
                    analyticItem.readyToSend = true;
                    // The store and criteria are read again from storage for each item rather than
                    // reused from the lookup.
                    final AnalyticItemStore updateStore = this.analytics.storage.getAnalyticsStore();
                    final QueryCriteria updateCriteria = this.analytics.storage.criteria;
                    ((AnalyticsDatabase)updateStore).updateItem(analyticItem, updateCriteria);
                }
            }
        }
        catch (Exception ex) {
            String tag = AnalyticsManager.TAG;
            // Only this fixed message is logged; the exception itself is not passed to the logger.
            Logger.error("Failed to record EtAnalyticItem for stopTimeInRegion.");
        }
    }
}
