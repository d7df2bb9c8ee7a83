package com.zennovex.yongfloatmenu.Bean.SQL;

/**
 * One entry of a menu: the action (an ActionEnum name) and the value it reads.
 */
public class BindBean {
    private String type;
    private String value;

    public BindBean(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
