package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();
    private DBHelper mDBHelper;

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDBHelper = DBHelper.get(context);
    }

    /**
     * Inserts, or replaces the note with the same noteID in its place.
     */
    public void add(NoteBean bean) {
        ContentValues values = new ContentValues();
        values.put("noteID", bean.getNoteID());
        values.put("type", bean.getType());
        values.put("value", bean.getValue());
        values.put("imgPath", bean.getImgPath());
        values.put("time", bean.getTime());
        DBHelper.save(mDBHelper.getWritableDatabase(), "note", "noteID", values);
    }

    /**
     * The notes of one type, newest first.
     */
    public List<NoteBean> searchByType(String type) {
        List<NoteBean> list = new ArrayList<>();
        try (Cursor c = mDBHelper.getReadableDatabase().query("note", null, "type = ?", new String[]{type}, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(new NoteBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }
}
