package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennovex.yongfloatmenu.ZxingCore.ZxingEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database. The global menu and one keyword rule per ZxingEnum kind are written
 * when the tables are made. List fields are stored as JSON text.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper sInstance;
    static final Gson GSON = new Gson();

    private DBHelper(Context context) {
        super(context.getApplicationContext(), "yongfloatmenu.db", null, 1);
    }

    public static synchronized DBHelper get(Context context) {
        if (sInstance == null) {
            sInstance = new DBHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT, alarmID TEXT UNIQUE, alarmName TEXT, alarmType TEXT, alarmImg TEXT, alarmTime TEXT, alarmDate TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE menu (_id INTEGER PRIMARY KEY AUTOINCREMENT, menuID TEXT UNIQUE, menuName TEXT, appName TEXT, packName TEXT, bindList TEXT)");
        db.execSQL("CREATE TABLE note (_id INTEGER PRIMARY KEY AUTOINCREMENT, noteID TEXT UNIQUE, type TEXT, value TEXT, imgPath TEXT, time TEXT)");
        db.execSQL("CREATE TABLE zxing (_id INTEGER PRIMARY KEY AUTOINCREMENT, zxingID TEXT UNIQUE, actionName TEXT, actionList TEXT)");
        save(db, "menu", "menuID", MenuBeanSqlUtil.values(new MenuBean("GlobalID", "全局菜单", "全局", "", new ArrayList<BindBean>())));
        for (ZxingEnum zxingEnum : ZxingEnum.values()) {
            save(db, "zxing", "zxingID", ZxingBeanSqlUtil.values(new ZxingBean(zxingEnum.toString(), zxingEnum.getActionName(), new ArrayList<RegexBean>())));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Replaces the row whose key column holds the same value, in place, or adds it at the end (always without a key). */
    static void save(SQLiteDatabase db, String table, String key, ContentValues values) {
        if (values.getAsString(key) == null || db.update(table, values, key + " = ?", new String[]{values.getAsString(key)}) == 0) {
            db.insert(table, null, values);
        }
    }

    static <T> List<T> fromJson(String json, TypeToken<List<T>> type) {
        List<T> list = json == null ? null : GSON.<List<T>>fromJson(json, type.getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
