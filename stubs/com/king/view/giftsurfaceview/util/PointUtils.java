// Stand-in for GiftSurfaceView's PointUtils: loads a points file (a json array of {"x":..,"y":..}) from the app's resources and caches it.
package com.king.view.giftsurfaceview.util;

import android.content.Context;
import android.graphics.Point;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PointUtils {
    private PointUtils() {
    }

    /** Reads the file at this class path (e.g. "assets/json/v66.json"), or from the assets without the prefix. */
    public static List<Point> getListPointByResourceJson(Context context, String path) throws IOException {
        List<Point> cached = PointsCache.get(path);
        if (cached != null) {
            return cached;
        }
        InputStream in = context.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            in = context.getAssets().open(path.startsWith("assets/") ? path.substring(7) : path);
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            text = out.toString("UTF-8");
        } finally {
            in.close();
        }
        List<Point> points = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                points.add(new Point(p.getInt("x"), p.getInt("y")));
            }
        } catch (JSONException e) {
            throw new IOException("bad points file " + path, e);
        }
        List<Point> result = Collections.unmodifiableList(points);
        PointsCache.put(path, result);
        return result;
    }
}
