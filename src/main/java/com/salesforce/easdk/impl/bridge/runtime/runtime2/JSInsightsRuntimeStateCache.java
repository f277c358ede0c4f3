package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import scripting.DurationCallback;
import app.scripting.JsValue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This is a class based on a registry methodology. It uses the js objects hash code, the function called
 * and the inputs to define global state across a widget. The main used is to provide a cache for layer over the js call to be return results
 * once.
 */
public class JSInsightsRuntimeStateCache {

    private static final JSInsightsRuntimeStateCache INSTANCE = new JSInsightsRuntimeStateCache();
    /**
     * Entries never expire. They stay until clearCache, so a later state change in JS is not seen
     * until the cache is cleared.
     */
    private final ConcurrentHashMap<CallState, JsValue> mCachedCalls = new ConcurrentHashMap();

    private JSInsightsRuntimeStateCache() {
    }

    public static JSInsightsRuntimeStateCache getInstance() {
        return INSTANCE;
    }

    /**
     * @param caller       calling Object
     * @param stateType    type of call Enum
     * @param functionName string function to be called
     * @param params       Object varargs
     * @return JsValue
     */
    public JsValue cachedCall(DurationCallback caller, CallStateType stateType, String functionName, Object... params) {
        JsValue returnValue;
        // The call type is part of the key, so a GET and an INVOKE of the same name are cached
        // separately.
        CallState callState = new CallState(caller, stateType, functionName, params);
        if (mCachedCalls.containsKey(callState)) {
            returnValue = mCachedCalls.get(callState);
        } else {
            if (stateType == CallStateType.GET) {
                // A GET does not pass the params to the caller, yet they still form part of the
                // key.
                returnValue = caller.get(functionName);
            } else {
                returnValue = caller.callMethod(functionName, params);
            }
            mCachedCalls.put(callState, returnValue);
        }
        return returnValue;
    }

    /**
     * Every cached result for every caller is dropped at once.
     */
    public void clearCache() {
        mCachedCalls.clear();
    }

    public enum CallStateType {
        GET,
        INVOKE
    }

    /**
     * Class which defines state of JS method call with inputs to be stored in the Hashmap
     */
    public static class CallState {

        private final DurationCallback mCaller;
        private final String mCalledIdentity;
        private final CallStateType mCallStateType;
        private final Object[] mParameters;

        public CallState(DurationCallback caller, CallStateType callStateType, String calledIdentity, Object[] parameters) {
            mCaller = caller;
            mCalledIdentity = calledIdentity;
            mCallStateType = callStateType;
            mParameters = parameters;
        }

        /**
         * Compares callers by hash code, then the called identity, the call type and the parameters.
         *
         * @param obj this object
         * @return boolean
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CallState) {
                CallState comparedCacheKey = (CallState) obj;
                // Callers match by hash code, not by equals. Parameters must match in count, and
                // each must match in order by its own equals.
                if (mCaller.hashCode() == comparedCacheKey.mCaller.hashCode() &&
                        mCalledIdentity.equals(comparedCacheKey.mCalledIdentity) &&
                        mCallStateType == comparedCacheKey.mCallStateType &&
                        mParameters.length == comparedCacheKey.mParameters.length) {
                    for (int i = 0, len = mParameters.length; i < len; i++) {
                        if (!mParameters[i].equals(comparedCacheKey.mParameters[i])) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        /**
         * All call states share a single zero hash code, so cache lookups rely on equals.
         *
         * @return int
         */
        @Override
        public int hashCode() {
            return 0;
        }
    }
}
