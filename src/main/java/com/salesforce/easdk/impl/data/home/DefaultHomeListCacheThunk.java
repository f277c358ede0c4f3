/*
 * Defers one of three reads from a DefaultHomeListCache behind a Kotlin Function0. The mode is
 * fixed at construction, and the static accessor it selects runs on each invoke.
 */
package com.salesforce.easdk.impl.data.home;

import kotlin.jvm.functions.Function0;

// Deferred call into DefaultHomeListCache; mode picks which one.
public final class DefaultHomeListCacheThunk implements Function0<Object> {

    public final int mode;

    public final DefaultHomeListCache cache;

    public DefaultHomeListCacheThunk(DefaultHomeListCache cache, int mode) {
        this.mode = mode;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        DefaultHomeListCache cache = this.cache;
        // 0 returns the timeout, 1 the home-list DAO, and anything else the user DAO, so a mode
        // such as 7 or -1 also returns the user DAO.
        switch (mode) {
            case 0:
                return DefaultHomeListCache.timeoutMillisOf(cache);
            case 1:
                return DefaultHomeListCache.homeListDaoOf(cache);
            default:
                return DefaultHomeListCache.userDaoOf(cache);
        }
    }
}
