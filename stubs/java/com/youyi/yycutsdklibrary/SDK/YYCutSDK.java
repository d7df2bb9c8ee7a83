package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for the maker's crop tool (not served): crops the image at a path to its centred square. */
public class YYCutSDK {
    public enum CutShape {Squar}

    public interface OnYYCutListener {
        void result(boolean ok, String msg, Bitmap bitmap);
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK();
    }

    public void cut(String path, boolean b, CutShape shape, OnYYCutListener listener) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            listener.result(false, "图片无法读取", null);
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        listener.result(true, "", Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side));
    }
}
