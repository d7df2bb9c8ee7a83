/*
 * Shows whether the app holds three permissions and sends the user to the matching system screen
 * for any that are missing. The three are popping windows from the background, drawing over other
 * apps, and app usage access. Status is re-read in onResume, so a row updates after the user
 * grants a permission in settings and comes back.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.os.Bundle;
import android.view.View;

import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyPerssionView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BasePerActivity extends BaseActivity {

    MyPerssionView mIdPerBgop;
    MyPerssionView mIdPerFloat;
    MyPerssionView mIdPerUse;
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_per);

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

        // Listeners are set once here, while the YES/NO state they check is refreshed on each
        // resume.
        setPer();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermiss();
    }

    private void setPer() {
        mIdPerBgop.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                // Rows already showing YES do nothing on click.
                if (showType == MyPerssionView.ShowType.NO) {
                    // This permission has no direct request call here, so the dialog lists the
                    // steps. Only on confirm does it open the app's settings page by package name.
                    LayoutDialogUtil.showSureDialog(BasePerActivity.this, "温馨提示", "步骤：\n打开【应用管理】\n打开【应用权限】\n找到【允许后台弹出窗口】\n打开此权限即可" + "\n\n", true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isOk) {
                            if (isOk) {
                                //去设置页面
                                YYPerUtils.gotoSettingByPackName(MyApp.getContext(), MyApp.getContext().getPackageName());
                            }
                        }
                    });
                }
            }
        });
        mIdPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                if (showType == MyPerssionView.ShowType.NO) {
                    // Overlay permission goes straight to its system screen without a dialog.
                    YYPerUtils.openOp();
                }
            }
        });
        mIdPerUse.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                if (showType == MyPerssionView.ShowType.NO) {
                    YYPerUtils.openAPPUse(MyApp.getContext());
                }
            }
        });
    }

    private void checkPermiss() {
        // Each row is set from a fresh check rather than a stored flag, so a permission revoked
        // outside the app also shows as NO on return.
        if (YYPerUtils.hasBgOp()) {
            mIdPerBgop.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerBgop.showType(MyPerssionView.ShowType.NO);
        }
        if (YYPerUtils.hasOp()) {
            mIdPerFloat.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerFloat.showType(MyPerssionView.ShowType.NO);
        }
        if (YYPerUtils.hasAPPUse(MyApp.getContext())) {
            mIdPerUse.showType(MyPerssionView.ShowType.YES);
        } else {
            mIdPerUse.showType(MyPerssionView.ShowType.NO);
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPerUse = (MyPerssionView) findViewById(R.id.id_per_use);
        mIdPerFloat = (MyPerssionView) findViewById(R.id.id_per_float);
        mIdPerBgop = (MyPerssionView) findViewById(R.id.id_per_bgop);
    }
}
