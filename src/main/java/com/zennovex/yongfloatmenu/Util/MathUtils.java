package com.zennovex.yongfloatmenu.Util;

public class MathUtils {
    /**
     * 0 when the text is not a whole number.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
