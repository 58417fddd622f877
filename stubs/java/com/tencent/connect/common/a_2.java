package com.tencent.connect.common;

/**
 * Stand-in for the QQ open SDK's channel settings, which no registry serves: the parts of the "pf"
 * parameter a QQ desktop build sets ({@link #g}, {@link #h}, {@link #i}); {@link #j} says they are
 * set. Nothing here sets them.
 */
public final class a_2 {
    public static String g = "";
    public static String h = "";
    public static String i = "";
    public static boolean j;

    private a_2() {
    }
}
