/*
 * Tests the floating ball and its pop-up menus against Robolectric's shadows. Each test runs the
 * app's init and grants overlay permission first. It then drives the ball through the app object,
 * stored settings and the settings screen, and reads back window params, view alpha and width,
 * saved values and started intents. The foreground app reported by the usage-stats shadow decides
 * which stored menu pops up. Overlay lookups go through AppBase, which counts only attached
 * overlay windows, so a null result means the float was removed.
 */
package com.zennovex.yongfloatmenu;

import android.Manifest;
import android.app.WallpaperManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zennovex.yongfloatmenu.Activity.FloatSettingActivity;
import com.zennovex.yongfloatmenu.Activity.MainActivity;
import com.zennovex.yongfloatmenu.Base.LiveWallpaperService;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.Fragment.FloatSDK;
import com.zennovex.yongfloatmenu.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import static com.youyi.yyviewsdklibrary.R.id.yy_back;
import static com.youyi.yyviewsdklibrary.R.id.yy_switch;
import static com.youyi.yyviewsdklibrary.R.id.yy_title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloatTest extends AppBase {
    private static final String WX = "com.tencent.mm";

    /**
     * Runs after AppBase's new-app setup, so init works on the fresh app; a test that needs the
     * permission missing turns it off again itself.
     */
    @Before
    public void overlayAllowed() {
        init();
        overlay(true);
    }

    /**
     * The ball is the overlay whose content is an ImageView, while a popped-up menu is the overlay
     * holding a LinearLayout.
     */
    private ViewGroup ball() {
        return overlay(ImageView.class);
    }

    /**
     * Converts dp to pixels, truncating toward zero, to match the widths the ball's image is
     * expected to have.
     */
    private int px(int dp) {
        return (int) (dp * app.getResources().getDisplayMetrics().density);
    }

    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /**
     * Stored size 40 gives an image 60 dp wide, so the ball's expected width is the size plus 20
     * dp. Alpha percent 50 becomes 0.5, and the saved mouseX and mouseY become the window's x and
     * y. updaMouse must apply a new alpha of 20 to the same image without showing the ball again.
     */
    @Test
    public void ballShowsWithTheStoredSizeOpacityAndPosition() {
        DataUtil.setMouseSize(app, 40);
        DataUtil.setMouseAlpah(app, 50);
        FloatSDK.setlocation(app, 30, "mouseX");
        FloatSDK.setlocation(app, 200, "mouseY");
        app.showFloat(true);
        View image = ball().getChildAt(0);
        assertEquals(px(60), image.getLayoutParams().width);
        assertEquals(0.5f, image.getAlpha(), 0.001f);
        assertEquals(30, params(ball()).x);
        assertEquals(200, params(ball()).y);

        DataUtil.setMouseAlpah(app, 20);
        app.updaMouse();
        assertEquals(0.2f, image.getAlpha(), 0.001f);
        app.showFloat(false);
        assertNull(ball());
    }

    /**
     * Presses at (10,10), moves to the target and lifts there, all within 20 ms of event time; the
     * expected move is the distance between the down point and the move point.
     */
    private void drag(View view, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /**
     * The first start leaves the ball hidden because the saved switch is off. The second start,
     * after the switch is saved as on, must show the ball, so MainActivity reads the switch when
     * it starts.
     */
    @Test
    public void aLaterStartShowsTheBallWhenTheSavedSwitchIsOn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ball());
        DataUtil.setShowMouseFloat(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ball());
    }

    /**
     * Model 0 follows the finger: dragging from (10,10) to (110,60) shifts the ball by (100,50) to
     * (100,50) and saves mouseX 100. Model 1 keeps it at (100,50) whatever the drag. Model 2 moves
     * y by 90, from 50 to 140, but snaps x to an edge: the right edge is the screen width minus
     * the ball width, and the left edge is 0.
     */
    @Test
    public void modesMoveStayOrSnapToTheSide() {
        app.showFloat(true);
        drag(ball(), 110, 60);
        assertEquals(100, params(ball()).x);
        assertEquals(50, params(ball()).y);
        assertEquals(100, FloatSDK.getlocation(app, "mouseX"));

        DataUtil.setMouseModel(app, 1);
        // The ball is shown again after each model change so the new model takes effect.
        app.showFloat(true);
        drag(ball(), 200, 200);
        assertEquals(100, params(ball()).x);
        assertEquals(50, params(ball()).y);

        DataUtil.setMouseModel(app, 2);
        app.showFloat(true);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        drag(ball(), width - 150, 100);
        assertEquals(width - ball().getWidth(), params(ball()).x);
        assertEquals(140, params(ball()).y);
        drag(ball(), -width, 100);
        assertEquals(0, params(ball()).x);
    }

    /**
     * Gives the global menu a WiFi-settings bind and adds a menu for the WX package with a web
     * bind, so the next two tests can tell which menu popped up.
     */
    private void menus() {
        MenuBean global = MenuBeanSqlUtil.getInstance().searchByID("GlobalID");
        global.setBindList(Arrays.asList(new BindBean("System_goto_wifi", "")));
        MenuBeanSqlUtil.getInstance().add(global);
        MenuBeanSqlUtil.getInstance().add(new MenuBean(WX, "微信", "微信", WX, Arrays.asList(new BindBean("Tool_web", "https://example.com"))));
    }

    /**
     * A foreground event for WX one second ago makes it the current app. Tapping the ball then
     * vibrates, which is the default, and shows WX's single bind. Tapping that row closes the menu
     * and starts a VIEW intent for the bind's URL.
     */
    @Test
    public void tapVibratesAndPopsUpTheForegroundAppsMenu() {
        menus();
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(WX, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        app.showFloat(true);
        ball().performClick();
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        LinearLayout list = (LinearLayout) overlay(LinearLayout.class).getChildAt(0);
        assertEquals(1, list.getChildCount());
        assertEquals("打开网页", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertNull(overlay(LinearLayout.class));
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com", web.getDataString());
    }

    /**
     * With vibration off and a 2000 ms delay, a package with no menu of its own gets the global
     * menu. After 1500 ms the menu is still showing, and after 2100 ms in total it is gone.
     */
    @Test
    public void otherAppsGetTheGlobalMenuWhichGoesAwayAfterTheDelay() {
        menus();
        DataUtil.setMouseVibrary(app, false);
        DataUtil.setMouseDelayTime(app, 2000);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.other.app", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        app.showFloat(true);
        ball().performClick();
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        LinearLayout list = (LinearLayout) overlay(LinearLayout.class).getChildAt(0);
        assertEquals("WiFi设置", ((TextView) list.getChildAt(0)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(overlay(LinearLayout.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(overlay(LinearLayout.class));
    }

    /**
     * Without overlay permission the settings screen finishes itself at once and opens the system
     * overlay-permission page.
     */
    @Test
    public void settingsScreenNeedsOverlayPermission() {
        overlay(false);
        FloatSettingActivity setting = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        assertTrue(setting.isFinishing());
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
    }

    /**
     * Model 2 preselects the side radio button, and an unset delay shows as 3000 ms. Choosing the
     * stop mode saves model 1 and replaces the ball with a new window. Alpha 30 gives 0.3, and
     * size 50 gives 70 dp, which fits the size-plus-20 rule.
     */
    @Test
    public void settingsPreviewTheBallAndSaveEachControl() {
        DataUtil.setMouseModel(app, 2);
        FloatSettingActivity setting = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        View root = setting.getWindow().getDecorView();
        assertNotNull(ball());
        assertTrue(((android.widget.RadioButton) root.findViewById(R.id.mode_side)).isChecked());
        assertEquals("延时消失时间：3000毫秒", text(root.findViewById(R.id.id_hide_time_layout), yy_title));

        View before = ball();
        click(root, R.id.mode_stop);
        assertEquals(1, DataUtil.getMouseModel(app));
        assertNotSame(before, ball());

        ((SeekBar) root.findViewById(R.id.id_seekbar_alpha)).setProgress(30);
        assertEquals(30, DataUtil.getMouseAlpah(app));
        assertEquals(0.3f, ball().getChildAt(0).getAlpha(), 0.001f);
        ((SeekBar) root.findViewById(R.id.id_seekbar_width)).setProgress(50);
        assertEquals(50, DataUtil.getMouseSize(app));
        assertEquals(px(70), ball().getChildAt(0).getLayoutParams().width);

        // The vibration row's switch is clicked directly and must save false. The delay row opens
        // an input dialog whose number is saved and echoed in the row title.
        click(root.findViewById(R.id.id_vibrary_layout), yy_switch);
        assertFalse(DataUtil.getMouseVibrary(app));
        click(root, R.id.id_hide_time_layout);
        confirm("1500");
        assertEquals(1500, DataUtil.getMouseDelayTime(app));
        assertEquals("延时消失时间：1500毫秒", text(root.findViewById(R.id.id_hide_time_layout), yy_title));

        // Leaving through the title's back button must remove the preview ball and finish the
        // screen.
        click(root, yy_back);
        assertNull(ball());
        assertTrue(setting.isFinishing());

        // A second visit checks the other way out: the system back press followed by the
        // activity's teardown, which must also remove the ball.
        org.robolectric.android.controller.ActivityController<FloatSettingActivity> again = Robolectric.buildActivity(FloatSettingActivity.class).setup();
        assertNotNull(ball());
        again.get().onBackPressed();
        again.pause().stop().destroy();
        assertNull(ball());
    }

    /**
     * Without storage permissions the switch click is refused: the switch stays off and nothing is
     * started. Once both permissions are granted, the click starts the system live-wallpaper
     * chooser preset to this app's service.
     */
    @Test
    public void liveWallpaperSwitchAsksForStorageThenOpensTheChooser() {
        FloatSettingActivity setting = Robolectric.buildActivity(FloatSettingActivity.class).setup().get();
        Switch wallpaper = (Switch) setting.findViewById(R.id.id_save).findViewById(yy_switch);
        wallpaper.performClick();
        idle();
        assertFalse(wallpaper.isChecked());
        assertNull(nextStarted());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        wallpaper.performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(setting, LiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * NATIVE graphics mode is needed so that drawing onto the bitmap actually sets its pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void liveWallpaperDrawsTheCurrentWallpaper() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.RED);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        final Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A proxy stands in for the surface: lockCanvas hands back a canvas over the 20x20 bitmap,
        // and every other method returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("lockCanvas") ? new Canvas(screen) : null;
                    }
                });
        Robolectric.setupService(LiveWallpaperService.class).onCreateEngine().onSurfaceChanged(holder, 0, 20, 20);
        // The wallpaper is only 10x10, so a red pixel at (15,15) shows the engine drew it beyond
        // its natural size on the 20x20 surface.
        assertEquals(Color.RED, screen.getPixel(15, 15));
    }
}
