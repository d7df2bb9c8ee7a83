package com.zennovex.yongfloatmenu;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.Bean.SQL.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a new app whose singletons point at it; init() runs what the splash runs
 * once the agreement is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {
    protected MyApp app;

    @Before
    public void newApp() throws Exception {
        Field helper = DBHelper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null);
        app = MyApp.getInstance();
    }

    /** Floats outlive a test in their SDK's singleton: they go with the test's windows. */
    @After
    public void removeFloats() {
        for (String tag : new String[]{"mouse", "menu", "floatview001"}) {
            YYFloatViewSDK.getInstance().destroy(tag);
        }
    }

    protected void init() {
        app.startInit();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        return shadowOf((Application) app).getNextStartedActivity();
    }

    protected void overlay(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
    }

    protected void usageAccess(boolean granted) {
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static AlertDialog alert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps entry i of the list dialog that is showing. */
    protected static void pick(int i) {
        shadowOf(alert()).clickOnItem(i);
        idle();
    }

    /** Types text into the input dialog that is showing and confirms it. */
    protected static void confirm(String text) {
        AlertDialog dialog = alert();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The floats showing as overlay windows, each holding the view the app handed in. */
    protected static List<ViewGroup> overlays() {
        idle();
        List<ViewGroup> list = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof YYFloatView && view.isAttachedToWindow()
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                list.add((ViewGroup) view);
            }
        }
        return list;
    }

    /** The one overlay whose content is of this type, or null. */
    protected static ViewGroup overlay(Class<? extends View> content) {
        for (ViewGroup view : overlays()) {
            if (view.getChildCount() > 0 && content.isInstance(view.getChildAt(0))) return view;
        }
        return null;
    }

    /** Saves a PNG into a public folder (DCIM, Pictures): a QR code of text, or a plain image for null. */
    protected static String image(String folder, String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 120; y++) {
                    if (matrix.get(x, y)) bitmap.setPixel(x + 40, y, Color.BLACK);
                }
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
