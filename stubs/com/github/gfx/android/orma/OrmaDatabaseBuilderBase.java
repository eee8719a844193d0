// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import android.content.Context;

/** The settings an OrmaConnection opens its database with; the generated OrmaDatabase.Builder extends it. */
public abstract class OrmaDatabaseBuilderBase<T extends OrmaDatabaseBuilderBase<?>> {
    protected final Context context;
    protected String name;

    public OrmaDatabaseBuilderBase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract String getSchemaHash();

    /** Fills the settings the caller left unset: the file name defaults to "&lt;package&gt;.orma.db". */
    @SuppressWarnings("unchecked")
    protected T fillDefaults() {
        if (name == null) {
            name = context.getPackageName() + ".orma.db";
        }
        return (T) this;
    }
}
