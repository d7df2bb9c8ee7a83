/*
 * Tests the main screen's home and collection tabs, the menu-setting screen, the add-menu screen,
 * the permission screen and the help screen, all as real activities under Robolectric. Each test
 * starts from init's menus plus one more menu for the WX package, so the home pager has two pages,
 * the global menu first. Menus and their binds live in the table behind MenuBeanSqlUtil, which the
 * tests read back after driving lists, dialogs and long-press actions. Rows are built straight
 * from adapters, and each bind or menu list ends in an add row.
 */
package com.zennovex.yongfloatmenu;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.zennovex.yongfloatmenu.Activity.AddMenuActivity;
import com.zennovex.yongfloatmenu.Activity.AppSettingActivity;
import com.zennovex.yongfloatmenu.Activity.BasePerActivity;
import com.zennovex.yongfloatmenu.Activity.FloatSettingActivity;
import com.zennovex.yongfloatmenu.Activity.MainActivity;
import com.zennovex.yongfloatmenu.Activity.MouseHelpActivity;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.Fragment.HomeFrgment_Detail;
import com.zennovex.yongfloatmenu.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.youyi.yyviewsdklibrary.R.id.yy_back;
import static com.youyi.yyviewsdklibrary.R.id.yy_menu;
import static com.youyi.yyviewsdklibrary.R.id.yy_state;
import static com.youyi.yyviewsdklibrary.R.id.yy_switch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppBase {
    private static final String WX = "com.tencent.mm";

    /**
     * The WX menu starts with no binds, which later tests rely on when they check that new binds
     * land only on the menu being edited.
     */
    @Before
    public void twoMenus() {
        init();
        MenuBeanSqlUtil.getInstance().add(new MenuBean(WX, "微信", "微信", WX, new ArrayList<BindBean>()));
    }

    /**
     * The home tab is the first fragment in the main activity's support fragment manager; its view
     * holds the pager, the tip and the switches.
     */
    private View home(ActivityController<MainActivity> controller) {
        return controller.get().getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * With neither overlay nor usage access granted, the tip row shows and opens the permission
     * screen. Granting both, then pausing and resuming, hides it, so the tip is checked again on
     * resume.
     */
    @Test
    public void homeShowsAPagePerMenuAndThePermissionTip() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = home(controller);
        ViewPager pager = (ViewPager) home.findViewById(R.id.id_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("全局菜单", pager.getAdapter().getPageTitle(0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_tip_layout).getVisibility());

        click(home, R.id.id_tip_layout);
        assertEquals(BasePerActivity.class.getName(), nextStarted().getComponent().getClassName());

        overlay(true);
        usageAccess(true);
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.id_tip_layout).getVisibility());
    }

    /**
     * After the collection tab is tapped and the activity recreated, both tab fragments must come
     * back with working views. The manager then holds three fragments, one of them Glide's. The
     * home tab's children give one tip per menu, global first. The home title's back button opens
     * help, while the collection tab's back button shows a popup menu.
     */
    @Test
    public void bothTabsWorkAfterTheSystemRecreatesTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().getWindow().getDecorView(), R.id.navigation_note);
        List<Fragment> tabs = controller.recreate().get().getSupportFragmentManager().getFragments();
        assertEquals("home, note and Glide's own", 3, tabs.size());
        List<String> tips = new ArrayList<>();
        for (Fragment page : tabs.get(0).getChildFragmentManager().getFragments()) {
            tips.add(text(page.getView(), R.id.id_menu_tip));
        }
        assertEquals(Arrays.asList("APP任意界面可出弹出以下菜单", "在微信APP可弹出以下菜单"), tips);
        click(tabs.get(0).getView(), yy_back);
        assertEquals(MouseHelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(tabs.get(1).getView(), yy_back);
        assertEquals("文字收藏", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString());
    }

    /**
     * Title back opens help, the title menu opens float settings, and the add button opens menu
     * settings.
     */
    @Test
    public void titleAndAddButtonsOpenTheirScreens() {
        View home = home(Robolectric.buildActivity(MainActivity.class).setup());
        click(home, yy_back);
        assertEquals(MouseHelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home, yy_menu);
        assertEquals(FloatSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home, R.id.id_add);
        assertEquals(AppSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Without overlay permission, clicking the switch unchecks it, shows a toast, opens the
     * permission page and saves nothing. With the permission, a click saves true and shows the
     * ball, and after a pause and resume the switch still reads on. A third click saves false and
     * removes the ball.
     */
    @Test
    public void floatSwitchNeedsOverlayPermission() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View floatSwitch = home(controller).findViewById(R.id.id_float_layout).findViewById(yy_switch);
        floatSwitch.performClick();
        assertFalse(((android.widget.Switch) floatSwitch).isChecked());
        assertEquals("请先打开悬浮权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(DataUtil.getShowMouseFloat(app));

        overlay(true);
        floatSwitch.performClick();
        assertTrue(DataUtil.getShowMouseFloat(app));
        assertNotNull(overlay(android.widget.ImageView.class));
        controller.pause().resume();
        assertTrue(((android.widget.Switch) floatSwitch).isChecked());

        floatSwitch.performClick();
        assertFalse(DataUtil.getShowMouseFloat(app));
        assertNull(overlay(android.widget.ImageView.class));
    }

    /**
     * Edits the global page, which is the first child page that has a view. Two binds are added
     * through the add row and saved in order to GlobalID, while WX stays empty. Long-pressing row
     * 0 and choosing entry 0 removes the web bind, leaving WiFi first. After a resume the list has
     * 2 rows: one bind plus the add row.
     */
    @Test
    public void bindsAddedAndDeletedOnAPageAreSavedToItsMenu() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFrgment_Detail page = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeFrgment_Detail && fragment.getView() != null && page == null) page = (HomeFrgment_Detail) fragment;
        }
        assertEquals("APP任意界面可出弹出以下菜单", text(page.getView(), R.id.id_menu_tip));
        ListView binds = (ListView) page.getView().findViewById(R.id.id_bind_listview);

        addBind(binds, "打开网页", "https://example.com");
        addBind(binds, "WiFi设置", null);
        List<BindBean> saved = MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList();
        assertEquals(2, saved.size());
        assertEquals("Tool_web", saved.get(0).getType());
        assertEquals("https://example.com", saved.get(0).getValue());
        assertTrue(MenuBeanSqlUtil.getInstance().searchByID(WX).getBindList().isEmpty());

        row(binds, 0).performLongClick();
        pick(0);
        assertEquals("System_goto_wifi", MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList().get(0).getType());
        controller.pause().resume();
        assertEquals(2, binds.getAdapter().getCount());
    }

    /** Through the add row: the action by name, then its value when it asks for one. */
    static void addBind(ListView binds, String actionName, String value) {
        // The add row is always the last one, at count minus one.
        Adapter adapter = binds.getAdapter();
        row(binds, adapter.getCount() - 1).findViewById(R.id.id_add).performClick();
        idle();
        // Items in the action dialog are matched by their shown name, and each match is picked.
        // Only actions that need a value open the input dialog, so value is null for the rest.
        CharSequence[] items = shadowOf(alert()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(actionName)) pick(i);
        }
        if (value != null) confirm(value);
    }

    /**
     * Builds a fresh row from the adapter with no recycled view. It is not on screen, but clicks
     * on it still run the listeners the adapter attached.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * The list has three rows: the global menu, WX and the add row. Tapping WX selects it, shows
     * its tip and turns its name white, so a bind added next goes to WX only. Deleting the global
     * menu (entry 1 on long press) is refused with a toast. Deleting WX works and leaves two rows,
     * so row 1 is then the add row, which opens the add-menu screen.
     */
    @Test
    public void appSettingSelectsEditsAndDeletesMenus() {
        AppSettingActivity setting = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        ListView menus = (ListView) setting.findViewById(R.id.id_menu_listview);
        assertEquals(3, menus.getAdapter().getCount());

        row(menus, 1).performClick();
        assertEquals("在微信APP可弹出以下菜单", text(setting.getWindow().getDecorView(), R.id.id_menu_tip));
        TextView selected = (TextView) row(menus, 1).findViewById(R.id.id_name);
        assertEquals(setting.getResources().getColor(R.color.white), selected.getCurrentTextColor());
        addBind((ListView) setting.findViewById(R.id.id_bind_listview), "系统设置", null);
        assertEquals(1, MenuBeanSqlUtil.getInstance().searchByID(WX).getBindList().size());
        assertTrue(MenuBeanSqlUtil.getInstance().searchByID("GlobalID").getBindList().isEmpty());

        row(menus, 0).performLongClick();
        pick(1);
        assertEquals("全局规则不允许删除哦！", toast());
        assertNotNull(MenuBeanSqlUtil.getInstance().searchByID("GlobalID"));
        row(menus, 1).performLongClick();
        pick(1);
        assertNull(MenuBeanSqlUtil.getInstance().searchByID(WX));
        assertEquals(2, menus.getAdapter().getCount());

        row(menus, 1).findViewById(R.id.id_add).performClick();
        assertEquals(AddMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Entry 0 on long press renames the menu. An empty name keeps the old one, while a new name
     * replaces it and the bind added earlier in the same visit stays in the saved menu.
     */
    @Test
    public void renameChangesTheNameOnlyAndKeepsTheBindsAddedInTheSameVisit() {
        AppSettingActivity setting = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        ListView menus = (ListView) setting.findViewById(R.id.id_menu_listview);
        row(menus, 1).performClick();
        addBind((ListView) setting.findViewById(R.id.id_bind_listview), "系统设置", null);
        row(menus, 1).performLongClick();
        pick(0);
        confirm("");
        assertEquals("微信", MenuBeanSqlUtil.getInstance().searchByID(WX).getMenuName());
        row(menus, 1).performLongClick();
        pick(0);
        confirm("聊天");
        MenuBean renamed = MenuBeanSqlUtil.getInstance().searchByID(WX);
        assertEquals("聊天", renamed.getMenuName());
        assertEquals("System_goto_setting", renamed.getBindList().get(0).getType());
    }

    /**
     * A third menu with one bind makes three pages, and the pager is left on the last one. While
     * the main screen is paused, WX is deleted on the settings screen. On resume the pager has two
     * pages, and page 1 must show the third menu with one bind plus the add row.
     */
    @Test
    public void deletingAMenuLeavesOnePagePerRemainingMenuOnTheHomeTab() {
        MenuBeanSqlUtil.getInstance().add(new MenuBean("qq", "QQ", "QQ", "qq", new ArrayList<>(Arrays.asList(new BindBean("System_goto_wifi", "")))));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) home(controller).findViewById(R.id.id_view_pager);
        pager.setCurrentItem(2);
        idle();
        controller.pause();
        ListView menus = (ListView) Robolectric.buildActivity(AppSettingActivity.class).setup().get().findViewById(R.id.id_menu_listview);
        row(menus, 1).performLongClick();
        pick(1);

        controller.resume();
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        // Child fragments from earlier pages can still be held, so only the resumed page whose tip
        // names the menu is checked.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page.isResumed() && text(page.getView(), R.id.id_menu_tip).contains("QQ")) {
                assertEquals(2, ((ListView) page.getView().findViewById(R.id.id_bind_listview)).getAdapter().getCount());
                return;
            }
        }
        throw new AssertionError("no page for QQ");
    }

    /**
     * Registers one launcher activity with the package-manager shadow so it shows in the list
     * under its label. Clicking it stores a menu keyed by the package name, named by that label
     * and with no binds, and then the screen closes.
     */
    @Test
    public void addMenuListsLaunchableAppsAndAddsTheChosenOne() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.taobao.taobao";
        info.activityInfo.name = "com.taobao.Main";
        info.nonLocalizedLabel = "淘宝";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);

        AddMenuActivity add = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        ListView apps = (ListView) add.findViewById(R.id.id_listview);
        int position = -1;
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if (apps.getAdapter().getItem(i).equals("淘宝")) position = i;
        }
        apps.performItemClick(null, position, 0);
        MenuBean menu = MenuBeanSqlUtil.getInstance().searchByID("com.taobao.taobao");
        assertEquals("淘宝", menu.getMenuName());
        assertTrue(menu.getBindList().isEmpty());
        assertTrue(add.isFinishing());
    }

    /**
     * With overlay and usage access off, the float row shows its off-state text and both rows open
     * their system settings. The background row first shows a dialog and starts nothing until it
     * is confirmed, then opens this app's details page. Once overlay is granted and the screen
     * resumes, the row shows its on-state text and a click starts nothing.
     */
    @Test
    public void permissionRowsShowTheRealStateAndOpenTheirSettings() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(10021, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        usageAccess(false);
        ActivityController<BasePerActivity> controller = Robolectric.buildActivity(BasePerActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        assertEquals("去开启", text(root.findViewById(R.id.id_per_float), yy_state));

        click(root, R.id.id_per_float);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        click(root, R.id.id_per_use);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted().getAction());
        click(root, R.id.id_per_bgop);
        assertNull(nextStarted());
        alert().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        overlay(true);
        controller.pause().resume();
        assertEquals("已开启", text(root.findViewById(R.id.id_per_float), yy_state));
        click(root, R.id.id_per_float);
        assertNull(nextStarted());
    }

    /**
     * The help screen's back button must finish it.
     */
    @Test
    public void helpScreenBackCloses() {
        MouseHelpActivity help = Robolectric.buildActivity(MouseHelpActivity.class).setup().get();
        click(help.getWindow().getDecorView(), yy_back);
        assertTrue(help.isFinishing());
    }
}
