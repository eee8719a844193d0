// Stand-in for the Orma ORM runtime (com.github.gfx.android.orma), written from the app's Orma code; works on android.database.sqlite.
package com.github.gfx.android.orma;

/** Conditions on the rows of a model reached through an association. */
public abstract class AssociationCondition<Model, C extends AssociationCondition<Model, ?>> extends OrmaConditionBase<Model, C> {
    public AssociationCondition(OrmaConnection conn) {
        super(conn);
    }

    public AssociationCondition(AssociationCondition<Model, ?> condition) {
        super(condition);
    }

    public AssociationCondition(Relation<Model, ?> relation) {
        super(relation);
    }
}
