/*
 * Robolectric tests that run DoUtils.reslove with one ActionEnum and one value at a time, then
 * check what the action did from outside. They look at the started intent, the toast, the dialog,
 * the clipboard, the files written, or device state such as the torch, volume, brightness and
 * ringer mode. Each test calls init() first, and every action goes through run, which idles the
 * main looper. Installed packages, resolve info, permissions, app ops and camera characteristics
 * are set on the shadows before the action that depends on them. Several tests run the same action
 * twice, once before granting something and once after.
 */
package com.zennovex.yongfloatmenu;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import com.zennovex.yongfloatmenu.Action.DoUtils;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActionsTest extends AppBase {

    @Before
    public void started() {
        init();
    }

    /**
     * Idling after every call lets the work the action posted to the main looper finish before the
     * test reads intents, toasts or dialogs.
     */
    private void run(ActionEnum action, String value) {
        DoUtils.getInstance().reslove(app, action, value);
        idle();
    }

    /**
     * Each call takes the next started intent in order, so an assertion right after a run checks
     * that run's intent.
     */
    private String nextData() {
        return nextStarted().getDataString();
    }

    /**
     * Registers a package with the shadow PackageManager, setting only its name, so a check for
     * that installed app succeeds.
     */
    private void install(String packName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void intentActionsOpenTheirTargets() {
        // Actions that need no value get null. The three fixed links differ only in their saId
        // query.
        run(ActionEnum.Tool_zfb_sao, null);
        assertEquals("alipayqr://platformapi/startapp?saId=10000007", nextData());
        run(ActionEnum.Tool_zfb_shou, null);
        assertEquals("alipayqr://platformapi/startapp?saId=20000123", nextData());
        run(ActionEnum.Tool_zfb_fu, null);
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", nextData());
        run(ActionEnum.Tool_urlscheme, "weixin://");
        assertEquals("weixin://", nextData());
        run(ActionEnum.Tool_web, "https://example.com");
        assertEquals("https://example.com", nextData());
        run(ActionEnum.System_goto_wifi, null);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        run(ActionEnum.System_goto_fly, null);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());
        run(ActionEnum.System_goto_setting, null);
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());

        // The packages are installed only after the actions above, which start their intents
        // without checking for an app. The actions below need their app, and without it they warn
        // instead, as missingAppsWarnAndStartNothing shows.
        install("com.jingdong.app.mall");
        install("com.taobao.taobao");
        install("com.tencent.mobileqq");
        run(ActionEnum.Tool_jd_list, null);
        assertTrue(nextData().startsWith("openApp.jdMobile://virtual"));
        run(ActionEnum.Tool_tb_list, null);
        assertEquals("taobao://taobao.trade.order/orderlist.htm", nextData());
        run(ActionEnum.Tool_qq, "10001");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", nextData());

        // Registers a ResolveInfo for exactly this MAIN/LAUNCHER intent with its package set. The
        // intent the action then starts is checked only for its boolean extra.
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), wechat);
        run(ActionEnum.Tool_wx_sao, null);
        assertTrue(nextStarted().getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void missingAppsWarnAndStartNothing() {
        // Nothing is installed in this test, so each app-dependent action stops at a toast naming
        // the missing app.
        run(ActionEnum.Tool_jd_list, null);
        assertEquals("请先安装京东APP！", toast());
        run(ActionEnum.Tool_tb_buy, null);
        assertEquals("请先安装淘宝APP！", toast());
        run(ActionEnum.Tool_wx_cut_friend, null);
        assertEquals("请先安装微信APP！", toast());
        run(ActionEnum.Tool_qq, "10001");
        assertEquals("请先安装QQ！", toast());
        // A single null check covers all four runs, because none of them left a started intent
        // behind.
        assertNull(nextStarted());
    }

    @Test
    public void aWebAddressNothingOpensWarns() {
        // checkActivities(true) makes startActivity throw when no activity matches the intent.
        // That is how an address with nowhere to open leads to the warning.
        shadowOf(app).checkActivities(true);
        run(ActionEnum.Tool_web, "not a web address");
        assertEquals("请输入正确网址！", toast());
    }

    @Test
    public void callWaitsForThePhonePermission() {
        // Without CALL_PHONE the first run starts nothing. The same run after the grant places the
        // call with a tel: URI built from the value.
        run(ActionEnum.Tool_call, "10086");
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        run(ActionEnum.Tool_call, "10086");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrScanShowsTheDecodedTextAndCopiesIt() throws Exception {
        // NATIVE graphics mode gives real bitmap pixels, so the code in the image placed under
        // DCIM for this text can actually be decoded.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        image(Environment.DIRECTORY_DCIM, "https://example.com/qr");
        run(ActionEnum.Tool_zxing_reslove, null);
        assertEquals("识别结果", shadowOf(alert()).getTitle().toString());
        assertEquals("https://example.com/qr", shadowOf(alert()).getMessage().toString());
        // Pressing the positive button copies the decoded text; idle lets the click's work and its
        // toast complete.
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://example.com/qr", app.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("复制成功！", toast());
    }

    @Test
    public void screenshotsArePreviewedOrSharedThroughTheFileProvider() {
        // A full screenshot opens a preview dialog and writes one file into the app's files dir.
        run(ActionEnum.Tool_shortcut_full, null);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertEquals(1, app.getFilesDir().listFiles().length);

        install("com.tencent.mm");
        run(ActionEnum.Tool_wx_cut_love, null);
        Intent chooser = nextStarted();
        // Sharing goes through a chooser that wraps the real intent. The image travels as a
        // content URI under the app's FileProvider authority, not as a file path, and it adds a
        // second file.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.AddFavoriteUI", share.getComponent().getClassName());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
        assertEquals(2, app.getFilesDir().listFiles().length);

        // With activity checking on, the share target cannot be resolved, so the action reports
        // that the phone is unsupported instead of failing.
        shadowOf(app).checkActivities(true);
        run(ActionEnum.Tool_wx_cut_friend, null);
        assertEquals("此手机不支持！", toast());
    }

    @Test
    public void torchAndVolumeChangeTheDevice() throws Exception {
        // Camera "0" is given a flash unit so its torch mode can be switched and read back from
        // the shadow.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", characteristics);
        run(ActionEnum.System_led_on, null);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        run(ActionEnum.System_led_off, null);
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The value is a percent of the music stream's maximum: 50 gives max*50/100. Out-of-range
        // values clamp, 180 to max and -5 to 0.
        run(ActionEnum.System_set_volume, "50");
        assertEquals(max * 50 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        run(ActionEnum.System_set_volume, "180");
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        run(ActionEnum.System_set_volume, "-5");
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void brightnessNeedsTheWriteSettingsPermission() throws Exception {
        // With WRITE_SETTINGS refused through app ops, the action opens the manage-write-settings
        // screen instead of changing the brightness.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        run(ActionEnum.System_screen_ligth, "50");
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted().getAction());

        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Automatic mode is set first, so the test can see the action switch it to manual along
        // with the new brightness.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        run(ActionEnum.System_screen_ligth, "50");
        // The maximum comes from the platform's config resource. 50 percent is expected as
        // (int)(max*0.5f), so a maximum of 255 gives 127.
        int max = app.getResources().getInteger(app.getResources().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android"));
        assertEquals((int) (max * 0.5f), Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void ringerModesNeedNotificationPolicyAccess() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The ringer starts normal so a blocked change is visible. Without notification-policy
        // access the action opens the access settings, shows a toast and leaves the mode
        // unchanged.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        run(ActionEnum.System_setting_queit, null);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStarted().getAction());
        assertEquals("请先找到安卓捷径，然后打开免打扰权限！", toast());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Once access is granted, the three actions set their modes directly: silent, vibrate,
        // then normal again.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        run(ActionEnum.System_setting_queit, null);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        run(ActionEnum.System_setting_vibrate, null);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        run(ActionEnum.System_setting_standard, null);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
