/*
 * Shows the user help layout under a title bar whose back button closes the screen; the menu and
 * title clicks do nothing.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.os.Bundle;
import android.view.View;

import com.zennovex.yongfloatmenu.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class MouseHelpActivity extends BaseActivity {

    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);

        // initView must run before the listener is set, because it assigns mIdTitleBar from the
        // layout.
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {//点击菜单

            }

            @Override
            public void onTitleClick(View view) {//点击标题

            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }
}
