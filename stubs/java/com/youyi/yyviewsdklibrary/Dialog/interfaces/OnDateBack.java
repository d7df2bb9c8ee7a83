package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Stand-in for the maker's yyviewsdklibrary dialog callback (the real SDK is not served). */
public interface OnDateBack {
    void result(int year, int month, int day);
}
