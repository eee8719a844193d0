// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Deleter;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public abstract class RxDeleter<Model, D extends RxDeleter<Model, ?>> extends Deleter<Model, D> {
    public RxDeleter(RxOrmaConnection conn) {
        super(conn);
    }

    public RxDeleter(RxDeleter<Model, ?> deleter) {
        super(deleter);
    }

    public RxDeleter(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** Deletes when subscribed; the number of rows deleted. */
    public Single<Integer> executeAsSingle() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return execute();
            }
        });
    }
}
