package com.youyi.yyhttplibrary.Core;

import android.content.Context;

/**
 * Plain stand-in for the maker's server client (not served, and its server is not rebuilt): it keeps
 * what init hands it and talks to no server.
 */
public class YYHttpSDK {
    private static final YYHttpSDK INSTANCE = new YYHttpSDK();
    private Context mContext;
    private String mVersion;
    private String mDeviceID;

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String version, String deviceID) {
        mContext = context;
        mVersion = version;
        mDeviceID = deviceID;
    }
}
