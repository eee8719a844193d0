// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): sends device statistics.
package com.salesforce.marketingcloud.analytics.sync;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.http.RequestQueue;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.scheduling.Jobs;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.tasks.TaskExecutor;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StatsSyncer {
    public final Component component;
    public final TaskExecutor threadPool;
    public final AppInfo appInfo;
    public final String deviceId;
    public final RequestQueue requestQueue;
    public final StatsTracker statsTracker = new StatsTracker();

    public StatsSyncer(Component component, TaskExecutor threadPool, AppInfo appInfo, String deviceId, RequestQueue requestQueue) {
        this.component = component;
        this.threadPool = threadPool;
        this.appInfo = appInfo;
        this.deviceId = deviceId;
        this.requestQueue = requestQueue;
    }

    /** The stats' payloads in one request, keyed by their ids joined with commas (the request's tag). */
    public Map<String, JSONArray> groupStats(List<NetworkReloadListener> stats) {
        StringBuilder ids = new StringBuilder();
        JSONArray items = new JSONArray();
        for (NetworkReloadListener stat : stats) {
            ids.append(ids.length() == 0 ? "" : ",").append(stat.id);
            items.put(stat.payload.json);
        }
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        groups.put(ids.toString(), items);
        return groups;
    }

    /** The SDK parts the sync reads. */
    public static class Component {
        public final QueryCriteria queryCriteria = new QueryCriteria();
        public final MarketingCloudConfig config;
        private final AnalyticsStorage storage;

        public Component(MarketingCloudConfig config, AnalyticsStorage storage) {
            this.config = config;
            this.storage = storage;
        }

        public AnalyticsStorage getAnalyticsStorage() {
            return storage;
        }
    }

    public static class AppInfo {
        private final String applicationId;

        public AppInfo(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationId() {
            return applicationId;
        }
    }

    /** Counts the sync attempts per job; reset when there is nothing left to send. */
    public static class StatsTracker {
        private final Map<Jobs.Type, Integer> attempts = new LinkedHashMap<>();

        public void reset(Jobs.Type type) {
            attempts.remove(type);
        }
    }
}
