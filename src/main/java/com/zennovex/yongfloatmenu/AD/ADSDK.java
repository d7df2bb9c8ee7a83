package com.zennovex.yongfloatmenu.AD;

import android.app.Activity;
import android.content.Context;

/**
 * Plain stand-in for the ad service, which is not rebuilt: it shows no ad and reports at once.
 * The agreement pages it points at are the app's own assets.
 */
public class ADSDK {
    public static final String HOST = "file:///android_asset";
    public static final String nowCheckVersion = "1.0";
    private static final ADSDK ourInstance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean b);
    }

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
    }

    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        listener.result(false);
    }
}
