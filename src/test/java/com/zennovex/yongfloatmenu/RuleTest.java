/*
 * Drives AddRuleActivity, which keeps lists of keywords per QR kind. Keywords are typed into the
 * MyEditView and added with bt_add. Each row of id_listview can be copied, edited or deleted.
 * yy_menu saves the lists through ZxingBeanSqlUtil under the kind's ID and closes the screen.
 * open() rebuilds the activity and resets the shared root and list fields, so add() and row() work
 * on the screen opened last.
 */
package com.zennovex.yongfloatmenu;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.zennovex.yongfloatmenu.Activity.AddRuleActivity;
import com.zennovex.yongfloatmenu.Bean.SQL.ZxingBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.youyi.yyviewsdklibrary.R.id.yy_menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RuleTest extends AppBase {
    /**
     * Set only by open(), so add() and row() must come after a call to it.
     */
    private View root;
    private ListView list;

    @Before
    public void started() {
        init();
    }

    private AddRuleActivity open(Intent intent) {
        AddRuleActivity rule = Robolectric.buildActivity(AddRuleActivity.class, intent).setup().get();
        root = rule.getWindow().getDecorView();
        list = (ListView) root.findViewById(R.id.id_listview);
        return rule;
    }

    private void add(String keyword) {
        ((MyEditView) root.findViewById(R.id.id_edit_view)).setText(keyword);
        click(root, R.id.bt_add);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void keywordsAreAddedCopiedEditedAndDeleted() {
        // An intent with only "value" opens the web-link kind (网页链接) and pre-fills the keyword
        // field with that value. The empty view shows because the list has no rows yet.
        open(new Intent().putExtra("value", "快递"));
        assertEquals("网页链接", text(root, R.id.id_name));
        assertEquals("快递", ((MyEditView) root.findViewById(R.id.id_edit_view)).getText());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_empty).getVisibility());

        // An empty keyword gives the 请输入关键词 toast and adds no row.
        add("");
        assertEquals("请输入关键词", toast());
        assertEquals(0, list.getAdapter().getCount());
        add("快递");
        add("外卖");
        // Each add clears the field, and the newest keyword takes row 0: after "快递" then "外卖", row
        // 0 is "外卖" and row 1 is "快递".
        assertEquals("", ((MyEditView) root.findViewById(R.id.id_edit_view)).getText());
        assertEquals("外卖", text(row(0), R.id.id_text));

        click(row(0), R.id.id_copy);
        assertEquals("外卖", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // Edits row 1 ("快递"). confirm() supplies the new text to the edit dialog, and the row then
        // reads "顺丰快递".
        click(row(1), R.id.id_edit);
        confirm("顺丰快递");
        assertEquals("顺丰快递", text(row(1), R.id.id_text));

        // Deleting row 0 twice empties the list, and the empty view shows again.
        click(row(0), R.id.id_del);
        assertEquals(1, list.getAdapter().getCount());
        click(row(0), R.id.id_del);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void switchingKindShowsItsStoredKeywordsAndSaveKeepsThem() {
        // The zxingID extra picks the kind, here Zxing_phone (电话号码). Saving with yy_menu finishes
        // the activity and stores "10086" only under that ID, leaving Zxing_web empty.
        AddRuleActivity rule = open(new Intent().putExtra("zxingID", "Zxing_phone"));
        assertEquals("电话号码", text(root, R.id.id_name));
        add("10086");
        click(root, yy_menu);
        assertTrue(rule.isFinishing());
        assertEquals("10086", ZxingBeanSqlUtil.getInstance().searchByID("Zxing_phone").getActionList().get(0).getKeyword());
        assertTrue(ZxingBeanSqlUtil.getInstance().searchByID("Zxing_web").getActionList().isEmpty());

        open(new Intent());
        // With no extras the screen starts on the first kind. The chooser lists 3 kinds and marks
        // only the current one with id_chose.
        click(root, R.id.id_edit);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView kinds = (ListView) chooser.findViewById(R.id.id_listview);
        assertEquals(3, kinds.getAdapter().getCount());
        assertEquals(View.VISIBLE, kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.id_chose).getVisibility());
        assertEquals(View.GONE, kinds.getAdapter().getView(2, null, kinds).findViewById(R.id.id_chose).getVisibility());
        // Clicking the third kind closes the chooser and switches to 电话号码. The saved "10086" is
        // loaded back into the list, and the empty view is hidden.
        kinds.getAdapter().getView(2, null, kinds).performClick();
        idle();
        assertFalse(chooser.isShowing());
        assertEquals("电话号码", text(root, R.id.id_name));
        assertEquals("10086", text(row(0), R.id.id_text));
        assertEquals(View.GONE, root.findViewById(R.id.id_empty).getVisibility());
    }
}
