// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the table of analytic items.
package com.salesforce.marketingcloud.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.salesforce.marketingcloud.analytics.AnalyticItem;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.query.QueryCriteria;
import com.salesforce.marketingcloud.storage.AnalyticItemStore;
import com.salesforce.marketingcloud.util.Crypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnalyticsDatabase extends BaseStorage implements AnalyticItemStore {
    public static final String TABLE = "analytic_item";
    public static final String[] COLUMNS = {"id", "event_date", "analytic_product_type", "analytic_type", "value",
            "ready_to_send", "object_ids", "json", "email"};

    public AnalyticsDatabase(SQLiteDatabase database) {
        super(database);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " event_date INTEGER, analytic_product_type INTEGER, analytic_type INTEGER, value INTEGER,"
                + " ready_to_send INTEGER, object_ids TEXT, json TEXT, email TEXT)");
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public int delete(String whereClause, String[] whereArgs) {
        return database.delete(TABLE, whereClause, whereArgs);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(TABLE, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /** The items of the cursor's rows (read with COLUMNS); closes the cursor. */
    public List<AnalyticItem> readAnalyticItems(Cursor cursor, Crypto crypto) {
        List<AnalyticItem> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                AnalyticItem item = new AnalyticItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                item.eventDate = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("event_date")));
                item.productType = cursor.getInt(cursor.getColumnIndexOrThrow("analytic_product_type"));
                item.type = cursor.getInt(cursor.getColumnIndexOrThrow("analytic_type"));
                item.value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
                item.readyToSend = cursor.getInt(cursor.getColumnIndexOrThrow("ready_to_send")) != 0;
                String ids = cursor.getString(cursor.getColumnIndexOrThrow("object_ids"));
                item.objectIds = ids == null || ids.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
                item.json = crypto.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("json")));
                item.email = crypto.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("email")));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** The items not yet sent whose object ids name the region (its time-in-region items). */
    public List<AnalyticItem> findItemsForRegion(Region region, QueryCriteria criteria) {
        return readAnalyticItems(query(COLUMNS, "ready_to_send = 0 AND (',' || object_ids || ',') LIKE ?",
                new String[]{"%," + region.id() + ",%"}, null, null, "event_date ASC"), new Crypto());
    }

    public long insertItem(AnalyticItem item, QueryCriteria criteria) {
        item.id = database.insert(TABLE, null, toValues(item));
        return item.id;
    }

    public int updateItem(AnalyticItem item, QueryCriteria criteria) {
        return database.update(TABLE, toValues(item), "id = ?", new String[]{String.valueOf(item.id)});
    }

    private static ContentValues toValues(AnalyticItem item) {
        Crypto crypto = new Crypto();
        ContentValues values = new ContentValues();
        values.put("event_date", item.eventDate.getTime());
        values.put("analytic_product_type", item.productType);
        values.put("analytic_type", item.type);
        values.put("value", item.value);
        values.put("ready_to_send", item.readyToSend ? 1 : 0);
        values.put("object_ids", TextUtils.join(",", item.objectIds));
        values.put("json", crypto.encrypt(item.json));
        values.put("email", crypto.encrypt(item.email));
        return values;
    }
}
