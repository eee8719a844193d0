// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.internal;

import com.github.gfx.android.orma.Schema;

import java.util.HashMap;
import java.util.Map;

/** The schemas by model class; each generated schema registers its INSTANCE when it loads. */
public class Schemas {
    private static final Map<Class<?>, Schema<?>> schemas = new HashMap<>();

    public static synchronized void register(Schema<?> schema) {
        schemas.put(schema.getModelClass(), schema);
    }
}
