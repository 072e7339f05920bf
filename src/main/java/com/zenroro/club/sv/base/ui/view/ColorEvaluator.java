/*
 * Interpolates between two packed ARGB ints for property animators, channel by channel. It keeps
 * no state, so getInstance hands out one shared instance.
 */
package com.zenroro.club.sv.base.ui.view;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {

    // fraction：0 -> 1
    // each ARGB channel: start + (end - start) * fraction

    private static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // The start and end values must be boxed Integers, or the casts throw.
        int start = (int) startValue;

        int a0 = (start >> 24) & 0xff;
        int r0 = (start >> 16) & 0xff;
        int g0 = (start >> 8) & 0xff;
        int b0 = start & 0xff;

        int end = (int) endValue;

        int a1 = (end >> 24) & 0xff;
        int r1 = (end >> 16) & 0xff;
        int g1 = (end >> 8) & 0xff;
        int b1 = end & 0xff;

        // The product is truncated toward zero, e.g. alpha going from 0 to 255 at fraction 0.5
        // gives 127.
        a0 = a0 + (int) (fraction * (a1 - a0));

        r0 = r0 + (int) (fraction * (r1 - r0));

        g0 = g0 + (int) (fraction * (g1 - g0));

        b0 = b0 + (int) (fraction * (b1 - b0));

        // For fractions from 0 to 1, each channel stays within 0–255, so the shifted channels do
        // not overlap.
        return (a0 << 24) | (r0 << 16) | (g0 << 8) | b0;
    }


}
