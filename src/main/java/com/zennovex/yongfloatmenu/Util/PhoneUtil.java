/*
 * Returns a device identifier string: the telephony device id when one can be read, otherwise
 * Settings.Secure's ANDROID_ID.
 */
package com.zennovex.yongfloatmenu.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtil {
    /**
     * The device id where the system allows it, else ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // getDeviceId can throw a SecurityException when the phone-state permission is missing.
        // Both that exception and an empty id fall through to ANDROID_ID.
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(id)) return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
