// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): a store on the SDK's SQLite database.
package com.salesforce.marketingcloud.storage.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseStorage {
    public final SQLiteDatabase database;

    protected BaseStorage(SQLiteDatabase database) {
        this.database = database;
    }
}
