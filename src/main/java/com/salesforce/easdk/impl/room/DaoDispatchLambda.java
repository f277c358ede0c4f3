/*
 * Packs seven DAO helper calls behind one Kotlin Function1. Each instance captures a caseId, a
 * receiver object and one argument, and invoke casts both to the types the chosen helper needs
 * before calling it with the value passed in. The constructor does not check these types, so a
 * caseId paired with the wrong receiver or argument fails with ClassCastException only when invoke
 * runs. UserDao_Impl.insert builds one with caseId 6, which reaches the default branch.
 */
package com.salesforce.easdk.impl.room;

import androidx.room.RoomRawQuery;

import app.api.EaUserInfo;

import com.salesforce.easdk.impl.room.entity.HomeListEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import androidx.collection.ArrayMap;

public final class DaoDispatchLambda implements Function1 {
    public final int caseId;
    /**
     * Depending on caseId, this is cast to CollectionDao_Impl.CollectionObserver,
     * CollectionDao_Impl.CollectionItemsObserver, HomeListDao_Impl or UserDao_Impl.
     */
    public final Object receiver;
    /**
     * Holds a RoomRawQuery, a List, an SQLiteConnection, a String, a HomeListEntity array or an
     * EaUserInfo array, matching the helper selected by caseId.
     */
    public final Object argument;

    public DaoDispatchLambda(int caseId, Object receiver, Object argument) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int caseId = this.caseId;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (caseId) {
            case 0:
                return CollectionDao_Impl.CollectionObserver.runObserveCollection((CollectionDao_Impl.CollectionObserver) receiver, (RoomRawQuery) argument, (SQLiteConnection) arg);
            case 1:
                return CollectionDao_Impl.CollectionItemsObserver.runObserveCollectionItems((CollectionDao_Impl.CollectionItemsObserver) receiver, (RoomRawQuery) argument, (SQLiteConnection) arg);
            case 2:
                return HomeListDao_Impl.insertAllItemsBridge((HomeListDao_Impl) receiver, (List) argument, (SQLiteConnection) arg);
            case 3:
                // here the invocation argument is the relation map, the captured value is the connection
                return HomeListDao_Impl.fetchRelationshipBridge((HomeListDao_Impl) receiver, (SQLiteConnection) argument, (ArrayMap) arg);
            case 4:
                return HomeListDao_Impl.loadInvalidHomeListBridge((HomeListDao_Impl) receiver, (String) argument, (SQLiteConnection) arg);
            case 5:
                return HomeListDao_Impl.insertBridge((HomeListDao_Impl) receiver, (HomeListEntity[]) argument, (SQLiteConnection) arg);
            default:
                return UserDao_Impl.runInsertUsers((UserDao_Impl) receiver, (EaUserInfo[]) argument, (SQLiteConnection) arg);
        }
    }
}
