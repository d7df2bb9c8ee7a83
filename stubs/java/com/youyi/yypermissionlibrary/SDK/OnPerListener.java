package com.youyi.yypermissionlibrary.SDK;

/** Stand-in for the maker's yypermissionlibrary callback (not served). */
public interface OnPerListener {
    void result(boolean granted, String msg);
}
