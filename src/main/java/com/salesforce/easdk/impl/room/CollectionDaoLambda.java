/*
 * Wraps one of three CollectionDao_Impl write helpers as a Kotlin Function1 so the call can be run
 * later on a database connection. The dao and the items list are captured when the object is
 * built, and invoke picks the helper by caseId and passes it the connection it receives.
 */
package com.salesforce.easdk.impl.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class CollectionDaoLambda implements Function1 {
    public final int caseId;
    public final CollectionDao_Impl dao;
    public final List items;

    public CollectionDaoLambda(CollectionDao_Impl dao, List items, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.caseId) {
            case 0: {
                List list = this.items;
                return CollectionDao_Impl.runInsertCollection(this.dao, list, (SQLiteConnection) arg);
            }
            case 1: {
                List list = this.items;
                return CollectionDao_Impl.runUpdateCollection(this.dao, list, (SQLiteConnection) arg);
            }
            // Any caseId other than 0 or 1, including negative values, runs the collection-item
            // insert.
            default: {
                List list = this.items;
                return CollectionDao_Impl.runInsertCollectionItem(this.dao, list, (SQLiteConnection) arg);
            }
        }
    }
}
