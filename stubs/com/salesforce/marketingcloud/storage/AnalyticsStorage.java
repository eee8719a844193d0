// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's analytics storage: its stores, preferences and crypto.
package com.salesforce.marketingcloud.storage;

import android.database.sqlite.SQLiteDatabase;

import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.db.AnalyticsDatabase;
import com.salesforce.marketingcloud.storage.db.BaseStorage;
import com.salesforce.marketingcloud.storage.db.LocationStore;
import com.salesforce.marketingcloud.util.Crypto;

public class AnalyticsStorage extends BaseStorage {
    public final QueryCriteria criteria = new QueryCriteria();
    public final Crypto crypto = new Crypto();
    public final Preferences preferences = new Preferences();
    private final AnalyticsDatabase analyticsDatabase;
    private final LocationStore locationStore;

    public AnalyticsStorage(SQLiteDatabase database) {
        super(database);
        analyticsDatabase = new AnalyticsDatabase(database);
        locationStore = new LocationStore(database);
    }

    public AnalyticItemStore getAnalyticsStore() {
        return analyticsDatabase;
    }

    public AnalyticItemStore getAnalyticItemStorage() {
        return analyticsDatabase;
    }

    public LocationProvider getLocationProvider() {
        return locationStore;
    }
}
