/*
 * Tests the collection (note) feature of the app under Robolectric. Each test starts from init().
 * Actions are fired through DoUtils, and the note dialog each one opens is filled and saved
 * through the latest Dialog. The stored NoteBean rows are then read back by their action type.
 * Covered here are the tab pages and the popup used for adding, text, camera, screenshot and QR
 * notes, and the note page's list order and in-place edits.
 */
package com.zennovex.yongfloatmenu;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.zennovex.yongfloatmenu.Action.DoUtils;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.zennovex.yongfloatmenu.Activity.MainActivity;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBean;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBeanSqlUtil;
import com.zennovex.yongfloatmenu.Fragment.NoteFragment;
import com.zennovex.yongfloatmenu.Fragment.NoteFragment_Detail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;

import static com.youyi.yyviewsdklibrary.R.id.yy_back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteTest extends AppBase {

    @Before
    public void started() {
        init();
    }

    /**
     * Passes null as the third argument to reslove and calls idle() before returning. A test can
     * therefore look at the dialog, toast or rows right after calling it.
     */
    private void run(ActionEnum action) {
        DoUtils.getInstance().reslove(app, action, null);
        idle();
    }

    /**
     * Looks rows up by the enum's string form. The rows inserted by hand in the last test carry
     * the type "Note_Input", and they are found this way.
     */
    private static List<NoteBean> notes(ActionEnum type) {
        return NoteBeanSqlUtil.getInstance().searchByType(type.toString());
    }

    /** Types into the note dialog that is showing and saves. */
    private static void save(String text) {
        // Acts on the most recent dialog, so it must follow the step that opened the note dialog.
        // With no dialog shown, getLatestDialog gives null and the findViewById call fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(text);
        click(dialog.getWindow().getDecorView(), R.id.id_save);
    }

    @Test
    public void collectionTabHasAPagePerNoteActionAndAddsThroughThePopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The collection tab is the second fragment of MainActivity's manager (index 1). Its pager
        // holds 5 pages, from 文字 at index 0 to 二维码 at index 4.
        Fragment note = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(note instanceof NoteFragment);
        ViewPager pager = (ViewPager) note.getView().findViewById(R.id.id_view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("文字", pager.getAdapter().getPageTitle(0));
        assertEquals("二维码", pager.getAdapter().getPageTitle(4));

        // In this fragment the SDK's yy_back view is the add button, and clicking it shows the
        // popup of note kinds.
        click(note.getView(), yy_back);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("文字收藏", popup.getMenu().getItem(0).getTitle().toString());
        // Calls the popup's registered listener straight from the shadow with item 1. The later
        // lookup of a Note_URL row ties that item to URL notes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        idle();
        save("https://example.com");
        assertEquals("https://example.com", notes(ActionEnum.Note_URL).get(0).getValue());
    }

    @Test
    public void textNotesSaveOnlyWhatWasTyped() {
        run(ActionEnum.Note_Input);
        // An empty entry is saved into nothing, so the list for the type stays empty. Only the
        // second, non-empty entry gives a row and the success toast.
        save("");
        assertTrue(notes(ActionEnum.Note_Input).isEmpty());
        run(ActionEnum.Note_Input);
        save("买牛奶");
        assertEquals("买牛奶", notes(ActionEnum.Note_Input).get(0).getValue());
        assertEquals("添加成功！", toast());
    }

    @Test
    public void cameraAndScreenshotNotesKeepTheirImage() throws Exception {
        run(ActionEnum.Note_Camera);
        // Without the CAMERA grant the action only shows the permission toast and stores no row.
        assertEquals("您还没同意权限哦！", toast());
        assertTrue(notes(ActionEnum.Note_Camera).isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The path returned by image() for DCIM is expected back as both the value and the image
        // path of the camera note.
        String photo = image(Environment.DIRECTORY_DCIM, null);
        run(ActionEnum.Note_Camera);
        NoteBean camera = notes(ActionEnum.Note_Camera).get(0);
        assertEquals(photo, camera.getValue());
        assertEquals(photo, camera.getImgPath());

        run(ActionEnum.Note_IMG);
        NoteBean shot = notes(ActionEnum.Note_IMG).get(0);
        // A screenshot note keeps its own non-empty file under the app's files directory, not
        // under external storage.
        assertTrue(shot.getImgPath().startsWith(app.getFilesDir().getAbsolutePath()));
        assertTrue(new File(shot.getImgPath()).length() > 0);
    }

    /**
     * NATIVE graphics mode makes Robolectric bitmaps hold real pixels, which decoding the QR image
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrNotesSaveTheDecodedTextOrWarn() throws Exception {
        // A note from a readable code stores the decoded text as its value and the image path it
        // came from.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String qr = image(Environment.DIRECTORY_PICTURES, "note-qr-text");
        run(ActionEnum.Note_ZXING);
        NoteBean note = notes(ActionEnum.Note_ZXING).get(0);
        assertEquals("note-qr-text", note.getValue());
        assertEquals(qr, note.getImgPath());

        Thread.sleep(10);
        // Dates a second image, one without a code in it, ten seconds ahead so that it counts as
        // the newest in Pictures. The next scan then fails with a warning toast, and the row count
        // stays at 1.
        new File(image(Environment.DIRECTORY_PICTURES, null)).setLastModified(System.currentTimeMillis() + 10000);
        run(ActionEnum.Note_ZXING);
        assertEquals("无法识别二维码内容！", toast());
        assertEquals(1, notes(ActionEnum.Note_ZXING).size());
    }

    @Test
    public void notePageListsNewestFirstAndEditsKeepTheNote() {
        // NoteBean rows inserted directly. "n2" has the later time and an empty image path, so it
        // should come first with its image view hidden.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "Note_Input", "第一条", "", "2026-12-01 08:00"));
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n2", "Note_Input", "第二条", "", "2026-12-02 08:00"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().getWindow().getDecorView(), R.id.navigation_note);
        NoteFragment_Detail page = null;
        // Keeps the first NoteFragment_Detail among the collection fragment's child fragments. Its
        // list shows the two Note_Input rows.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (fragment instanceof NoteFragment_Detail && page == null) page = (NoteFragment_Detail) fragment;
        }
        ListView list = (ListView) page.getView().findViewById(R.id.id_listview);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("第二条", text(first, R.id.id_text));
        assertEquals(View.GONE, first.findViewById(R.id.id_img).getVisibility());

        // Row 0's view is passed, but position 1 is what picks the note. The older note, "第一条",
        // opens in the edit dialog.
        list.performItemClick(first, 1, 0);
        idle();
        assertEquals("第一条", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.id_edit)).getText().toString());
        save("第一条改");
        // Pauses and resumes the activity before reading the list. The count must still be 2,
        // because an edit replaces the text instead of adding a row.
        controller.pause().resume();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第一条改", text(list.getAdapter().getView(1, null, list), R.id.id_text));
        // The search also returns the newest row first, so index 1 is the edited note, and it
        // keeps its noteID "n1".
        assertEquals("n1", notes(ActionEnum.Note_Input).get(1).getNoteID());
    }
}
