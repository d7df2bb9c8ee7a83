package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the maker's image picker (not served). chosePic picks the newest images of the
 * device's Pictures folder; the camera is a device, so camera takes the newest photo of the DCIM
 * folder as the shot. With none there, the listener hears onCancel.
 */
public class YYChoseSDK {
    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean origin);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean origin, int count, OnSelectListener listener) {
        deliver(newest(Environment.DIRECTORY_PICTURES, count), listener);
    }

    public void camera(OnSelectListener listener) {
        deliver(newest(Environment.DIRECTORY_DCIM, 1), listener);
    }

    /** The newest images (jpg, jpeg, png) of a public folder, at most count. */
    public static ArrayList<Photo> newest(String folder, int count) {
        File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
        ArrayList<Photo> photos = new ArrayList<>();
        if (files == null) return photos;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (photos.size() < count && file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) {
                photos.add(new Photo(file.getAbsolutePath()));
            }
        }
        return photos;
    }

    private void deliver(ArrayList<Photo> photos, OnSelectListener listener) {
        if (photos.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(photos, false);
        }
    }
}
