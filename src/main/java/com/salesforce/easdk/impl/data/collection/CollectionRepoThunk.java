/*
 * Defers one of two CollectionRepoImpl lookups on the held repo behind a Kotlin Function0, and
 * makes the call again on each invoke.
 */
package com.salesforce.easdk.impl.data.collection;

import kotlin.jvm.functions.Function0;

// Deferred call into CollectionRepoImpl; mode picks which one.
public final class CollectionRepoThunk implements Function0<Object> {

    public final int mode;

    public final CollectionRepoImpl repo;

    public CollectionRepoThunk(CollectionRepoImpl repo, int mode) {
        this.mode = mode;
        this.repo = repo;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the collections paging source; any other mode, including negative ones,
        // gives the collection DAO.
        switch (mode) {
            case 0:
                return CollectionRepoImpl.collectionsPagingSource(repo);
            default:
                return CollectionRepoImpl.collectionDaoFrom(repo);
        }
    }
}
