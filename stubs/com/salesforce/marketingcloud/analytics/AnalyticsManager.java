// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the analytics component: its storage, request queue and Personalization request.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.analytics.payload.PiRequest;
import com.salesforce.marketingcloud.http.RequestQueue;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;

public class AnalyticsManager {
    public static final String TAG = "AnalyticsManager";
    /** The request Personalization events are sent with; null until the SDK sets it. */
    public static PiRequest piRequest;

    public final AnalyticsStorage storage;
    public final RequestQueue requestQueue;

    public AnalyticsManager(AnalyticsStorage storage, RequestQueue requestQueue) {
        this.storage = storage;
        this.requestQueue = requestQueue;
    }
}
