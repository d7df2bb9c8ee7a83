package com.zennovex.yongfloatmenu.Bean.SQL;

import java.util.List;

/**
 * The keyword rule of one kind of scan result; zxingID is the ZxingEnum constant's name.
 */
public class ZxingBean {
    private String zxingID;
    private String actionName;
    private List<RegexBean> actionList;

    public ZxingBean(String zxingID, String actionName, List<RegexBean> actionList) {
        this.zxingID = zxingID;
        this.actionName = actionName;
        this.actionList = actionList;
    }

    public String getZxingID() {
        return zxingID;
    }

    public String getActionName() {
        return actionName;
    }

    public List<RegexBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<RegexBean> actionList) {
        this.actionList = actionList;
    }
}
