package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MenuBeanSqlUtil {
    private static final MenuBeanSqlUtil ourInstance = new MenuBeanSqlUtil();
    private DBHelper mDBHelper;

    public static MenuBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDBHelper = DBHelper.get(context);
    }

    static ContentValues values(MenuBean bean) {
        ContentValues values = new ContentValues();
        values.put("menuID", bean.getMenuID());
        values.put("menuName", bean.getMenuName());
        values.put("appName", bean.getAppName());
        values.put("packName", bean.getPackName());
        values.put("bindList", DBHelper.GSON.toJson(bean.getBindList()));
        return values;
    }

    /**
     * Inserts, or replaces the menu with the same menuID in its place.
     */
    public void add(MenuBean bean) {
        DBHelper.save(mDBHelper.getWritableDatabase(), "menu", "menuID", values(bean));
    }

    public void delByID(String menuID) {
        mDBHelper.getWritableDatabase().delete("menu", "menuID = ?", new String[]{menuID});
    }

    /**
     * Null when no menu has this ID.
     */
    public MenuBean searchByID(String menuID) {
        List<MenuBean> list = search("menuID = ?", new String[]{menuID});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * In the order they were added, so the global menu comes first.
     */
    public List<MenuBean> searchAll() {
        return search(null, null);
    }

    private List<MenuBean> search(String where, String[] args) {
        List<MenuBean> list = new ArrayList<>();
        try (Cursor c = mDBHelper.getReadableDatabase().query("menu", null, where, args, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new MenuBean(c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        DBHelper.fromJson(c.getString(5), new TypeToken<List<BindBean>>() {})));
            }
        }
        return list;
    }
}
