/*
 * Builds one OrmaDatabase when constructed and returns that same instance from every getDb call;
 * each new handler builds its own.
 */
package li.yapp.sdk.model.database;

import android.content.Context;

import li.yapp.sdk.core.data.db.OrmaDatabase;

/**
 * Holds the app's OrmaDatabase for the classes that are handed the database through it.
 */
public class OrmaHandler {
    private final OrmaDatabase db;

    public OrmaHandler(Context context) {
        this.db = OrmaDatabase.builder(context).build();
    }

    public OrmaDatabase getDb() {
        return db;
    }
}
