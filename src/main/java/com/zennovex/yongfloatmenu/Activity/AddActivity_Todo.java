package com.zennovex.yongfloatmenu.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBack;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

public class AddActivity_Todo extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddActivity_DaKa";


    private TitleBarView mIdTitleBar;
    private RoundedImageView mIdEditImg;
    private TextView mIdDate;
    private EditText mIdEditContent;
    /**
     * Empty for a new entry; it is set from the intent extra, or generated in saveMethod just
     * before the first save.
     */
    private String mAlarmID;
    private String mAlarmName;
    /**
     * Path of the saved, cropped picture. It starts empty, so a new entry without a picture is
     * saved with an empty path rather than null, unless a loaded bean supplies null.
     */
    private String mAlarmImg = "";
    /**
     * No control on this screen changes the time, so a saved entry keeps its loaded time or the
     * "07:00" default.
     */
    private String mTime;
    private String mDate;
    /**
     * Carried over from the loaded bean and written back unchanged, because this screen has no
     * field for it.
     */
    private String mDetail = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_todo);
        // initView has to run first, because setTitle and the loading below use the views it looks
        // up.
        initView();
        setTitle();
        mAlarmID = getIntent().getStringExtra("alarmID");
        // Everything after this point shares one try. An exception while loading therefore skips
        // the remaining defaults and can leave mTime or mDate null.
        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                if (alarmBean != null) {
                    mAlarmImg = alarmBean.getAlarmImg();
                    mAlarmName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mDetail = alarmBean.getDetail();
                }
            }


            // Runs for both new and loaded entries; for a new entry the image path is still empty,
            // so nothing is loaded.
            if (!TextUtils.isEmpty(mAlarmImg)) {
                Glide.with(AddActivity_Todo.this).load(mAlarmImg).into(mIdEditImg);
            }

            if (!TextUtils.isEmpty(mAlarmName)) {
                mIdEditContent.setText(mAlarmName);
            }

            if (TextUtils.isEmpty(mTime)) {
                mTime = "07:00";
            }

            //设置日期
            if (TextUtils.isEmpty(mDate)) {
                // mDate is normally filled here, so the empty-date check in saveMethod mainly
                // guards against loading having thrown before this line.
                mDate = TimeUtils.getAlarmDateNow();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes the screen without saving; the menu button is the only path to saveMethod.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                saveMethod();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditImg = (RoundedImageView) findViewById(R.id.id_edit_img);
        mIdEditImg.setOnClickListener(this);
        mIdDate = (TextView) findViewById(R.id.id_date);
        mIdDate.setOnClickListener(this);
        mIdEditContent = (EditText) findViewById(R.id.id_edit_content);
    }

    @Override
    public void onClick(View v) {
        // Two clickable views are handled: the picture opens a source picker, and the date label
        // opens a date dialog.
        switch (v.getId()) {
            case R.id.id_edit_img:
                String[] itemList = new String[]{"拍照一张", "选择相册"};
                // Index 0 of the bottom menu is the camera and index 1 is the album. Each branch
                // first asks for the matching permission and goes on only when isAll reports that
                // every requested permission was granted.
                YYSDK.getInstance().showBottomListMenu(this, "请选择一个操作", itemList, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String itemValue) {
                        switch (index) {
                            case 0:
                                //拍照
                                YYPerUtils.cameraThree(AddActivity_Todo.this, "相机权限申请目的：\n用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean isAll, String des) {
                                        if (isAll) {
                                            YYChoseSDK.getInstance(AddActivity_Todo.this).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotoList, boolean original) {
                                                    // Only the first returned photo is used, and it is
                                                    // cropped to a square before being kept.
                                                    YYCutSDK.getInstance(AddActivity_Todo.this).cut(mPhotoList.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean isOK, String des, Bitmap bm) {
                                                            if (isOK) {
                                                                //保存图片到手机
                                                                String filePath = TimeUtils.createID();
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bm, filePath);
                                                                Glide.with(AddActivity_Todo.this).load(mAlarmImg).into(mIdEditImg);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            case 1:
                                //相册选择
                                YYPerUtils.sdMIThree(AddActivity_Todo.this, "存储权限申请目的说明：选择本地图片需要申请存储权限哦", new OnPerListener() {
                                    @Override
                                    public void result(boolean isAll, String des) {
                                        if (isAll) {
                                            YYChoseSDK.getInstance(AddActivity_Todo.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotoList, boolean original) {
                                                    // Same crop, save and show sequence as the camera
                                                    // branch, so both sources end in the same mAlarmImg
                                                    // field.
                                                    YYCutSDK.getInstance(AddActivity_Todo.this).cut(mPhotoList.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean isOK, String des, Bitmap bm) {
                                                            if (isOK) {
                                                                //保存图片到手机
                                                                String filePath = TimeUtils.createID();
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bm, filePath);
                                                                Glide.with(AddActivity_Todo.this).load(mAlarmImg).into(mIdEditImg);
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onCancel() {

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
            case R.id.id_date:
                // The zeros are passed to the date dialog as they stand; only the returned year,
                // month and day are used.
                YYSDK.getInstance().choseDate(this, true, true, 0, 0, 0, new OnDateBack() {
                    @Override
                    public void result(int year, int month, int day) {
                        // Month and day are zero-padded to two digits between the format's unit
                        // characters, so month 3 and day 5 are written as 03 and 05.
                        mDate = String.format("%d年%02d月%02d日", year, month, day);
                        mIdDate.setText(mDate);
                    }
                });
                break;
        }
    }

    /**
     * 保存待办
     */
    private void saveMethod() {
        // The text is read from the field at save time, so an edited name replaces the one loaded
        // in onCreate.
        mAlarmName = mIdEditContent.getText().toString();
        if (TextUtils.isEmpty(mAlarmName)) {
            ToastUtil.warning("请输入待办内容！");
            return;
        }
        if (TextUtils.isEmpty(mDate)) {
            ToastUtil.warning("请选择日期！");
            return;
        }
        // A loaded entry keeps its ID, so the saved bean carries the same alarm ID it was loaded
        // with; a new entry gets a fresh ID here.
        if (TextUtils.isEmpty(mAlarmID)) {
            //说明是新增的   //插入数据！
            mAlarmID = TimeUtils.createID();
        }
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, mAlarmID, mAlarmName, "todo", mAlarmImg, mTime, mDate, mDetail));

        ToastUtil.success("保存成功！");
        // The screen closes only after the add; a failed validation returns early and keeps the
        // screen open.
        finish();
    }


}
