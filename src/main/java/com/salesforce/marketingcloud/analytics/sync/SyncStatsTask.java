/*
 * Claims device stats that are ready to send and not yet in transit by setting in_transit=1, then
 * sends them. The select and the update run in one transaction, so the rows flagged are the ones
 * read. A later run's query excludes them while they are in transit. The claimed stats are split
 * by statsSyncer.groupStats into one DEVICE_STATS request per group, each tagged with its group
 * key and enqueued on statsSyncer.requestQueue. When nothing is claimed, the DEVICE_STATS job in
 * statsTracker is reset instead.
 */
package com.salesforce.marketingcloud.analytics.sync;

import android.content.ContentValues;
import android.database.Cursor;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.http.Request2;
import com.salesforce.marketingcloud.http.RequestQueue;
import com.salesforce.marketingcloud.http.RequestType;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.scheduling.Jobs;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.BaseStorage;
import com.salesforce.marketingcloud.storage.db.SqlAnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.SqlUtils;
import com.salesforce.marketingcloud.tasks.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Sends device stats that are ready and not yet in transit, marking them as in transit.
public class SyncStatsTask extends AsyncTask {

    public final StatsSyncer statsSyncer;

    public SyncStatsTask(StatsSyncer statsSyncer, String name, Object... data) {
        super(name, data);
        this.statsSyncer = statsSyncer;
    }

    @Override public void performTask() {
        AnalyticsStorage storage = statsSyncer.component.getAnalyticsStorage();
        QueryCriteria queryCriteria = statsSyncer.component.queryCriteria;
        BaseStorage baseStorage = (SqlAnalyticsStorage) storage;
        List<NetworkReloadListener> stats = Collections.emptyList();
        // If setTransactionSuccessful is never reached (no rows, or an exception), endTransaction
        // rolls everything back.
        baseStorage.database.beginTransaction();
        try {
        Cursor cursor = baseStorage.database.rawQuery(
            "SELECT * FROM device_stats WHERE ready_to_send=1 AND in_transit=0", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                int idColumn = cursor.getColumnIndex("id");
                String[] ids = new String[count];
                ArrayList<NetworkReloadListener> readyStats = new ArrayList<>(count);
                // index only advances after moveToNext succeeds, so each row fills its own slot.
                // With 3 rows the ids go to ids[0], ids[1] and ids[2], then moveToNext returns
                // false.
                int index = 0;
                do {
                    readyStats.add(SqlAnalyticsStorage.readStat(cursor, queryCriteria));
                    ids[index] = cursor.getString(idColumn);
                } while (cursor.moveToNext() && index++ < count);

                ContentValues values = new ContentValues();
                values.put("in_transit", 1);
                // The ids array supplies the bind arguments for the placeholders built from count,
                // in the same row order.
                String where = SqlUtils.format("id IN (%s)", SqlUtils.placeholders(count));
                baseStorage.database.update("device_stats", values, where, ids);
                // Reached only when at least one row was read, so an empty result commits nothing.
                baseStorage.database.setTransactionSuccessful();
                stats = readyStats;
            }
            cursor.close();
        }
        } finally {
            baseStorage.database.endTransaction();
        }

        // Non-empty only when rows were claimed and their in_transit update was committed.
        if (!stats.isEmpty()) {
            try {
                JSONObject analytics = new JSONObject();
                analytics.put("applicationId", statsSyncer.appInfo.getApplicationId());
                analytics.put("deviceId", statsSyncer.deviceId);

                // The payload root holds the list of nodes.
                JSONArray nodes = new JSONArray();
                analytics.put("nodes", nodes);

                // Add our single node to the root object node.
                JSONObject rootNode = new JSONObject();
                nodes.put(rootNode);

                // The current version of our nodes.
                rootNode.put("version", 1);
                rootNode.put("name", "event");

                // One request is sent per group of items.
                Map<String, JSONArray> sendableStats = statsSyncer.groupStats(stats);
                // The same analytics object is reused for every group. "items" is replaced each
                // pass, and toString is called before the next replacement, so each request body
                // carries only its own group's items.
                for (Map.Entry<String, JSONArray> sendable : sendableStats.entrySet()) {
                    rootNode.put("items", sendable.getValue());

                    RequestQueue requestQueue = statsSyncer.requestQueue;
                    Request2 request = RequestType.DEVICE_STATS.newRequest(statsSyncer.appInfo,
                        statsSyncer.component.config, analytics.toString());
                    request.tag = sendable.getKey();
                    requestQueue.enqueue(request);
                }
            } catch (Exception e) {
                Logger.error("Failed to start sync events request.");
            }
        } else {
            // Reached when no row was ready and free to send.
            statsSyncer.statsTracker.reset(
                Jobs.Type.DEVICE_STATS);
        }
    }
}
