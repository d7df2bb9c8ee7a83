package com.zennovex.yongfloatmenu.Bean.SQL;

/**
 * One alarm of the alarm screens: type "dao" (countdown), "img" or "todo".
 */
public class AlarmBean {
    private Long id;
    private String alarmID;
    private String alarmName;
    private String alarmType;
    private String alarmImg;
    private String alarmTime;
    private String alarmDate;
    private String detail;

    public AlarmBean(Long id, String alarmID, String alarmName, String alarmType, String alarmImg, String alarmTime, String alarmDate, String detail) {
        this.id = id;
        this.alarmID = alarmID;
        this.alarmName = alarmName;
        this.alarmType = alarmType;
        this.alarmImg = alarmImg;
        this.alarmTime = alarmTime;
        this.alarmDate = alarmDate;
        this.detail = detail;
    }

    public String getAlarmID() {
        return alarmID;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getAlarmImg() {
        return alarmImg;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public String getDetail() {
        return detail;
    }
}
