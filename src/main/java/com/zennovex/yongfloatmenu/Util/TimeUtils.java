package com.zennovex.yongfloatmenu.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long sLastID;

    /**
     * The current time in ms as text; a second call in the same ms gets the next number.
     */
    public static synchronized String createID() {
        sLastID = Math.max(System.currentTimeMillis(), sLastID + 1);
        return String.valueOf(sLastID);
    }

    public static String getDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String getAlarmDateNow() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * The time left until the next alarmTime ("H:mm" or "HH:mm"), later today or else tomorrow.
     */
    public static String getDaoTimeString(String alarmTime) {
        String[] hm = alarmTime.split(":");
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
        next.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (!next.after(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        long seconds = (next.getTimeInMillis() - now.getTimeInMillis() + 999) / 1000;
        return String.format(Locale.CHINA, "%d小时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
