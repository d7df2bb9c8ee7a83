/*
 * Keeps the floating ball's switches and numeric settings in one private SharedPreferences file
 * named "DataUtil", each behind a getter and setter pair. Every public accessor goes through the
 * four private helpers, which open the file through sp and supply the default returned when a key
 * was never written. Writes use apply, so disk writes happen asynchronously, while the next read
 * in the same process already sees the new value.
 */
package com.zennovex.yongfloatmenu.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in SharedPreferences.
 */
public class DataUtil {
    /**
     * Looked up on every call. The same name yields the same shared instance from the Context.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    /**
     * def is returned only when the key is absent. A key stored under another type makes
     * getBoolean throw ClassCastException.
     */
    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * True until the user accepts the agreement.
     */
    public static boolean getFisrtTip(Context context) {
        // Getter and setter must use exactly the same key, or reads fall back to the default true.
        return getBoolean(context, "FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        setBoolean(context, "FisrtTip", value);
    }

    public static boolean getShowMouseFloat(Context context) {
        return getBoolean(context, "ShowMouseFloat", false);
    }

    public static void setShowMouseFloat(Context context, boolean value) {
        setBoolean(context, "ShowMouseFloat", value);
    }

    public static boolean getMouseVibrary(Context context) {
        return getBoolean(context, "MouseVibrary", true);
    }

    public static void setMouseVibrary(Context context, boolean value) {
        setBoolean(context, "MouseVibrary", value);
    }

    /**
     * How long the ball's menu stays, in ms.
     */
    public static int getMouseDelayTime(Context context) {
        // The default 3000 ms is three seconds.
        return getInt(context, "MouseDelayTime", 3000);
    }

    public static void setMouseDelayTime(Context context, int value) {
        setInt(context, "MouseDelayTime", value);
    }

    /**
     * The ball's opacity, 0..100.
     */
    public static int getMouseAlpah(Context context) {
        return getInt(context, "MouseAlpah", 80);
    }

    public static void setMouseAlpah(Context context, int value) {
        setInt(context, "MouseAlpah", value);
    }

    /**
     * The size seek bar's progress, 0..100.
     */
    public static int getMouseSize(Context context) {
        // The default 30 is a seek-bar progress value, not a pixel size.
        return getInt(context, "MouseSize", 30);
    }

    public static void setMouseSize(Context context, int value) {
        setInt(context, "MouseSize", value);
    }

    /**
     * 0 moves freely, 1 stays fixed, 2 snaps to the side.
     */
    public static int getMouseModel(Context context) {
        // Values outside 0, 1 and 2 are stored as given; nothing here checks the range.
        return getInt(context, "MouseModel", 0);
    }

    public static void setMouseModel(Context context, int value) {
        setInt(context, "MouseModel", value);
    }
}
