// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): region analytics: the storage its tasks read and write.
package com.salesforce.marketingcloud.analytics.operations;

import com.salesforce.marketingcloud.storage.AnalyticsStorage;

public class RegionAnalytics {
    public final AnalyticsStorage storage;

    public RegionAnalytics(AnalyticsStorage storage) {
        this.storage = storage;
    }
}
