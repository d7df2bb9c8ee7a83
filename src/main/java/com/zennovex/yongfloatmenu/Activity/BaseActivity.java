package com.zennovex.yongfloatmenu.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennovex.yongfloatmenu.AD.MyApp;

/**
 * The base of every screen: each one is handed to MyApp until it is destroyed, so that
 * MyApp.exit() reaches it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
