// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

/** Makes the model that OrmaConnection.createModel stores. */
public interface ModelFactory<Model> {
    Model call();
}
