/*
 * Callback that reports a boolean outcome together with a result string.
 */
package com.zennovex.yongfloatmenu.AD;

public interface OnBasicListener {
    void result(boolean b, String result);
}
