/*
 * Turns a chosen menu action into an Android operation: reslove switches on an ActionEnum and
 * hands off to helpers that start intents, change ringer, volume, brightness and torch state, take
 * screenshots, or store notes through NoteBeanSqlUtil. Most helpers add FLAG_ACTIVITY_NEW_TASK
 * because they start activities from a context that need not be an activity, and catch exceptions
 * so a missing target fails quietly. The screenshot actions share one flow: a PNG named by
 * TimeUtils.createID is written under the app's files directory, and its path is then shown in a
 * dialog, shared to a fixed component, or stored as a note. The single instance keeps the most
 * recently built Intent in mIntent and lazily creates one FlashUtils that later torch calls reuse.
 */
package com.zennovex.yongfloatmenu.Action;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBean;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.ImgUtil;
import com.zennovex.yongfloatmenu.Util.LayoutDialogUtil;
import com.zennovex.yongfloatmenu.Util.LogUtil;
import com.zennovex.yongfloatmenu.Util.MathUtils;
import com.zennovex.yongfloatmenu.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Eagerly created singleton, so mIntent and mFlashUtils are shared by every caller of getInstance.
 */
public class DoUtils {
    /**
     * Built when the class loads; getInstance hands out this same object every time and the
     * constructor stays private.
     */
    private static final DoUtils ourInstance = new DoUtils();

    public static DoUtils getInstance() {
        return ourInstance;
    }

    /**
     * Created on the first openLight or closeLight call with that call's context, then reused, so
     * a later call's context is not passed to FlashUtils.
     */
    private FlashUtils mFlashUtils;
    /**
     * Written by most intent helpers instead of a local variable, so it only ever holds the intent
     * of the latest call.
     */
    private Intent mIntent;

    private DoUtils() {
    }

