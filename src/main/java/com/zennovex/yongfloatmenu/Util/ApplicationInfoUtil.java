package com.zennovex.yongfloatmenu.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ApplicationInfoUtil {
    /**
     * The app's icon; null when the app is not installed.
     */
    public static Drawable findAppIcon(Context context, String packName) {
        try {
            return context.getPackageManager().getApplicationIcon(packName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
