package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ZxingBeanSqlUtil {
    private static final ZxingBeanSqlUtil ourInstance = new ZxingBeanSqlUtil();
    private DBHelper mDBHelper;

    public static ZxingBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDBHelper = DBHelper.get(context);
    }

    static ContentValues values(ZxingBean bean) {
        ContentValues values = new ContentValues();
        values.put("zxingID", bean.getZxingID());
        values.put("actionName", bean.getActionName());
        values.put("actionList", DBHelper.GSON.toJson(bean.getActionList()));
        return values;
    }

    /**
     * Inserts, or replaces the rule with the same zxingID in its place.
     */
    public void add(ZxingBean bean) {
        DBHelper.save(mDBHelper.getWritableDatabase(), "zxing", "zxingID", values(bean));
    }

    /**
     * Null when no rule has this ID.
     */
    public ZxingBean searchByID(String zxingID) {
        List<ZxingBean> list = search("zxingID = ?", new String[]{zxingID});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ZxingBean> searchAll() {
        return search(null, null);
    }

    private List<ZxingBean> search(String where, String[] args) {
        List<ZxingBean> list = new ArrayList<>();
        try (Cursor c = mDBHelper.getReadableDatabase().query("zxing", null, where, args, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new ZxingBean(c.getString(1), c.getString(2),
                        DBHelper.fromJson(c.getString(3), new TypeToken<List<RegexBean>>() {})));
            }
        }
        return list;
    }
}
