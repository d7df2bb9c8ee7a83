package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class AlarmBeanSqlUtil {
    private static final AlarmBeanSqlUtil ourInstance = new AlarmBeanSqlUtil();
    private DBHelper mDBHelper;

    public static AlarmBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDBHelper = DBHelper.get(context);
    }

    /**
     * Inserts, or replaces the alarm with the same alarmID.
     */
    public void add(AlarmBean bean) {
        ContentValues values = new ContentValues();
        values.put("alarmID", bean.getAlarmID());
        values.put("alarmName", bean.getAlarmName());
        values.put("alarmType", bean.getAlarmType());
        values.put("alarmImg", bean.getAlarmImg());
        values.put("alarmTime", bean.getAlarmTime());
        values.put("alarmDate", bean.getAlarmDate());
        values.put("detail", bean.getDetail());
        DBHelper.save(mDBHelper.getWritableDatabase(), "alarm", "alarmID", values);
    }

    /**
     * Null when no alarm has this ID.
     */
    public AlarmBean searchByID(String alarmID) {
        try (Cursor c = mDBHelper.getReadableDatabase().query("alarm", null, "alarmID = ?", new String[]{alarmID}, null, null, null)) {
            if (!c.moveToFirst()) return null;
            return new AlarmBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7));
        }
    }
}
