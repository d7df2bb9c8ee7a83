package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TimePicker;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;

import java.util.Calendar;

/**
 * Stand-in for the maker's yyviewsdklibrary (not served): its dialogs, popups and toasts, built on
 * the platform's AlertDialog, pickers, PopupMenu and Toast.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context sContext;

    public enum YToastEnum {success, warning, err}

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void toast(YToastEnum type, String msg) {
        if (sContext != null) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A list of choices; the listener gets the index and the text of the one tapped. */
    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    public void choseTime(Context context, String title, boolean b1, boolean b2, int hour, int minute, int second, final OnTimeBack back) {
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                back.result(h, m, 0);
            }
        }, hour, minute, true);
        dialog.setTitle(title);
        dialog.show();
    }

    /** Zero for year, month or day means today's; the month given back is 1-based. */
    public void choseDate(Context context, boolean b1, boolean b2, int year, int month, int day, final OnDateBack back) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                back.result(y, m + 1, d);
            }
        }, year > 0 ? year : now.get(Calendar.YEAR), month > 0 ? month - 1 : now.get(Calendar.MONTH),
                day > 0 ? day : now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showEdit(Context context, String title, String hint, String value, final OnInputConfirmListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(value);
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(editText.getText().toString());
                    }
                }).show();
    }

    /** A popup under the anchor; the item ids are the indexes in items. Icons are not drawn. */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), items[item.getItemId()]);
                return true;
            }
        });
        popupMenu.show();
    }
}
