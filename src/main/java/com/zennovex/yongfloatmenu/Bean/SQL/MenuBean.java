package com.zennovex.yongfloatmenu.Bean.SQL;

import java.util.List;

/**
 * A menu of binds: the global one (menuID "GlobalID") or one app's, whose menuID is its package name.
 */
public class MenuBean {
    private String menuID;
    private String menuName;
    private String appName;
    private String packName;
    private List<BindBean> bindList;

    public MenuBean(String menuID, String menuName, String appName, String packName, List<BindBean> bindList) {
        this.menuID = menuID;
        this.menuName = menuName;
        this.appName = appName;
        this.packName = packName;
        this.bindList = bindList;
    }

    public String getMenuID() {
        return menuID;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackName() {
        return packName;
    }

    public List<BindBean> getBindList() {
        return bindList;
    }

    public void setBindList(List<BindBean> bindList) {
        this.bindList = bindList;
    }
}
