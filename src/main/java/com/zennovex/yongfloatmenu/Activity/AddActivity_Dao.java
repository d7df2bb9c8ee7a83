/*
 * Lets the user create or edit a stored alarm record of type "dao" that has a name, an optional
 * square-cropped picture and a time of day. onCreate reads an "alarmID" extra, loads that record
 * if the database has it, and fills the name box, image and time radio buttons from it, falling
 * back to 07:00 and the current alarm date. A click on the image starts a chain of callbacks: an
 * action menu, a permission request, the camera or album picker, then a square crop whose bitmap
 * is saved as a JPG, with its path kept in mAlarmImg. The time buttons set mTime, and the title
 * bar's menu action calls saveMethod, which checks the input and writes the record.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBean;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.ImgUtil;
import com.zennovex.yongfloatmenu.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnTimeBack;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * Editor screen state lives in the fields below; the callbacks and saveMethod read and write them
 * directly, so the last value set before saving is what gets stored.
 */
public class AddActivity_Dao extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private RoundedImageView mIdEditImg;
    /**
     * Starts as "" so the isEmpty checks treat "no picture" and "not loaded" alike; replaced by a
     * saved JPG path after a successful crop.
     */
    private String mAlarmImg = "";
    private RadioButton mBtTime7;
    private RadioButton mBtTime9;
    private RadioButton mBtTime11;
    private RadioButton mBtTime18;
    private RadioButton mBtTimeUser;
    private static final String TAG = "AddActivity_DaKa";
    /**
     * Comes from the "alarmID" intent extra; when it is empty, saveMethod generates a new ID with
     * TimeUtils.createID() just before writing.
     */
    private String mAlarmID;
    private String mAlarmName;
    /**
     * Preset buttons store zero-padded "HH:mm" strings; the custom picker stores whatever its
     * format call produces.
     */
    private String mTime;
    private String mDate;
    /**
     * Not editable here; it is only copied from a loaded record and written back unchanged,
     * staying "" for a new record.
     */
    private String mDetail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks up views in it.
        setContentView(R.layout.activity_add_dao);

        // initView has to run before setTitle, since setTitle attaches a listener to mIdTitleBar,
        // which initView assigns.
        initView();
        setTitle();

        //初始化几个变量
        mAlarmID = getIntent().getStringExtra("alarmID");
        AlarmBean alarmBean;

        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                //查询本地数据库是否有这个ID
                alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                // If no record matches, the fields keep their initial values but mAlarmID is kept,
                // so a later save writes under the requested ID.
                if (alarmBean != null) {
                    mAlarmImg = alarmBean.getAlarmImg();
                    mAlarmName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mDetail = alarmBean.getDetail();
                }
            }

            if (!TextUtils.isEmpty(mAlarmImg)) {
                Glide.with(this).load(mAlarmImg).into(mIdEditImg);
            }
            if (!TextUtils.isEmpty(mAlarmName)) {
                mIdEditName.setText(mAlarmName);
            }
            // A new record gets 07:00 by default, so the switch below checks the 7 o'clock button
            // and saving works without a time tap.
            if (TextUtils.isEmpty(mTime)) {
                mTime = "07:00";
            }

            // Only filled when no record supplied a date; an edited record keeps its stored date.
            if (TextUtils.isEmpty(mDate)) {
                mDate = TimeUtils.getAlarmDateNow();
            }


            // Exact string match: "18:00" selects the 18 button, while a custom value such as
            // "7:30" falls to the default branch.
            switch (mTime) {
                case "07:00":
                    mBtTime7.setChecked(true);
                    break;
                case "09:00":
                    mBtTime9.setChecked(true);
                    break;
                case "11:00":
                    mBtTime11.setChecked(true);
                    break;
                case "18:00":
                    mBtTime18.setChecked(true);
                    break;
                // Any time that is not one of the four presets is shown as the label of the custom
                // button, so the user sees the stored value.
                default:
                    //自定义时间
                    mBtTimeUser.setChecked(true);
                    mBtTimeUser.setText(mTime);
                    break;
            }
        } catch (Exception e) {
            // Any exception from the lookup or view setup is only printed; the steps after it in
            // the try block are skipped and the screen stays open.
            e.printStackTrace();
        }

    }


    /**
     * Back closes the screen without saving; the menu item is the only path to saveMethod.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
                //保存
                saveMethod();
            }
        });
    }

    /**
     * Each time button and the image share this activity as click listener, and onClick tells them
     * apart by view ID.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditName = (MyEditView) findViewById(R.id.id_edit_name);
        mIdEditImg = (RoundedImageView) findViewById(R.id.id_edit_img);
        mIdEditImg.setOnClickListener(this);
        mBtTime7 = (RadioButton) findViewById(R.id.bt_time_7);
        mBtTime9 = (RadioButton) findViewById(R.id.bt_time_9);
        mBtTime11 = (RadioButton) findViewById(R.id.bt_time_11);
        mBtTime18 = (RadioButton) findViewById(R.id.bt_time_18);
        mBtTimeUser = (RadioButton) findViewById(R.id.bt_time_user);
        mBtTime7.setOnClickListener(this);
        mBtTime9.setOnClickListener(this);
        mBtTime11.setOnClickListener(this);
        mBtTime18.setOnClickListener(this);
        mBtTimeUser.setOnClickListener(this);
    }

    /**
     * The image click opens the picture flow; the time buttons only change mTime, and nothing is
     * written until saveMethod runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_img:
                //用户点击了图片
                String[] menus = {"拍照一张", "选择相册"};
                // Menu index 0 takes a photo with the camera and index 1 picks from the album;
                // both end in the same crop and save steps.
                YYSDK.getInstance().showBottomListMenu(this, "请选择一个操作", menus, new OnSelectListener() {
                    @Override
                    public void onSelect(int id, String selectStr) {
                        switch (id) {
                            case 0:
                                //相机权限
                                YYPerUtils.cameraThree(AddActivity_Dao.this, "相机权限申请目的：\n用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean ok, String msg) {
                                        // When permission is refused, nothing happens and
                                        // mAlarmImg keeps its previous value.
                                        if (ok) {
                                            //启动相机开始裁剪
                                            YYChoseSDK.getInstance(AddActivity_Dao.this).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotos, boolean isSource) {
                                                    // Only the first returned photo is cropped, using a
                                                    // square shape.
                                                    YYCutSDK.getInstance(AddActivity_Dao.this).cut(mPhotos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean ok, String msg, Bitmap bitmap) {
                                                            if (ok) {
                                                                // Each successful crop is written under a freshly
                                                                // created ID, so a new file is made per pick and
                                                                // mAlarmImg points to the latest one.
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bitmap, TimeUtils.createID());
                                                                Glide.with(AddActivity_Dao.this).load(mAlarmImg).into(mIdEditImg);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            case 1:
                                //存储权限
                                YYPerUtils.sdMIThree(AddActivity_Dao.this, "存储权限申请目的说明：选择本地图片需要申请存储权限哦", new OnPerListener() {
                                    @Override
                                    public void result(boolean ok, String msg) {
                                        // Album selection runs only after the storage permission
                                        // request reports success.
                                        if (ok) {
                                            //启动相册
                                            YYChoseSDK.getInstance(AddActivity_Dao.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotos, boolean isSource) {
                                                    // Same as the camera branch: the first selected
                                                    // photo is cropped square before it is saved.
                                                    YYCutSDK.getInstance(AddActivity_Dao.this).cut(mPhotos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean ok, String msg, Bitmap bitmap) {
                                                            if (ok) {
                                                                // The saved path replaces any earlier image, and the
                                                                // view is reloaded from that path.
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bitmap, TimeUtils.createID());
                                                                Glide.with(AddActivity_Dao.this).load(mAlarmImg).into(mIdEditImg);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });

                break;
            case R.id.bt_time_7:
                // The preset buttons store padded strings that match the case labels in onCreate,
                // so a reopened record checks the same button.
                mTime = "07:00";
                break;
            case R.id.bt_time_9:
                mTime = "09:00";
                break;
            case R.id.bt_time_11:
                mTime = "11:00";
                break;
            case R.id.bt_time_18:
                mTime = "18:00";
                break;
            case R.id.bt_time_user:
                // The chosen time comes back asynchronously; mTime stays at its old value until
                // the callback runs.
                YYSDK.getInstance().choseTime(this, "请选择时间", true, true, 0, 0, 0, new OnTimeBack() {
                    @Override
                    public void result(int hour, int minute, int second) {
                        // Hour is not padded: 7 h 5 min gives "7:05" and 18 h 0 min gives "18:00",
                        // which matches the 18 preset when the record is reopened.
                        mTime = String.format("%d:%02d", hour, minute, second);
                        // The button label shows the chosen time so the user can see what will be
                        // saved.
                        mBtTimeUser.setText(mTime);
                    }
                });
                break;
        }
    }

    private void saveMethod() {
        // The name is read from the edit box at save time, so edits made after loading win over
        // the stored name.
        mAlarmName = mIdEditName.getText();

        // An empty name stops the save with a warning and leaves the screen open.
        if (TextUtils.isEmpty(mAlarmName)) {
            ToastUtil.warning("请输入名称！");
            return;
        }

        // mTime is empty only if onCreate failed before the 07:00 default was set; in that case
        // the save stops here.
        if (TextUtils.isEmpty(mTime)) {
            ToastUtil.warning("请选择时间！");
            return;
        }


        // A new ID is generated only for new records; an edited record keeps its original ID.
        if (TextUtils.isEmpty(mAlarmID))
            mAlarmID = TimeUtils.createID();

        // Saved with type "dao" and the detail that was loaded. The image may be "" if none was
        // picked.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, mAlarmID, mAlarmName, "dao",
                mAlarmImg, mTime, mDate, mDetail));

        ToastUtil.success("保存成功！");
        // The screen closes only after the add call returns, so the caller sees the saved data on
        // return.
        finish();
    }
}