    /**
     * The meaning of value depends on the case: a URL scheme, phone number, account number,
     * brightness percent, volume percent or web address. The context argument is used only for the
     * permission prompts of Tool_call, Note_Camera and Note_ZXING; other cases use
     * MyApp.getContext(). An enum value with no case does nothing.
     */
    public void reslove(final Context context, ActionEnum mActionEnum, final String value) {
        switch (mActionEnum) {
            case Tool_zfb_sao:
                openZfbZxing(MyApp.getContext());
                break;
            case Tool_zfb_shou:
                openZfbShou(MyApp.getContext());
                break;
            case Tool_zfb_fu:
                openZfbFu(MyApp.getContext());
                break;
            case Tool_zxing_reslove:
                // Scanning starts only after the camera permission is granted; when it is refused
                // this callback does nothing further.
                YYPerUtils.camera(MyApp.getContext(), "拍照需要申请相机权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean is, String permissions) {
                        if (is) {
                            ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                                @Override
                                public void result(final String result) {
                                    // A null or empty scan result ends the flow without showing a
                                    // dialog.
                                    if (TextUtils.isEmpty(result)) return;
                                    // The dialog shows the decoded text; when its listener reports
                                    // true, the text goes to the clipboard and a success toast
                                    // follows.
                                    LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", result, true, false, "确定", "复制到剪切板", new LayoutDialogUtil.OnResultClickListener() {
                                        @Override
                                        public void result(boolean is) {
                                            if (is) {
                                                setCopyText(MyApp.getContext(), result);
                                                ToastUtil.success("复制成功！");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                break;
            case Tool_urlscheme:
                openUrlScheme(MyApp.getContext(), value);
                break;
            case Tool_shortcut_full:
                // Captures the whole screen and passes the outcome to shareBitmap, which ignores a
                // failed capture.
                YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        shareBitmap(isSuc, bmp);
                    }
                });
                break;
            case Tool_shortcut_rect:
                // Region capture with a null second argument; the outcome again goes through
                // shareBitmap.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        shareBitmap(isSuc, bmp);
                    }
                });
                break;
            case Tool_call:
                // Dialling needs the phone permission, so call runs only inside the granted
                // branch.
                YYPerUtils.call(context, "拨号需要先申请电话权限", new OnPerListener() {
                    @Override
                    public void result(boolean is, String permissions) {
                        if (is)
                            call(MyApp.getContext(), value);
                    }
                });
                break;
            case Tool_jd_list:
                // checkPackName returns true when the package is missing, after it has shown the
                // tip toast, so this return skips the scheme launch.
                if (checkPackName("com.jingdong.app.mall", "请先安装京东APP！")) return;
                // The JSON parameters travel inside the URL scheme as written; if no app resolves
                // it, openUrlScheme prints the exception and nothing opens.
                openUrlScheme(MyApp.getContext(), "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"orderlist\"}");
                break;
            case Tool_qq:
                if (checkPackName("com.tencent.mobileqq", "请先安装QQ！")) return;
                // value is appended after uin= in the chat URL built by talkQQ.
                talkQQ(MyApp.getContext(), value);
                break;
            case Tool_buy:
                if (checkPackName("com.jingdong.app.mall", "请先安装京东APP！")) return;
                // Region capture; the saved image is sent straight to a fixed activity of the
                // package checked above.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        if (isSuc) {
                            try {
                                // Unique file name from TimeUtils.createID plus .png under
                                // getFilesDir; the parent directory and empty file are created
                                // only when the file does not exist yet.
                                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!dir.exists()) {
                                    new File(dir.getParent()).mkdirs();
                                    dir.createNewFile();
                                }
                                // saveBitmpToFile returns the path used for sharing; shareByApp
                                // shows an error toast when that path is empty.
                                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                                shareByApp(path, "com.jingdong.app.mall", "com.jingdong.app.mall.open.PhotoBuyActivity");
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });


                break;
            case Tool_tb_buy:
                if (checkPackName("com.taobao.taobao", "请先安装淘宝APP！")) return;
                // Same capture, save and share flow as the previous case, with a different package
                // and target activity.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        if (isSuc) {
                            try {
                                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!dir.exists()) {
                                    new File(dir.getParent()).mkdirs();
                                    dir.createNewFile();
                                }
                                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                                shareByApp(path, "com.taobao.taobao", "com.etao.feimagesearch.IrpActivity");
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });


                break;
            case Tool_tb_list:
                if (checkPackName("com.taobao.taobao", "请先安装淘宝APP！")) return;
                openUrlScheme(MyApp.getContext(), "taobao://taobao.trade.order/orderlist.htm");
                break;
            case Tool_wx_cut_friend:
                if (checkPackName("com.tencent.mm", "请先安装微信APP！")) return;
                // Same save-and-share flow, aimed at the share activity of the package checked
                // just above.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        if (isSuc) {
                            try {
                                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!dir.exists()) {
                                    new File(dir.getParent()).mkdirs();
                                    dir.createNewFile();
                                }
                                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                                shareByApp(path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });

                break;
            case Tool_qq_cut_friend:
                if (checkPackName("com.tencent.mobileqq", "请先安装QQ！")) return;
                // Same flow again; only the package and the target activity name differ.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        if (isSuc) {
                            try {
                                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!dir.exists()) {
                                    new File(dir.getParent()).mkdirs();
                                    dir.createNewFile();
                                }
                                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                                shareByApp(path, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                            } catch (IOException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                });
                break;
            case Tool_wx_cut_love:
                if (checkPackName("com.tencent.mm", "请先安装微信APP！")) return;
                // Same flow, sent to a different activity of the same package as the earlier
                // messaging case.
                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                    @Override
                    public void result(boolean isSuc, Bitmap bmp) {
                        if (isSuc) {
                            try {
                                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                                if (!dir.exists()) {
                                    new File(dir.getParent()).mkdirs();
                                    dir.createNewFile();
                                }
                                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                                shareByApp(path, "com.tencent.mm", "com.tencent.mm.ui.tools.AddFavoriteUI");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case Tool_wx_sao:
                // toolWxZxing opens the app's launch intent with a scanner extra; if the app is
                // absent the exception is swallowed.
                toolWxZxing(MyApp.getContext());
                break;
            case System_led_on:
                openLight(MyApp.getContext());
                break;
            case System_led_off:
                closeLight(MyApp.getContext());
                break;
            case System_screen_ligth:
                // value is parsed as a percent of the device's maximum brightness; saveBrightness
                // may open a permission page instead of changing anything.
                saveBrightness(MyApp.getContext(), MathUtils.parseInt(value));
                break;

            case System_goto_wifi:
                gotoSetingWifi(MyApp.getContext());
                break;
            case System_goto_fly:
                gotoSetingFLy(MyApp.getContext());
                break;
            case System_set_volume:
                // controlVolume clamps the parsed percent to 0..100 before scaling it to the media
                // stream range.
                controlVolume(MyApp.getContext(), MathUtils.parseInt(value));
                break;
            case System_goto_setting:
                gotoSystemSetting(MyApp.getContext());
                break;
            case Note_Camera:
                // The caller's context is passed so the camera permission prompt can attach to it.
                noteAddCamera(context);
                break;
            case Note_Input:
                // A null NoteBean makes noteAddText create a new note rather than edit one.
                noteAddText(MyApp.getContext(), ActionEnum.Note_Input, "请输入文字笔记", null);
                break;
            case Note_ZXING:
                noteAddZxing(context);
                break;
            case Note_URL:
                noteAddText(MyApp.getContext(), ActionEnum.Note_URL, "请输入链接", null);
                break;
            case Note_IMG:
                noteAaddPic();
                break;
            case Tool_web:
                openWeb(MyApp.getContext(), value);
                break;
            // All three ringer cases share the notification-policy check below before the inner
            // switch picks a mode.
            case System_setting_queit:
            case System_setting_vibrate:
            case System_setting_standard:

                NotificationManager notificationManager = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // From Android 7.0, changing the ringer mode in ways that affect Do Not Disturb
                // needs notification policy access; without it the access screen opens, a warning
                // toast appears and the action stops, so the user has to trigger it again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                    Intent it = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getContext().startActivity(it);
                    ToastUtil.warning("请先找到安卓捷径，然后打开免打扰权限！");
                    return;
                }
                // Reached only when access is granted or the platform is older than 7.0; each case
                // maps to one AudioManager helper.
                switch (mActionEnum) {
                    case System_setting_queit:
                        noRingAndVibrateModel(MyApp.getContext());
                        break;
                    case System_setting_vibrate:
                        vibrateModel(MyApp.getContext());
                        break;
                    case System_setting_standard:
                        ringAndVibrateModel(MyApp.getContext());
                        break;
                }
                break;
        }
    }

    private void shareBitmap(boolean isSuc, Bitmap bmp) {
        // A failed capture does nothing; on success the image is saved to a new PNG and shown
        // through LayoutDialogUtil's image dialog.
        if (isSuc) {
            try {
                File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                if (!dir.exists()) {
                    new File(dir.getParent()).mkdirs();
                    dir.createNewFile();
                }
                String path = ImgUtil.saveBitmpToFile(bmp, dir);
                LayoutDialogUtil.getInstance().showImgDialog(MyApp.getContext(), path);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /*是否竖屏*/
    public boolean isScreenPortrait(Context context) {
        // Anything other than ORIENTATION_LANDSCAPE, including an undefined orientation, counts as
        // portrait.
        boolean isPortrait = true;
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        return isPortrait;
    }

    /**
     * 分享图片到指定应用
     */
    private void shareByApp(final String path, String PACKAGENAME, String NAME) {
        // An empty path from the save step ends with an error toast before any intent is built.
        try {
            if (TextUtils.isEmpty(path)) {
                ToastUtil.err("分享失败！");
                return;
            }
            Uri imageUri = Uri.fromFile(new File(path));
            // From Android 7.0 a file URI may not leave the app, so a FileProvider content URI is
            // used; the authority must match the provider declared as package name plus
            // .fileprovider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            LogUtil.d("DoActionUtils12=", PACKAGENAME + "：" + NAME);
            ComponentName componentName = new ComponentName(PACKAGENAME, NAME);
            shareIntent.setComponent(componentName);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent = Intent.createChooser(shareIntent, "分享到");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//为Intent设置FLAG_ACTIVITY_NEW_TASK标志，这样启动的Activity就会位于它自己的任务堆栈中。
            MyApp.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此手机不支持！");
        }

    }

    /**
     * 通过 URL Scheme 打开第三方 app 的页面
     */
    public void openUrlScheme(Context context, String  url) {
        try {
            // ACTION_VIEW on the parsed URI lets whichever installed app registered the scheme
            // open it; a missing handler throws and is printed below.
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过反射开关移动数据
    public void controlFlow(Context context, boolean open) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Looks up setMobileDataEnabled(boolean) by name through reflection; a missing method
            // or a refused call is caught and printed, so the switch then does nothing.
            Method setMobileDataEnabledMethod = cm.getClass().getMethod("setMobileDataEnabled", boolean.class);
            setMobileDataEnabledMethod.invoke(cm, open);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAPp(Context context, String packageName, boolean hot) {
        try {
            // getLaunchIntentForPackage returns null for a package without a launcher entry, and
            // the NullPointerException on the next line is swallowed by the empty catch.
            mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // With hot set, CLEAR_TOP is added next to NEW_TASK when the launch intent starts.
            if (hot) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {

        }

    }

    public void stopApp(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Every running process whose name equals processName exactly is passed to killProcess; no
        // match means nothing happens.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(processName)) {
                Process.killProcess(process.pid);
            }
        }
    }

    public static void installApk(Context context, String filePath) {
        try {
            File apkFile = new File(filePath);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
//在服务中开启activity必须设置flag
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Static, so it does not touch mIntent; on Android 7.0 and later the URI is replaced
            // below.
            Uri apkUri = Uri.fromFile(apkFile);
            // From Android 7.0 a file URI may not leave the app: the installer reads a content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                // The installer has to read the content URI, so read permission is granted on the
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void unInstallAPP(Context context, String packageName) {
        try {
            // ACTION_DELETE with a package: URI asks the system to show its uninstall prompt for
            // that package.
            Uri packageURI = Uri.fromParts("package", packageName, null);
            Intent it = new Intent(Intent.ACTION_DELETE, packageURI);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingMemory(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSetingWifi(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSetingFLy(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gotoSetingNFC(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_NFC_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到手机设置界面，更改GPS打开状态
     */
    public void gotoSettingGPS(Context context) {
        Intent intent = new Intent();
        // The location source settings screen is the one where GPS can be switched.
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);// 设置
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {

            context.startActivity(intent);

        } catch (Exception e) {

            // Fallback to the main settings screen; this second start is outside any try, so its
            // exception reaches the caller.
            intent.setAction(Settings.ACTION_SETTINGS);// 设置
            context.startActivity(intent);
        }

    }


    //NFC未开启时跳转到NFC设置
    private void gotoSettingNFC(Context context) {
        try {
            // Devices without an NFC adapter return here without opening anything.
            NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(context);
            if (mAdapter == null) {
                return;
            } else if (!mAdapter.isEnabled()) {
                Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
                context.startActivity(setNfc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void gotoSettingAppList(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSystemSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingReservice(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingFly(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoSettingDeveloper(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoFloatPermissionSetting(Context context) {
        try {
            // The package: data makes the overlay permission screen open on this app's own entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP is added on top of NEW_TASK, unlike gotoSettingReservice, which opens the
            // same screen.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void ringAndVibrateModel(Context context) {
        AudioManager audio;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Normal ringer mode with vibration switched on for both the ringer and notifications.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);

    }

    public void vibrateModel(Context context) {
        AudioManager audio;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate-only ringer mode; both vibrate settings are switched on as well.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);

    }

    public void noRingAndVibrateModel(Context context) {
        AudioManager audio;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent mode with both vibrate settings off; on Android 7.0 and later reslove checks
        // policy access before this call.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
    }

    public void controlLight(Context context, boolean open) {
        // Both branches go through the shared FlashUtils, so open and close act on the same
        // object.
        if (open) {
            openLight(context);
        } else {
            closeLight(context);
        }
    }

    public void openLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.open();

    }

    public void closeLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.close();

    }


    public void controlVolume(Context context, int volume) {

        // Out-of-range percents are clamped, so -5 is treated as 0 and 150 as 100.
        if (volume < 0) volume = 0;
        if (volume > 100) volume = 100;

        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxRingVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer scaling of the percent to the stream range: with a maximum of 15 and volume 50,
        // 15 * 50 / 100 = 7, rounded down.
        int currentRingVolume = maxRingVolume * volume / 100;
        if (currentRingVolume >= maxRingVolume) currentRingVolume = maxRingVolume;
        if (currentRingVolume <= 0) currentRingVolume = 0;
        // FLAG_SHOW_UI shows the system volume panel with the new level.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentRingVolume, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(Context context) {

        boolean automicBrightness = false;

        ContentResolver aContentResolver = context.getContentResolver();

        try {

            // True only when the stored brightness mode equals SCREEN_BRIGHTNESS_MODE_AUTOMATIC; a
            // missing setting leaves the default false.
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();

        }

        return automicBrightness;

    }

    /**
     * 停止自动亮度调节（需要权限：android.permission.WRITE_SETTINGS）
     *
     * @param context
     */

    public static void stopAutoBrightness(Context context) {

        // Writing system settings needs WRITE_SETTINGS; saveBrightness checks for it before its
        // own path gets here.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

    }

    /**
     * 开启亮度自动调节（需要权限：android.permission.WRITE_SETTINGS）
     *
     * @param context
     */

    public static void startAutoBrightness(Context context) {

        // Switches the mode back to automatic; the manual brightness value stays stored but does
        // not apply while automatic.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

    }

    /**
     * 保存亮度时会停止自动亮度调节（需要权限：android.permission.WRITE_SETTINGS）
     *
     * @param context
     * @param light   亮度
     */
    public void saveBrightness(Context context, int light) {

        // Without the system-settings permission, the app's write-settings page opens and the
        // brightness stays unchanged, so the action must be repeated after granting.
        if (!YYPerUtils.hasSystemSetting()) {
            gotoSystemPermissionSetting(context);
        } else {
            doSaveBrightness(context,light);
        }



    }

    private void doSaveBrightness(Context context, int light) {
        // Automatic mode is turned off first so that the written level takes effect as a manual
        // brightness.
        stopAutoBrightness(context);

        ContentResolver aContentResolver = context.getContentResolver();

        // The maximum comes from the framework resource config_screenBrightnessSettingMaximum,
        // looked up by name in the android package.
        int mBrightnessDef = context.getResources().getIdentifier("config_screenBrightnessSettingMaximum",

                "integer", "android");

        int maxBrightness = context.getResources().getInteger(mBrightnessDef);

        // A point is used whatever the locale, so that parseFloat can read the text back.
        final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        // Two-decimal rounding of the percent: light 37 gives 0.37f, formatted as 0.37 and parsed
        // back to 0.37.
        float ff = Float.parseFloat(decimalFormat.format(light / 100.0F));



        // With a maximum of 255 and a fraction of 0.37 this gives 94.35, stored as 94 after the
        // cast below; light 100 gives the full 255.
        float newLight = maxBrightness * ff;

        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);

        Settings.System.putInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS, (int) newLight);

        // Notifies observers of the brightness URI that the value changed.
        aContentResolver.notifyChange(uri, null);
    }


    /**
     * 发送短信
     */
    public void sendMsg(Context context, String phone, String content) {
        // Spaces are removed first, so 138 0000 0000 is checked as 13800000000.
        phone = phone.replaceAll(" ", "");
        // A number that fails isGlobalPhoneNumber opens nothing and shows no message.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
            mIntent.putExtra("sms_body", content);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        }
    }

    /**
     * 直接拨号
     */
    public void call(Context context, String phone) {
        try {
            // ACTION_CALL dials at once without the dialer screen and needs the phone permission
            // that reslove requests before calling here.
            mIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            mIntent.setData(data);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     */
    private void sendMail(Context context, String mailto, String subject, String text) {
        try {
            mIntent = new Intent(Intent.ACTION_SENDTO);//只接收邮件类型的数据
            // The mailto: URI carries the address; subject and body go in the standard extras.
            mIntent.setData(Uri.parse("mailto:" + mailto));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            mIntent.putExtra(Intent.EXTRA_TEXT, text);


            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //第三方APP

    //微信二维码
    public void toolWxZxing(Context context) {
        try {
            // Uses the app's launcher intent plus the extra below; a missing app gives a null
            // intent, and the empty catch swallows the resulting exception.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // Boolean extra read by the launched app itself; this code only sets it.
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {

        }


    }



    // 支付宝付款
    public void openZfbFu(Context context) {
        try {
            // Fixed URL scheme with a saId parameter; any failure, including a missing app, is
            // ignored without a message.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    // 支付宝收款
    public void openZfbShou(Context context) {
        try {
            // Same pattern as openZfbFu with a different saId.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000123");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    //扫一扫
    public void openZfbZxing(Context context) {
        try {
            // Same URL scheme pattern with its own saId; failures are ignored silently.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
        }
    }

    //百度搜索
    public void toolBaidu(Context context) {
        try {
            // Opens the fixed web address in whatever app handles http links.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://baidu.com"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //百度翻译
    public void toolBaiduLanguage(Context context) {
        try {
            // Fixed web address opened through ACTION_VIEW like toolBaidu.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse("http://fanyi.baidu.com/?aldtype=16047#auto/zh"));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCopyText(Context context, String text) {
        // Replaces the clipboard with plain text; reslove uses this to copy a scan result.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
    }

    public String getPastText(Context context) {
        String text = "";
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip.
        text = cm.getPrimaryClip().getItemAt(0).getText().toString();// 取得剪贴板内容 text

        return text;
    }

    //打开网页
    public void openWeb(Context context, String url) {
        try {
            // The URL is used as given, so the handling app decides how to treat an address
            // without a scheme.
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // When no app can open the address, the user is asked for a correct one.
            ToastUtil.err("请输入正确网址！");
        }
    }

    public void talkQQ(Context context, String qq) {
        try {
            // value is appended unchanged after uin=, so an empty value yields a URL ending in
            // uin=.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendEmail(Context context, String mailto, String subject, String content) {
        try {
            mIntent = new Intent(Intent.ACTION_SENDTO);//只接收邮件类型的数据
            // Same intent as sendMail but public; the mailto: data limits handlers to apps that
            // accept that scheme.
            mIntent.setData(Uri.parse("mailto:" + mailto));
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mIntent.putExtra(Intent.EXTRA_TEXT, content);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gotoFloatSetting(Context context) {
        try {
            // Same screen as gotoFloatPermissionSetting, reached through mIntent.
            mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gotoAsSetting(Context context) {
        try {
            mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoNoticSetting(Context context) {
        try {
            // Opens the notification listener access list; when no activity handles the action,
            // the catch below tries the settings activity directly.
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // Fallback that names the settings component and fragment explicitly; its failure
                // is only printed.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void gotoSystemPermissionSetting(Context context) {
        try {
            // The package: URI opens the write-settings permission page for this app;
            // saveBrightness sends the user here.
            mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gotoSelfSetting(Context context) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API 9 the app details screen is opened for this app's own package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //打开指定包名的app设置页面
    public void gotoSelfSettingByPackName(Context context, String packName) {
        try {
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same as gotoSelfSetting but for the package name passed in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", packName, null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", packName);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查包名
     */
    private static boolean checkPackName(String packName, String tip) {
        // Inverted sense: true means the package is missing and the tip toast has been shown, so
        // callers return.
        if (!hasPackName(MyApp.getContext(), packName)) {
            ToastUtil.err(tip);
            return true;
        }
        return false;
    }

    //查看手机是否存在包名
    public static boolean hasPackName(Context context, String packageName) {
        // Linear scan over the installed package list for an exact name match; a null list counts
        // as not installed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PackageInfo packageInfo = list.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 简单分享
     */
    private void share(String path) {
        // Plain image share through the system chooser with no fixed target; an empty path ends
        // with an error toast.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
            return;
        }
        // Same URI choice as shareByApp: a file URI below Android 7.0, a FileProvider content URI
        // from 7.0 on.
        Uri imageUri = Uri.fromFile(new File(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Unlike shareByApp there is no try here, so a failure while starting the chooser reaches
        // the caller.
        Intent intent = Intent.createChooser(shareIntent, "分享到");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//为Intent设置FLAG_ACTIVITY_NEW_TASK标志，这样启动的Activity就会位于它自己的任务堆栈中。
        MyApp.getContext().startActivity(intent);
    }

    public void openIntent(Context context, String actionName) {
        try {
            // Starts any activity registered for the action string alone, with no data or
            // component.
            mIntent = new Intent();
            mIntent.setAction(actionName);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Note


    //相机录入
    private void noteAddCamera(Context context) {
        // The camera opens only after the permission is granted; a refusal shows a warning toast.
        YYPerUtils.camera(context, "拍照需要申请相机权限哦", new OnPerListener() {
            @Override
            public void result(boolean is, String permissions) {
                if (is) {
                    YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean origin) {
                            // Only the first photo is used, and its path is stored in both the
                            // fourth and fifth NoteBean arguments.
                            String path = photos.get(0).path;
                            // The id comes from TimeUtils.createID and the type is the enum name,
                            // so notes of each kind can be told apart.
                            NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_Camera.toString(), path, path, TimeUtils.getDay()));
                            YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("您还没同意权限哦！");
                }
            }
        });


    }

    //文字录入
    public void noteAddText(final Context context, final ActionEnum actionEnum, String hint, final NoteBean noteBean) {
        // Bottom dialog built from dialog_note; the same dialog serves adding and editing.
        final Dialog mBottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_note);
        final EditText mEditText = (EditText) mBottomDailog.findViewById(R.id.id_edit);
        mEditText.setHint(hint);
        // The window asks for a visible keyboard and the field takes focus so typing can start at
        // once.
        mBottomDailog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) MyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        // When editing, the stored value is prefilled and the cursor is put after its last
        // character.
        if (noteBean != null) {
            String value = noteBean.getValue();
            mEditText.setText(value);
            mEditText.setSelection(value.length());
        }

        TextView mSave = (TextView) mBottomDailog.findViewById(R.id.id_save);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on Save whatever the text; empty text saves nothing and shows
                // no message.
                mBottomDailog.dismiss();
                String value = mEditText.getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    // A new note gets a fresh id, the action name as its type, the text as its
                    // value and an empty fifth argument.
                    if (noteBean == null) {
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), actionEnum.toString(), value, "", TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                    } else {
                        // When editing, the same bean gets the new value and is passed back to
                        // add.
                        noteBean.setValue(value);
                        NoteBeanSqlUtil.getInstance().add(noteBean);
                        YYSDK.toast(YYSDK.YToastEnum.success, "修改成功！");
                    }
                }
            }
        });
    }

    //截屏录入
    private void noteAaddPic() {
        // Region capture saved as a PNG and stored as an image note with the path in both path
        // arguments.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean isSuc, Bitmap bmp) {
                if (isSuc) {
                    try {
                        File dir = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!dir.exists()) {
                            new File(dir.getParent()).mkdirs();
                            dir.createNewFile();
                        }
                        String path = ImgUtil.saveBitmpToFile(bmp, dir);
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_IMG.toString(), path, path, TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    //二维码
    private void noteAddZxing(Context context) {
        // Picking a local image needs storage permission; a refusal shows a warning toast.
        YYPerUtils.sd(context, "选择本地图片需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean is, String permissions) {
                if (is) {
                    YYChoseSDK.getInstance(MyApp.getContext()).chosePic(false,1,new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean origin) {
                            try {
                                String path = photos.get(0).path;
                                // Decodes the code from the chosen image file; the image path is
                                // kept as the note's fifth argument.
                                String result = ZxingSdk.reslovePath(path);

                                // Only a non-empty decode result is stored; otherwise an error
                                // toast says the code could not be read.
                                if(!TextUtils.isEmpty(result)){
                                    NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), ActionEnum.Note_ZXING.toString(), result, path, TimeUtils.getDay()));
                                    YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                                }else{
                                    YYSDK.toast(YYSDK.YToastEnum.err, "无法识别二维码内容！");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                YYSDK.toast(YYSDK.YToastEnum.err, "无法识别二维码内容！");
                            }


                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    ToastUtil.warning("您还没同意权限哦！");
                }
            }
        });
    }
}
