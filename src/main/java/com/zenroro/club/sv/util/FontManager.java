/*
 * Loads font files from app assets, caches them by asset name and applies them to a view tree.
 * applyFont loads or reuses the Typeface, then walks the hierarchy and sets it on every TextView.
 * Callers reach it through the lazily created singleton from getInstance.
 */
package com.zenroro.club.sv.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class FontManager {
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    private static FontManager instance;
    /**
     * Soft references let the system reclaim cached typefaces under memory pressure, and a cleared
     * entry is loaded again on next use.
     */
    private Map<String, SoftReference<Typeface>> typefaceCache;

    private FontManager() {
        typefaceCache = new HashMap<String, SoftReference<Typeface>>();
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }

        return instance;
    }

    public void applyFont(View v, String name) {
        Typeface tf = loadTypeface(v.getContext(), name);
        applyTypefaceRecursive(v, tf);
    }

    private void applyTypefaceRecursive(View v, Typeface tf) {
        if (v == null || tf == null)
            return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Keeps each TextView's current style, such as bold, and falls back to NORMAL when it
            // has no typeface.
            tv.setTypeface(tf, tv.getTypeface() != null ? tv.getTypeface()
                    .getStyle() : Typeface.NORMAL);
        } else if (v instanceof ViewGroup) {
            // Containers are walked recursively; views that are neither TextView nor ViewGroup are
            // left unchanged.
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                applyTypefaceRecursive(child, tf);
            }
        }
    }

    /**
     * Load typeface without applying it to viewGroup.
     */
    private Typeface loadTypeface(Context c, String name) {
        SoftReference<Typeface> sref = typefaceCache.get(name);
        Typeface tf = sref != null ? sref.get() : null;

        if (tf != null) {
            return tf;
        }
        tf = Typeface.createFromAsset(c.getAssets(), name);
        sref = new SoftReference<Typeface>(tf);
        typefaceCache.put(name, sref);
        return tf;
    }

}
