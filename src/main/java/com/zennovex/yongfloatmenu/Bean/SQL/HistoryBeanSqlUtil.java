package com.zennovex.yongfloatmenu.Bean.SQL;

import android.content.Context;

public class HistoryBeanSqlUtil {
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();
    private DBHelper mDBHelper;

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDBHelper = DBHelper.get(context);
    }
}
