package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's yypermissionlibrary (not served). Each answer is the real Android
 * state: overlay, usage access, write-settings and runtime permissions. A runtime permission that
 * is not held is asked for when the context is an Activity, and the listener hears "not granted":
 * the action runs again once the user has allowed it.
 */
public class YYPerUtils {
    /** MIUI's "open windows from the background" app op; other systems have no such op. */
    private static final int OP_BACKGROUND_START = 10021;
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        start(sContext, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName())));
    }

    /** True where the system has no background-popup op, else that op's mode. */
    public static boolean hasBgOp() {
        AppOpsManager ops = (AppOpsManager) sContext.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) check.invoke(ops, OP_BACKGROUND_START, Process.myUid(), sContext.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean hasAPPUse(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static void openAPPUse(Context context) {
        start(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean hasSystemSetting() {
        return Settings.System.canWrite(sContext);
    }

    public static void gotoSettingByPackName(Context context, String packName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packName, null)));
    }

    public static void camera(Context context, String msg, OnPerListener listener) {
        ask(context, msg, listener, Manifest.permission.CAMERA);
    }

    public static void cameraThree(Context context, String msg, OnPerListener listener) {
        ask(context, msg, listener, Manifest.permission.CAMERA);
    }

    public static void call(Context context, String msg, OnPerListener listener) {
        ask(context, msg, listener, Manifest.permission.CALL_PHONE);
    }

    public static void sd(Context context, String msg, OnPerListener listener) {
        ask(context, msg, listener, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void sd(OnPerListener listener) {
        sd(sContext, "需要存储权限", listener);
    }

    public static void sdMIThree(Context context, String msg, OnPerListener listener) {
        sd(context, msg, listener);
    }

    private static void ask(Context context, String msg, OnPerListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.result(true, "");
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 0);
        }
        listener.result(false, msg);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
