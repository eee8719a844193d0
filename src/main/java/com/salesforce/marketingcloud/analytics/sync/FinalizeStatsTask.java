/*
 * Finalizes every device_stats row that has ready_to_send=0, then starts the send step. Each
 * pending row is read into a stat object, given its elapsed time in app in its JSON payload,
 * flagged ready and written back through the SQL analytics storage. The storage and query criteria
 * come from statsSyncer.component. A SyncStatsTask is then always queued on the syncer's thread
 * pool executor, even when no row was pending, so stats finalized by earlier runs still get sent.
 */
package com.salesforce.marketingcloud.analytics.sync;

import android.database.Cursor;

import com.salesforce.marketingcloud.Logger;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;
import com.salesforce.marketingcloud.storage.db.BaseStorage;
import com.salesforce.marketingcloud.storage.db.SqlAnalyticsStorage;
import com.salesforce.marketingcloud.tasks.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

// Marks pending device stats as ready to send, then hands off to SyncStatsTask.
public class FinalizeStatsTask extends AsyncTask {

    public final StatsSyncer statsSyncer;

    public FinalizeStatsTask(StatsSyncer statsSyncer, String name, Object... data) {
        super(name, data);
        this.statsSyncer = statsSyncer;
    }

    @Override public void performTask() {
        AnalyticsStorage storage = statsSyncer.component.getAnalyticsStorage();
        QueryCriteria queryCriteria = statsSyncer.component.queryCriteria;
        // Assumes the analytics storage is the SQL implementation; any other implementation throws
        // ClassCastException here, before any row is read.
        BaseStorage baseStorage = (SqlAnalyticsStorage) storage;
        // A null cursor or an empty result leaves this empty list, so the finalize loop is
        // skipped.
        List<NetworkReloadListener> stats = Collections.emptyList();
        Cursor cursor = baseStorage.database.rawQuery("SELECT * FROM device_stats WHERE ready_to_send=0", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ArrayList<NetworkReloadListener> pendingStats = new ArrayList<>(cursor.getCount());
                do {
                    pendingStats.add(SqlAnalyticsStorage.readStat(cursor, queryCriteria));
                } while (cursor.moveToNext());
                stats = pendingStats;
            }
            cursor.close();
        }

        if (!stats.isEmpty()) {
            Date now = new Date();

            for (NetworkReloadListener s : stats) {
                // Seconds since the stat started, at least one.
                int timeInApp = (int) ((now.getTime() - s.startDate.getTime()) / 1000.0);
                // Example: a start 2.5 s ago gives 2. A start 400 ms ago gives 0, and a start date
                // in the future gives a negative value; both become 1.
                if (timeInApp <= 0) {
                    timeInApp = 1;
                }
                try {
                    s.payload.json.put("timeInApp", timeInApp);
                    // Only set when the put succeeds, so a JSON failure leaves the stat not ready.
                    s.readyToSend = true;
                } catch (JSONException e) {
                    Logger.error("Unable to finalize event [%d]");
                }
                // The write-back runs even after a JSON failure; an update error is logged and the
                // loop moves on to the next stat.
                try {
                    ((SqlAnalyticsStorage) storage).updateStat(s, queryCriteria);
                } catch (Exception e) {
                    Logger.error("Unable to update sync event analytic [%s]");
                }
            }
        }

        statsSyncer.threadPool.executor.execute(new SyncStatsTask(statsSyncer, "send_stats"));
    }
}
