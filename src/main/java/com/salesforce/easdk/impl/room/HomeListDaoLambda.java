/*
 * Captures a home list, its items and a limit. On invoke it passes them, with the Continuation it
 * receives, to HomeListDao_Impl.insertAndEvictLruBridge, so the call fits code that expects a
 * single-argument function.
 */
package com.salesforce.easdk.impl.room;

import com.salesforce.easdk.impl.room.entity.HomeListEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class HomeListDaoLambda implements Function1 {
    public final HomeListDao_Impl dao;
    public final HomeListEntity homeList;
    public final List items;
    public final int limit;

    public HomeListDaoLambda(HomeListDao_Impl dao, HomeListEntity homeList, List items, int limit) {
        this.dao = dao;
        this.homeList = homeList;
        this.items = items;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        return HomeListDao_Impl.insertAndEvictLruBridge(this.dao, this.homeList, this.items, this.limit, (Continuation) arg);
    }
}
