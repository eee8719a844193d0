// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the kinds of requests to the Marketing Cloud servers.
package com.salesforce.marketingcloud.http;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.analytics.sync.StatsSyncer;
import com.salesforce.marketingcloud.storage.Preferences;

import java.util.Map;

public enum RequestType {
    PI_ANALYTICS,
    DEVICE_STATS;

    /** The server the requests of this type go to. */
    public String endpointFor(MarketingCloudConfig config) {
        return this == PI_ANALYTICS ? config.predictiveIntelligenceServerUrl() : config.marketingCloudServerUrl();
    }

    public Request createRequest(MarketingCloudConfig config, Preferences preferences, String endpoint, String path,
            String body, Map<String, String> headers) {
        return new Request("POST", endpoint + path, body, headers);
    }

    public Request2 newRequest(StatsSyncer.AppInfo appInfo, MarketingCloudConfig config, String body) {
        return new Request2(config.marketingCloudServerUrl() + "/device/v1/" + appInfo.getApplicationId() + "/stats", body);
    }
}
