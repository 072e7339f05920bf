/*
 * Converts React Native bridge maps and arrays into plain Java maps and lists, recursing through
 * nested values. The result holds only Boolean, Integer, Double, String, Map and List values.
 * getValue converts one map entry, and toMap and toList call it, or each other, for nested values.
 * Whole numbers that fit in an int become Integer; all other numbers stay Double.
 */
package com.zenroro.club.sv.rn;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactMapConverter {
    /**
     * Returns null when given a null map.
     */
    public static Object getValue(ReadableMap readableMap, String key) {
        if (readableMap == null) {
            return null;
        }

        Object value = null;
        ReadableType type = readableMap.getType(key);
        switch (type) {
            case Null:
                // A null entry yields its key
                value = key;
                break;
            case Boolean:
                value = readableMap.getBoolean(key);
                break;
            case Number:
                double number = readableMap.getDouble(key);
                // The cast truncates toward zero and saturates at the int limits, so the
                // comparison matches only whole numbers in range: 7.0 gives 7, while 7.5 and 3e10
                // stay Double.
                int result = (int) number;
                value = number == result ? (Object) result : number;//如果是整型的浮点数，取整存储下
                break;
            case String:
                value = readableMap.getString(key);
                break;
            case Map:
                value = toMap(readableMap.getMap(key));
                break;
            case Array:
                value = toList(readableMap.getArray(key));
                break;
            default:
                throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
        }

        return value;
    }

    public static Map<String, Object> toMap(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }

        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        // An empty map converts to null rather than to an empty map, so callers and nested results
        // must handle null.
        if (!iterator.hasNextKey()) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            map.put(key, getValue(readableMap, key));
        }

        return map;
    }

    public static List<Object> toList(ReadableArray readableArray) {
        if (readableArray == null) {
            // A null array becomes an empty list, whereas toMap returns null for a null map.
            return new ArrayList<Object>(0);
        }

        List<Object> list = new ArrayList<Object>(readableArray.size());

        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    // A null element is replaced by its index as a string, so a null at position 2
                    // becomes "2".
                    list.add(String.valueOf(i));
                    break;
                case Boolean:
                    list.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    double number = readableArray.getDouble(i);
                    int result = (int) number;
                    if (number == result) {
                        list.add(result);
                    } else {
                        list.add(number);
                    }
                    break;
                case String:
                    list.add(readableArray.getString(i));
                    break;
                case Map:
                    list.add(toMap(readableArray.getMap(i)));
                    break;
                case Array:
                    list.add(toList(readableArray.getArray(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object with index: " + i + ".");
            }
        }

        return list;
    }
}
