// Stand-in for React Native's WritableNativeMap (com.facebook.react.bridge): the map held in Java, as no JavaScript engine runs.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    @Override
    public ReadableType getType(String name) {
        // A missing key gives Null here, whereas React Native's map throws NoSuchKeyException for
        // it.
        return typeOf(values.get(name));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        } else if (value instanceof ReadableArray) {
            return ReadableType.Array;
        }
        throw new IllegalArgumentException("unsupported value " + value.getClass());
    }

    @Override
    public boolean getBoolean(String name) {
        // A missing key throws NullPointerException from unboxing here, not React Native's
        // NoSuchKeyException.
        return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public String getString(String name) {
        // A missing key gives null here; React Native throws NoSuchKeyException.
        return (String) values.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    /** Nested maps become HashMaps and arrays ArrayLists, as the bridge gives them. */
    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            map.put(e.getKey(), plain(e.getValue()));
        }
        return map;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            ReadableArray array = (ReadableArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                switch (array.getType(i)) {
                    case Null: list.add(null); break;
                    case Boolean: list.add(array.getBoolean(i)); break;
                    case Number: list.add(array.getDouble(i)); break;
                    case String: list.add(array.getString(i)); break;
                    case Map: list.add(plain(array.getMap(i))); break;
                    case Array: list.add(plain(array.getArray(i))); break;
                }
            }
            return list;
        }
        return value;
    }
}
