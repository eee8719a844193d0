// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.List;

/** The rows of one schema that match its conditions; selectors, updaters and deleters start from it. */
public abstract class Relation<Model, R extends Relation<Model, ?>> extends OrmaConditionBase<Model, R> {
    protected final List<OrderSpec<Model>> orderSpecs;

    public Relation(OrmaConnection conn) {
        super(conn);
        this.orderSpecs = new ArrayList<>();
    }

    public Relation(Relation<Model, ?> relation) {
        super(relation);
        this.orderSpecs = new ArrayList<>(relation.orderSpecs);
    }

    @SuppressWarnings("unchecked")
    public R orderBy(OrderSpec<Model> orderSpec) {
        orderSpecs.add(orderSpec);
        return (R) this;
    }

    public abstract Selector<Model, ?> selector();

    public abstract Updater<Model, ?> updater();

    public abstract Deleter<Model, ?> deleter();

    public Inserter<Model> inserter() {
        return new Inserter<>(conn, getSchema(), 0, true);
    }

    /** Updates the model's row if its primary key has one, else inserts it; the stored model. */
    public abstract Model upsertWithoutTransaction(Model model);

    public List<Model> toList() {
        return selector().toList();
    }

    public boolean isEmpty() {
        return selector().isEmpty();
    }
}
