// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the last known location.
package com.salesforce.marketingcloud.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.salesforce.marketingcloud.location.$$AutoValue_LatLon;
import com.salesforce.marketingcloud.location.LatLon;
import com.salesforce.marketingcloud.storage.LocationProvider;
import com.salesforce.marketingcloud.util.Crypto;

public class LocationStore extends BaseStorage implements LocationProvider {
    public LocationStore(SQLiteDatabase database) {
        super(database);
        database.execSQL("CREATE TABLE IF NOT EXISTS location_table (id INTEGER PRIMARY KEY, latitude TEXT, longitude TEXT)");
    }

    /** The location last stored, or null. */
    public LatLon getLastKnownLocation(Crypto crypto) {
        Cursor cursor = database.rawQuery("SELECT latitude, longitude FROM location_table ORDER BY id DESC LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new $$AutoValue_LatLon(Double.parseDouble(crypto.decrypt(cursor.getString(0))),
                    Double.parseDouble(crypto.decrypt(cursor.getString(1))));
        } finally {
            cursor.close();
        }
    }
}
