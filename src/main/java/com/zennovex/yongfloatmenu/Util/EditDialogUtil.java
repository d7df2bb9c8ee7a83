/*
 * Shows an AlertDialog wrapped around a single EditText that is prefilled with the current value,
 * and passes the confirmed text to an EditMethod callback. The instance holds no state; the
 * singleton only gives callers one access point.
 */
package com.zennovex.yongfloatmenu.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * A dialog that edits one value.
 */
public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public interface EditMethod {
        void edit(String value);
    }

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * Empty input is refused with a warning unless canEmpty.
     */
    public void edit(Context context, int inputType, String title, String tip, String hint, String value,
                     final EditMethod method, final boolean canEmpty) {
        final EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        // An empty tip becomes a null message, so no blank message area is shown. The negative
        // button has no listener and only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(TextUtils.isEmpty(tip) ? null : tip).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();
                        // The dialog closes on its own once a button is pressed. Refused empty
                        // input therefore leaves only the warning, and the callback is not called.
                        if (TextUtils.isEmpty(text) && !canEmpty) {
                            ToastUtil.warning("内容不能为空！");
                            return;
                        }
                        method.edit(text);
                    }
                }).show();
    }
}
