// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): stores an analytic item.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.AnalyticItemStore;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;

public class AnalyticsInsertTask implements Runnable {
    private final AnalyticItemStore store;
    private final QueryCriteria criteria;
    private final AnalyticItem item;

    public AnalyticsInsertTask(AnalyticItemStore store, QueryCriteria criteria, AnalyticItem item) {
        this.store = store;
        this.criteria = criteria;
        this.item = item;
    }

    @Override
    public void run() {
        ((AnalyticsDatabase) store).insertItem(item, criteria);
    }
}
