package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Stand-in for the maker's screen capture (not served). The screen is a device: the capture is a
 * plain grey frame the size of the display (cutRect: the part inside rect, all of it for null).
 */
public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean isSuc, Bitmap bmp);
    }

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect area = rect != null ? rect : new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap frame = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.LTGRAY);
        listener.result(true, frame);
    }
}
