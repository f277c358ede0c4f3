// Stand-in for J2V8's com.eclipsesource.v8.utils.V8ObjectUtils: Java lists and maps copied into
// script arrays and objects.
package com.eclipsesource.v8.utils;

import java.util.List;
import java.util.Map;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

public class V8ObjectUtils {

    public static V8Array toV8Array(V8 v8, List<? extends Object> list) {
        V8Array result = new V8Array(v8);
        for (Object item : list) {
            Object value = toV8Value(v8, item);
            try {
                result.push(value);
            } finally {
                if (value instanceof Releasable) {
                    ((Releasable) value).close();
                }
            }
        }
        return result;
    }

    public static V8Object toV8Object(V8 v8, Map<String, ? extends Object> map) {
        V8Object result = new V8Object(v8);
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            Object value = toV8Value(v8, entry.getValue());
            try {
                if (value == null) {
                    result.addNull(entry.getKey());
                } else if (value instanceof Integer) {
                    result.add(entry.getKey(), (int) (Integer) value);
                } else if (value instanceof Number) {
                    result.add(entry.getKey(), ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    result.add(entry.getKey(), (boolean) (Boolean) value);
                } else if (value instanceof String) {
                    result.add(entry.getKey(), (String) value);
                } else if (value instanceof V8Value) {
                    result.add(entry.getKey(), (V8Value) value);
                } else {
                    throw new IllegalStateException("Unsupported Object of type: " + value.getClass());
                }
            } finally {
                if (value instanceof Releasable) {
                    ((Releasable) value).close();
                }
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object toV8Value(V8 v8, Object value) {
        if (value instanceof Map) {
            return toV8Object(v8, (Map<String, ? extends Object>) value);
        }
        if (value instanceof List) {
            return toV8Array(v8, (List<? extends Object>) value);
        }
        if (value instanceof V8Object) {
            return ((V8Object) value).twin();
        }
        return value;
    }
}
