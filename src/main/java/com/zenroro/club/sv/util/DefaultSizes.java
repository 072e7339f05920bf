/*
 * Mutable static float sizes shared by all code, each starting at -1.
 */
package com.zenroro.club.sv.util;

public class DefaultSizes {
    public static float defaultWidth = -1;
    public static float defaultHeight = -1;
    public static float defaultPadding = -1;
    public static float defaultMargin = -1;
    public static float defaultSpacing = -1;
}
