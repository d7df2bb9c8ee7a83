/*
 * Edits the settings of the floating pointer overlay: movement mode, transparency, size,
 * vibration, hide delay, and a live wallpaper switch. Each change is stored through DataUtil at
 * once and the overlay is refreshed, with updaMouse for transparency and a hide-then-show for mode
 * and size. While the screen is open the overlay is shown even if the user has it off, and both
 * the back button and onDestroy hide it again under the same check. Without overlay permission the
 * screen requests it and closes. onResume loads the stored values into the controls.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.zennovex.yongfloatmenu.Base.LiveWallpaperService;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.DataUtil;
import com.zennovex.yongfloatmenu.Util.EditDialogUtil;
import com.zennovex.yongfloatmenu.Util.MathUtils;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.IOException;

public class FloatSettingActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    MyNameDetailView mIdSave;
    RadioButton mModeMove;
    RadioButton mModeStop;
    RadioButton mModeSide;
    SeekBar mIdSeekbarAlpha;
    SeekBar mIdSeekbarWidth;
    MyNameDetailView mIdVibraryLayout;
    MyNameDetailView mIdHideTimeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_setting);

        initView();
        // init wires only the title bar's back action, which hides the preview overlay before
        // finishing.
        init();

        //悬浮
        if (YYPerUtils.hasOp()) {
            // If the user has the float turned off, it is shown while this screen is open so
            // changes can be previewed. onDestroy hides it again under the same check.
            if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
                MyApp.getInstance().showFloat(true);
            }
            setSeekBar();
        } else {
            YYPerUtils.openOp();
            // finish() does not end onCreate early. The mIdSave listener below is still set, but
            // setSeekBar is skipped.
            finish();
        }


        mIdSave.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean check) {
                // Checking the switch first asks for the permission through YYPerUtils.sd. If it
                // is refused, the switch is turned back off so it matches the real state.
                if (check) {
                    YYPerUtils.sd(new OnPerListener() {
                        @Override
                        public void result(boolean hasPer, String msg) {
                            if (hasPer) {
                                openSafe();
                            } else {
                                mIdSave.setChecked(false);
                            }
                        }
                    });
                } else {
                    // Unchecking clears the wallpaper through WallpaperManager, which restores the
                    // system default rather than any earlier wallpaper.
                    stopSafe();
                }
            }
        });
    }

    private void openSafe() {
        try {
            // Opens the system live wallpaper screen with LiveWallpaperService preselected. The
            // user still has to confirm there, and onResume reads the result back. A failure to
            // start it is only logged.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, LiveWallpaperService.class));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void stopSafe() {
        try {
            WallpaperManager wpm = WallpaperManager.getInstance(MyApp.getContext());
            wpm.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // Uses the same check as onDestroy: the overlay is hidden only if the user setting
                // says it should not be shown.
                if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
                    MyApp.getInstance().showFloat(false);
                }
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    private void setSeekBar() {
        mIdVibraryLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean check) {
                // Stored as a flag only; no overlay refresh is done.
                DataUtil.setMouseVibrary(MyApp.getContext(), check);
            }
        });
        mIdHideTimeLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                EditDialogUtil.getInstance().edit(FloatSettingActivity.this,
                        InputType.TYPE_CLASS_NUMBER, "延时消失时间", "", "请输入",
                        DataUtil.getMouseDelayTime(MyApp.getContext()) + "", new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String input) {
                                // The dialog's input type allows numbers only, and
                                // MathUtils.parseInt converts the text. The title then shows the
                                // stored value read back, in milliseconds.
                                DataUtil.setMouseDelayTime(MyApp.getContext(), MathUtils.parseInt(input));
                                mIdHideTimeLayout.setTitle("延时消失时间：" + DataUtil.getMouseDelayTime(MyApp.getContext()) + "毫秒");
                            }
                        }, false);
                //刷新悬浮
                MyApp.getInstance().updaMouse();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdSeekbarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so the setProgress calls in onResume also land here and
                // store the value just read.
                DataUtil.setMouseAlpah(MyApp.getContext(), progress);
                //刷新悬浮
                MyApp.getInstance().updaMouse();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdSeekbarWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                DataUtil.setMouseSize(MyApp.getContext(), progress);
                //刷新悬浮
                MyApp.getInstance().showFloat(false);
                MyApp.getInstance().showFloat(true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch state comes from whether the active live wallpaper belongs to this package.
        // It therefore reflects what the user chose on the system screen opened by openSafe.
        mIdSave.setChecked(isLiveWallpaperRunning(MyApp.getContext(), MyApp.getContext().getPackageName()));
        //显示状态
        switch (DataUtil.getMouseModel(MyApp.getContext())) {
            case 0://移动
                mModeMove.setChecked(true);
                break;
            case 1://固定
                mModeStop.setChecked(true);
                break;
            case 2://贴边
                mModeSide.setChecked(true);
                break;
        }

        mIdSeekbarAlpha.setProgress(DataUtil.getMouseAlpah(MyApp.getContext()));
        mIdSeekbarWidth.setProgress(DataUtil.getMouseSize(MyApp.getContext()));
        mIdVibraryLayout.setChecked(DataUtil.getMouseVibrary(MyApp.getContext()));
        mIdHideTimeLayout.setTitle("延时消失时间：" + DataUtil.getMouseDelayTime(MyApp.getContext()) + "毫秒");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the preview overlay shown in onCreate. When the user has the overlay turned on, it
        // stays.
        if (!DataUtil.getShowMouseFloat(MyApp.getContext())) {
            MyApp.getInstance().showFloat(false);
        }
    }


    /**
     * packageName is compared with the live wallpaper's package name, so any live wallpaper from
     * that package counts. Returns false when no live wallpaper is set or the lookup throws.
     */
    public boolean isLiveWallpaperRunning(Context context, String packageName) {
        try {
            WallpaperManager mWallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo mWallpaperInfo = mWallpaperManager.getWallpaperInfo();
            if (mWallpaperInfo != null) {
                String wallpaperPackName = mWallpaperInfo.getPackageName();
                Log.d("BaseSettingActivity00=", wallpaperPackName);
                return wallpaperPackName.equals(packageName);
            } else {
                Log.d("BaseSettingActivity00=", "空");
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("BaseSettingActivity00=", e.getMessage());
            return false;
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSave = (MyNameDetailView) findViewById(R.id.id_save);
        mModeMove = (RadioButton) findViewById(R.id.mode_move);
        mModeStop = (RadioButton) findViewById(R.id.mode_stop);
        mModeSide = (RadioButton) findViewById(R.id.mode_side);
        mIdSeekbarAlpha = (SeekBar) findViewById(R.id.id_seekbar_alpha);
        mIdSeekbarWidth = (SeekBar) findViewById(R.id.id_seekbar_width);
        mIdVibraryLayout = (MyNameDetailView) findViewById(R.id.id_vibrary_layout);
        mIdHideTimeLayout = (MyNameDetailView) findViewById(R.id.id_hide_time_layout);

        mModeMove.setOnClickListener(this);
        mModeStop.setOnClickListener(this);
        mModeSide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stores the mode for the clicked radio button. The overlay is then recreated so the new
        // mode takes effect.
        switch (v.getId()) {
            case R.id.mode_move://移动
                DataUtil.setMouseModel(MyApp.getContext(), 0);
                break;
            case R.id.mode_stop://固定
                DataUtil.setMouseModel(MyApp.getContext(), 1);
                break;
            case R.id.mode_side://贴边
                DataUtil.setMouseModel(MyApp.getContext(), 2);
                break;
        }
        //刷新悬浮
        MyApp.getInstance().showFloat(false);
        MyApp.getInstance().showFloat(true);
    }
}
