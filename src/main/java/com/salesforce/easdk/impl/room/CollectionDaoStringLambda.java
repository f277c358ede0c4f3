/*
 * Wraps one of three CollectionDao_Impl read helpers as a Kotlin Function1 keyed by a captured
 * collection id. invoke casts its argument to an SQLiteConnection and picks the helper from
 * caseId, and every value other than 0 and 1 reads the items of that collection.
 */
package com.salesforce.easdk.impl.room;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class CollectionDaoStringLambda implements Function1 {
    public final int caseId;
    public final CollectionDao_Impl dao;
    public final String collectionId;

    public CollectionDaoStringLambda(CollectionDao_Impl dao, String collectionId, int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.collectionId = collectionId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int caseId = this.caseId;
        String collectionId = this.collectionId;
        // A non-null argument that is not an SQLiteConnection fails here with ClassCastException,
        // before any helper runs.
        SQLiteConnection queryCursor = (SQLiteConnection) arg;
        switch (caseId) {
            case 0:
                return CollectionDao_Impl.runGetCollectionById(this.dao, collectionId, queryCursor);
            case 1:
                return CollectionDao_Impl.runGetCollectionFlowById(this.dao, collectionId, queryCursor);
            default:
                return CollectionDao_Impl.runGetItemsByCollectionId(this.dao, collectionId, queryCursor);
        }
    }
}
