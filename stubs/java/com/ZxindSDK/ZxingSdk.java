package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;

import java.util.List;

/**
 * Stand-in for the maker's QR code SDK (not served). Images are decoded for real with ZXing core;
 * the camera is a device, so a scan decodes the newest photo of the DCIM folder.
 */
public class ZxingSdk {
    public interface OnZxingResultListener {
        void result(String result);
    }

    public static ZxingSdk getInstance(Context context) {
        return new ZxingSdk();
    }

    /** The text of the code in the image at path; throws when there is none. */
    public static String reslovePath(String path) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** Gives the decoded text, or "" when there is no photo or no code in it. */
    public void startScan(boolean b, OnZxingResultListener listener) {
        List<Photo> photos = YYChoseSDK.newest(Environment.DIRECTORY_DCIM, 1);
        String text = "";
        try {
            if (!photos.isEmpty()) text = reslovePath(photos.get(0).path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.result(text);
    }
}
