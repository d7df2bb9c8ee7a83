package com.zennovex.yongfloatmenu.Fragment;

import android.content.Context;

/**
 * The saved positions of the floats, in SharedPreferences, by key.
 */
public class FloatSDK {
    public static int getlocation(Context context, String key) {
        return context.getSharedPreferences("FloatSDK", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setlocation(Context context, int value, String key) {
        context.getSharedPreferences("FloatSDK", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
