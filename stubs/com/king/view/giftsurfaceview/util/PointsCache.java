// Stand-in for GiftSurfaceView's cache of point files: which file draws which gift number, and the points already loaded.
package com.king.view.giftsurfaceview.util;

import android.graphics.Point;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PointsCache {
    private static final int[] NUMBERS = {66, 188, 520, 1314, 9999};
    private static final ConcurrentHashMap<String, List<Point>> POINTS = new ConcurrentHashMap<>();

    private PointsCache() {
    }

    /** The points file that draws this gift number, or null when the number has no drawing. */
    public static String jsonFileForNumber(int number) {
        for (int n : NUMBERS) {
            if (n == number) {
                return "assets/json/v" + n + ".json";
            }
        }
        return null;
    }

    /** The points loaded from this file, or null while it has not been loaded. */
    public static List<Point> get(String jsonFile) {
        return jsonFile == null ? null : POINTS.get(jsonFile);
    }

    static void put(String jsonFile, List<Point> points) {
        POINTS.put(jsonFile, points);
    }
}
