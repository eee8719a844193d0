// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Updater;

public abstract class RxUpdater<Model, U extends RxUpdater<Model, ?>> extends Updater<Model, U> {
    public RxUpdater(RxOrmaConnection conn) {
        super(conn);
    }

    public RxUpdater(RxUpdater<Model, ?> updater) {
        super(updater);
    }

    public RxUpdater(RxRelation<Model, ?> relation) {
        super(relation);
    }
}
