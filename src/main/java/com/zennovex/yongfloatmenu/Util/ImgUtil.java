package com.zennovex.yongfloatmenu.Util;

import android.graphics.Bitmap;

import com.zennovex.yongfloatmenu.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    /**
     * Saves the bitmap as name.jpg in the app's files and returns its path ("" on failure).
     */
    public static String saveBitmapToAPPJPG(Bitmap bitmap, String name) {
        return save(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".jpg"), Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes the bitmap as a PNG to file and returns its path ("" on failure).
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        return save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    private static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
