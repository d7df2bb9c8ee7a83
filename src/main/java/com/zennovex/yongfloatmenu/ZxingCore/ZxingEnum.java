/*
 * Each constant pairs a display label with a drawable resource id, read through the two getters.
 * Both fields are final and set only by the constructor.
 */
package com.zennovex.yongfloatmenu.ZxingCore;

import com.zennovex.yongfloatmenu.R;

/**
 * The kinds of scan result a keyword rule can point at.
 */
public enum ZxingEnum {
    Zxing_web("网页链接", R.drawable.zxing_web),
    Zxing_text("文本内容", R.drawable.zxing_text),
    Zxing_phone("电话号码", R.drawable.zxing_phone);

    private final String actionName;
    private final int actionImg;

    ZxingEnum(String actionName, int actionImg) {
        this.actionName = actionName;
        this.actionImg = actionImg;
    }

    public String getActionName() {
        return actionName;
    }

    public int getActionImg() {
        return actionImg;
    }
}
