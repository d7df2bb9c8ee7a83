/*
 * Tests app start-up and the main navigation. SplashActivity shows an agreement dialog while
 * DataUtil's first-tip flag is true. Confirming it starts MainActivity only once the checkbox is
 * ticked, and it clears the flag. Cancelling finishes the splash without starting anything and
 * leaves MyApp's mHasSet false. The privacy link opens WebViewActivity on a bundled asset.
 * MainActivity's bottom navigation swaps which of HomeFragment and NoteFragment is visible. Only
 * the last test calls init(). The first-run tests rely on the flag being true at their start.
 */
package com.zennovex.yongfloatmenu;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.AD.SplashActivity;
import com.zennovex.yongfloatmenu.Activity.MainActivity;
import com.zennovex.yongfloatmenu.Activity.WebViewActivity;
import com.zennovex.yongfloatmenu.Fragment.HomeFragment;
import com.zennovex.yongfloatmenu.Fragment.NoteFragment;
import com.zennovex.yongfloatmenu.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppBase {

    /**
     * setup() creates, starts and resumes the splash, so any agreement dialog is already showing
     * when this returns.
     */
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunAsksForTheAgreementBeforeMain() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming with the box unticked only shows a toast. The dialog stays open, no activity
        // is started and the first-tip flag stays true.
        click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("请先勾选同意按钮才可继续！", toast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(DataUtil.getFisrtTip(app));

        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        click(dialog.getWindow().getDecorView(), R.id.tv_sure);
        assertFalse(DataUtil.getFisrtTip(app));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsGoStraightToMain() {
        // With the flag already false, no dialog is shown and MainActivity starts at once.
        DataUtil.setFisrtTip(app, false);
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingClosesWithoutInit() throws Exception {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(DataUtil.getFisrtTip(app));
        // mHasSet is private to MyApp, so it is read by reflection. It is still false after
        // cancelling.
        Field hasSet = MyApp.class.getDeclaredField("mHasSet");
        hasSet.setAccessible(true);
        assertFalse((Boolean) hasSet.get(app));
    }

    @Test
    public void agreementLinksOpenTheLocalPages() throws Exception {
        SplashActivity splash = launch();
        // The privacy link starts an activity whose "title" extra is 《隐私政策》.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_private);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals("《隐私政策》", intent.getStringExtra("title"));

        // Passing that intent on to WebViewActivity loads the bundled private.html and shows the
        // title in yy_title.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/private.html", shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        assertEquals("《隐私政策》", ((TextView) web.findViewById(com.youyi.yyviewsdklibrary.R.id.yy_title)).getText().toString());
        // read() returns the file's first byte, or -1 for an empty asset, so a result above 0
        // shows that private.html has content.
        assertTrue(web.getAssets().open("private.html").read() > 0);
    }

    @Test
    public void bottomNavigationSwitchesHomeAndCollection() throws Exception {
        init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = fragment(main, HomeFragment.class), note = fragment(main, NoteFragment.class);
        assertTrue(home.isVisible());
        assertFalse(note.isVisible());

        BottomNavigationView navigation = (BottomNavigationView) main.findViewById(R.id.id_navigation);
        // Reads the private mShiftingMode of the menu view, child 0 of the navigation view. A
        // value of false means shifting mode is off for the bottom bar.
        Field shifting = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
        shifting.setAccessible(true);
        assertFalse(shifting.getBoolean(navigation.getChildAt(0)));

        // Tapping the collection item hides HomeFragment and shows NoteFragment, and tapping home
        // brings HomeFragment back.
        click(main.getWindow().getDecorView(), R.id.navigation_note);
        assertFalse(home.isVisible());
        assertTrue(note.isVisible());
        click(main.getWindow().getDecorView(), R.id.navigation_home);
        assertTrue(home.isVisible());
    }

    /**
     * Returns the first fragment of the given class from the activity's manager. If there is none,
     * it throws an AssertionError with the class's simple name, so the test fails with a clear
     * message.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type.getSimpleName());
    }
}
