/*
 * Robolectric tests of the countdown, image and to-do alarm screens, the countdown text from
 * TimeUtils, and the alarm float drawn over other apps. Screens are built with
 * Robolectric.buildActivity, driven through their views and the yy_menu save button, and checked
 * both by toast and by reading back AlarmBeanSqlUtil or the database itself. Times are built
 * relative to the current clock through hhmm, so the expected text holds whatever minute the test
 * runs in. The float test runs as one sequence: refused overlay, then each alarm type replacing
 * the last view, then the close button, saving a drag, and dismissal.
 */
package com.zennovex.yongfloatmenu;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.zennovex.yongfloatmenu.Activity.AddActivity_Dao;
import com.zennovex.yongfloatmenu.Activity.AddActivity_Img;
import com.zennovex.yongfloatmenu.Activity.AddActivity_Todo;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBean;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBeanSqlUtil;
import com.zennovex.yongfloatmenu.Bean.SQL.DBHelper;
import com.zennovex.yongfloatmenu.Fragment.FloatSDK;
import com.zennovex.yongfloatmenu.Util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static com.youyi.yyviewsdklibrary.R.id.yy_menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlarmTest extends AppBase {

    @Before
    public void started() {
        init();
    }

    /**
     * Formats now plus offsetMinutes as "HH:mm". A negative offset gives a time already passed
     * today; for example, -1 at 10:00 gives "09:59".
     */
    private static String hhmm(long offsetMinutes) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMinutes * 60000));
    }

    @Test
    public void countdownTextRunsToTheNextTimeOfDay() {
        // The target drops the current seconds and the remainder is rounded up to whole seconds.
        // At 10:00:30, hhmm(65) is "11:05", leaving 1 h 04 min 30 s, and at exactly 10:00:00 it
        // leaves 1 h 05 min, hence "0[45]". hhmm(-1) has already passed, so the target moves to
        // tomorrow, 23 h 58 or 59 min away.
        assertTrue(TimeUtils.getDaoTimeString(hhmm(65)), TimeUtils.getDaoTimeString(hhmm(65)).matches("1小时0[45]分\\d{2}秒"));
        assertTrue(TimeUtils.getDaoTimeString(hhmm(-1)), TimeUtils.getDaoTimeString(hhmm(-1)).matches("23小时5[89]分\\d{2}秒"));
    }

    @Test
    public void countdownScreenSavesPresetOrCustomTimes() {
        // A new countdown screen starts with the 7 o'clock choice checked, and saving without a
        // name is refused with a toast.
        AddActivity_Dao dao = Robolectric.buildActivity(AddActivity_Dao.class).setup().get();
        View root = dao.getWindow().getDecorView();
        assertTrue(((RadioButton) root.findViewById(R.id.bt_time_7)).isChecked());
        click(root, yy_menu);
        assertEquals("请输入名称！", toast());

        // Choosing 18 and entering a name saves "18:00" under a generated, non-empty alarmID and
        // finishes the screen.
        click(root, R.id.bt_time_18);
        ((MyEditView) root.findViewById(R.id.id_edit_name)).setText("下班");
        click(root, yy_menu);
        assertTrue(dao.isFinishing());
        assertEquals("保存成功！", toast());
        // Read straight from SQLite, so the check does not go through AlarmBeanSqlUtil's mapping;
        // try-with-resources closes the cursor.
        try (android.database.Cursor c = DBHelper.get(app).getReadableDatabase().rawQuery(
                "SELECT alarmID, alarmTime FROM alarm WHERE alarmName = ?", new String[]{"下班"})) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).length() > 0);
            assertEquals("18:00", c.getString(1));
        }

        // Opening with an alarmID that is not stored yet creates the alarm under that id. The
        // custom choice shows the picked time without padding the hour, "9:05", and that same text
        // is saved together with today's date.
        AddActivity_Dao custom = Robolectric.buildActivity(AddActivity_Dao.class, new Intent().putExtra("alarmID", "a1")).setup().get();
        root = custom.getWindow().getDecorView();
        pickCustomTime(root, 9, 5);
        assertEquals("9:05", ((RadioButton) root.findViewById(R.id.bt_time_user)).getText().toString());
        ((MyEditView) root.findViewById(R.id.id_edit_name)).setText("考试");
        click(root, yy_menu);
        AlarmBean alarm = AlarmBeanSqlUtil.getInstance().searchByID("a1");
        assertEquals("dao", alarm.getAlarmType());
        assertEquals("9:05", alarm.getAlarmTime());
        assertEquals(TimeUtils.getAlarmDateNow(), alarm.getAlarmDate());

        // Reopening with the same id reloads the name and the checked custom choice. Choosing 11
        // and saving changes only the time; the name stays.
        AddActivity_Dao edit = Robolectric.buildActivity(AddActivity_Dao.class, new Intent().putExtra("alarmID", "a1")).setup().get();
        root = edit.getWindow().getDecorView();
        assertEquals("考试", ((MyEditView) root.findViewById(R.id.id_edit_name)).getText());
        assertTrue(((RadioButton) root.findViewById(R.id.bt_time_user)).isChecked());
        click(root, R.id.bt_time_11);
        click(root, yy_menu);
        assertEquals("11:00", AlarmBeanSqlUtil.getInstance().searchByID("a1").getAlarmTime());
        assertEquals("考试", AlarmBeanSqlUtil.getInstance().searchByID("a1").getAlarmName());
    }

    @Test
    @Config(qualifiers = "w320dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyTimeChoiceKeepsItsLabelOnOneLineOnANarrowScreen() {
        // Runs on a 320dp-wide screen with real text measurement, checking that every time choice
        // fits on one line both before and after a custom "21:30" is picked.
        View root = Robolectric.buildActivity(AddActivity_Dao.class).setup().get().getWindow().getDecorView();
        assertOneLineEach(root);
        pickCustomTime(root, 21, 30);
        assertEquals("21:30", ((RadioButton) root.findViewById(R.id.bt_time_user)).getText().toString());
        assertOneLineEach(root);
    }

    /** Taps the custom choice and picks this time in its dialog. */
    private static void pickCustomTime(View root, int hour, int minute) {
        // The custom choice opens a TimePickerDialog. updateTime plus the positive button act as
        // the user's pick, and idle delivers the callback.
        click(root, R.id.bt_time_user);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertOneLineEach(View root) {
        // Measuring and laying out again at the root's current size redoes the text layout after a
        // label changes, so getLineCount reflects the new text.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (int id : new int[]{R.id.bt_time_7, R.id.bt_time_9, R.id.bt_time_11, R.id.bt_time_18, R.id.bt_time_user}) {
            RadioButton choice = (RadioButton) root.findViewById(id);
            assertEquals(choice.getText().toString(), 1, choice.getLineCount());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageScreensCropThePictureSquare() throws Exception {
        AddActivity_Img img = Robolectric.buildActivity(AddActivity_Img.class, new Intent().putExtra("alarmID", "i1")).setup().get();
        View root = img.getWindow().getDecorView();
        // Saving before any image is chosen is refused and stores nothing under the id.
        click(root, yy_menu);
        assertEquals("请先选择图片！", toast());
        assertNull(AlarmBeanSqlUtil.getInstance().searchByID("i1"));

        // Storage and camera permissions are granted and a picture is placed under Pictures; the
        // image choice with pick(1) then selects it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        image(Environment.DIRECTORY_PICTURES, null);
        click(root, R.id.id_edit_img);
        pick(1);
        click(root, yy_menu);
        AlarmBean alarm = AlarmBeanSqlUtil.getInstance().searchByID("i1");
        assertEquals("img", alarm.getAlarmType());
        assertTrue(alarm.getAlarmImg().endsWith(".jpg"));
        // The saved JPEG is cropped square, 120 by 120 pixels.
        assertEquals(120, BitmapFactory.decodeFile(alarm.getAlarmImg()).getWidth());
        assertEquals(120, BitmapFactory.decodeFile(alarm.getAlarmImg()).getHeight());
        // Storing the same id with a detail, then reopening and saving the image screen, shows
        // that the stored detail is kept rather than cleared.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, "i1", null, "img", alarm.getAlarmImg(), null, null, "备注"));
        click(Robolectric.buildActivity(AddActivity_Img.class, new Intent().putExtra("alarmID", "i1")).setup().get().getWindow().getDecorView(), yy_menu);
        assertEquals("备注", AlarmBeanSqlUtil.getInstance().searchByID("i1").getDetail());

        image(Environment.DIRECTORY_DCIM, null);
        // The countdown screen also takes an image: with a picture under DCIM and pick(0), its
        // saved alarm gets a .jpg path too.
        AddActivity_Dao dao = Robolectric.buildActivity(AddActivity_Dao.class, new Intent().putExtra("alarmID", "d1")).setup().get();
        root = dao.getWindow().getDecorView();
        click(root, R.id.id_edit_img);
        pick(0);
        ((MyEditView) root.findViewById(R.id.id_edit_name)).setText("拍照");
        click(root, yy_menu);
        assertTrue(AlarmBeanSqlUtil.getInstance().searchByID("d1").getAlarmImg().endsWith(".jpg"));
    }

    @Test
    public void todoScreenNeedsContentAndSavesThePickedDate() {
        AddActivity_Todo todo = Robolectric.buildActivity(AddActivity_Todo.class, new Intent().putExtra("alarmID", "t1")).setup().get();
        View root = todo.getWindow().getDecorView();
        click(root, yy_menu);
        assertEquals("请输入待办内容！", toast());

        click(root, R.id.id_date);
        // Month 0 is January, so the picked date is 5 January 2027. The label shows it in the same
        // year-month-day form that is saved, and the time defaults to "07:00".
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2027年01月05日", text(root, R.id.id_date));
        ((EditText) root.findViewById(R.id.id_edit_content)).setText("交作业");
        click(root, yy_menu);
        AlarmBean alarm = AlarmBeanSqlUtil.getInstance().searchByID("t1");
        assertEquals("todo", alarm.getAlarmType());
        assertEquals("07:00", alarm.getAlarmTime());
        assertEquals("2027年01月05日", alarm.getAlarmDate());
        assertTrue(todo.isFinishing());
    }

    /**
     * The alarm float is the overlay window whose root is a FrameLayout; null when none is
     * showing.
     */
    private ViewGroup alarmFloat() {
        return overlay(FrameLayout.class);
    }

    @Test
    public void alarmFloatShowsItsKindAndClosesFromItsButton() {
        AlarmBean dao = new AlarmBean(null, "a", "考试", "dao", "", hhmm(65), "", "");
        // Without the overlay permission, showFloatView opens the overlay-permission screen and
        // adds no window.
        app.showFloatView(dao);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(alarmFloat());

        // overlay(true) allows overlays. The countdown float then shows its name and, after a
        // one-second tick, the remaining time.
        overlay(true);
        app.showFloatView(dao);
        View view = alarmFloat();
        assertEquals("距离：考试仅剩：", text(view, R.id.tv_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(view, R.id.text_lock).matches("1小时0[45]分\\d{2}秒"));

        // Showing another alarm replaces the float instead of adding one, so a single overlay
        // remains. A to-do alarm shows its date where a countdown would be.
        app.showFloatView(new AlarmBean(null, "t", "交作业", "todo", "", "07:00", "2027年01月05日", ""));
        view = alarmFloat();
        assertEquals(1, overlays().size());
        assertEquals("时间2027年01月05日", text(view, R.id.text_lock));

        // An image alarm hides the time row and shows the picture.
        app.showFloatView(new AlarmBean(null, "i", null, "img", "", null, null, ""));
        view = alarmFloat();
        assertEquals(View.GONE, view.findViewById(R.id.id_layout_time).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.id_float_img).getVisibility());

        // A tap shows the close button for about three seconds; idling 3100 ms passes that and
        // hides it again.
        view.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.bt_net_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, view.findViewById(R.id.bt_net_close).getVisibility());

        // Nothing was saved before, so the window starts at 0,0. Dragging from (10,10) to (90,210)
        // moves it by (80,200), and lifting the finger stores those values through FloatSDK under
        // "X" and "Y".
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 210, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 210, 0));
        assertEquals(80, FloatSDK.getlocation(app, "X"));
        assertEquals(200, FloatSDK.getlocation(app, "Y"));

        // Another tap shows the close button again, and pressing it removes the float.
        view.performClick();
        click(view, R.id.bt_net_close);
        assertNull(alarmFloat());
    }
}
