// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Relation;

public abstract class RxRelation<Model, R extends RxRelation<Model, ?>> extends Relation<Model, R> {
    public RxRelation(RxOrmaConnection conn) {
        super(conn);
    }

    public RxRelation(RxRelation<Model, ?> relation) {
        super(relation);
    }

    @Override
    public abstract RxSelector<Model, ?> selector();

    @Override
    public abstract RxUpdater<Model, ?> updater();

    @Override
    public abstract RxDeleter<Model, ?> deleter();

    @Override
    public RxInserter<Model> inserter() {
        return new RxInserter<>(conn, getSchema(), 0, true);
    }
}
