// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.Selector;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class RxSelector<Model, S extends RxSelector<Model, ?>> extends Selector<Model, S> {
    public RxSelector(RxOrmaConnection conn) {
        super(conn);
    }

    public RxSelector(RxSelector<Model, ?> selector) {
        super(selector);
    }

    public RxSelector(RxRelation<Model, ?> relation) {
        super(relation);
    }

    /** The result's models, queried when subscribed. */
    public Observable<Model> executeAsObservable() {
        return Observable.defer(new Callable<ObservableSource<Model>>() {
            @Override
            public ObservableSource<Model> call() {
                return Observable.fromIterable(toList());
            }
        });
    }
}
