// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the analytics storage with the device statistics table.
package com.salesforce.marketingcloud.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.salesforce.marketingcloud.analytics.sync.NetworkReloadListener;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.AnalyticsStorage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class SqlAnalyticsStorage extends AnalyticsStorage {
    public SqlAnalyticsStorage(SQLiteDatabase database) {
        super(database);
        database.execSQL("CREATE TABLE IF NOT EXISTS device_stats (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " start_date INTEGER, payload TEXT, ready_to_send INTEGER DEFAULT 0, in_transit INTEGER DEFAULT 0)");
    }

    /** The statistic of the cursor's row (a row of device_stats). */
    public static NetworkReloadListener readStat(Cursor cursor, QueryCriteria criteria) {
        JSONObject json;
        try {
            json = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("payload")));
        } catch (JSONException e) {
            json = new JSONObject();
        }
        return new NetworkReloadListener(cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                new Date(cursor.getLong(cursor.getColumnIndexOrThrow("start_date"))),
                new NetworkReloadListener.Payload(json),
                cursor.getInt(cursor.getColumnIndexOrThrow("ready_to_send")) != 0);
    }

    public int updateStat(NetworkReloadListener stat, QueryCriteria criteria) {
        ContentValues values = new ContentValues();
        values.put("payload", stat.payload.json.toString());
        values.put("ready_to_send", stat.readyToSend ? 1 : 0);
        return database.update("device_stats", values, "id = ?", new String[]{String.valueOf(stat.id)});
    }
}
