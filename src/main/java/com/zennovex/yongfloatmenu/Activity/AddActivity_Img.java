/*
 * Lets the user create or edit a stored alarm record of type "img" whose only editable part is a
 * picture. onCreate reads the "alarmID" extra, loads the matching record to recover its image
 * path, name, time, date and detail, and shows either the stored image or the addimg placeholder.
 * Tapping the image runs the same menu, permission, picker and square-crop chain as the "dao"
 * editor, storing the saved JPG path in mAlarmImg. The title bar's menu action calls saveMethod,
 * which requires an image and writes the record with the other fields passed through as loaded.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

/**
 * One image view and the title bar make up the whole UI; every other field is loaded data written
 * back as it is.
 */
public class AddActivity_Img extends BaseActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private RoundedImageView mIdEditImg;
    /**
     * Starts as "" so saveMethod can tell that no picture has been chosen yet.
     */
    private String mAlarmImg = "";
    private static final String TAG = "AddActivity_DaKa";
    /**
     * Taken from the "alarmID" extra and passed to the record as is; unlike the "dao" editor, no
     * new ID is generated here.
     */
    private String mAlarmID;
    /**
     * Name, time and date are set only from a loaded record; for a new record they stay null when
     * saved.
     */
    private String mAlarmName;
    private String mTime;
    private String mDate;
    /**
     * Starts as "" and is replaced only by a loaded record's detail.
     */
    private String mDetail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so the views it looks up exist.
        setContentView(R.layout.activity_add_img);

        // setTitle uses mIdTitleBar, so initView must assign it first.
        initView();
        setTitle();

        //初始化几个变量
        mAlarmID = getIntent().getStringExtra("alarmID");
        AlarmBean alarmBean;
        try {
            if (!TextUtils.isEmpty(mAlarmID)) {
                //查询本地数据库是否有这个ID
                alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(mAlarmID);
                // With no matching record the fields keep their defaults, so the screen behaves
                // like a new entry.
                if (alarmBean != null) {
                    mAlarmImg = alarmBean.getAlarmImg();
                    mAlarmName = alarmBean.getAlarmName();
                    mTime = alarmBean.getAlarmTime();
                    mDate = alarmBean.getAlarmDate();
                    mDetail = alarmBean.getDetail();
                }
            }

            // A stored path is shown; otherwise the placeholder drawable tells the user to tap and
            // add a picture.
            if (!TextUtils.isEmpty(mAlarmImg)) {
                Glide.with(this).load(mAlarmImg).into(mIdEditImg);
            } else {
                Glide.with(this).load(R.drawable.addimg).into(mIdEditImg);
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the screen stays open with whatever was loaded
            // before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Back leaves without saving; only the menu action writes to the database.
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
     * Only the image view takes clicks; there are no time buttons on this screen.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditImg = (RoundedImageView) findViewById(R.id.id_edit_img);
        mIdEditImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_edit_img:
                //用户点击了图片
                String[] menus = {"拍照一张", "选择相册"};
                // Index 0 leads to the camera and index 1 to the album; other indexes do nothing.
                YYSDK.getInstance().showBottomListMenu(this, "请选择一个操作", menus, new OnSelectListener() {
                    @Override
                    public void onSelect(int id, String selectStr) {
                        switch (id) {
                            case 0:
                                //相机权限
                                YYPerUtils.cameraThree(AddActivity_Img.this, "相机权限申请目的：\n用于拍照获取图片、提取图片文字、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean ok, String msg) {
                                        // A refused camera permission leaves the current image
                                        // unchanged.
                                        if (ok) {
                                            //启动相机开始裁剪
                                            YYChoseSDK.getInstance(AddActivity_Img.this).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotos, boolean isSource) {
                                                    // The first photo returned is cropped square before
                                                    // it is stored.
                                                    YYCutSDK.getInstance(AddActivity_Img.this).cut(mPhotos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean ok, String msg, Bitmap bitmap) {
                                                            if (ok) {
                                                                // Each crop is saved under a new created ID, and
                                                                // mAlarmImg is replaced by that file's path.
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bitmap, TimeUtils.createID());
                                                                Glide.with(AddActivity_Img.this).load(mAlarmImg).into(mIdEditImg);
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
                                YYPerUtils.sdMIThree(AddActivity_Img.this, "存储权限申请目的说明：选择本地图片需要申请存储权限哦", new OnPerListener() {
                                    @Override
                                    public void result(boolean ok, String msg) {
                                        // The album opens only after the storage permission
                                        // request succeeds.
                                        if (ok) {
                                            //启动相册
                                            YYChoseSDK.getInstance(AddActivity_Img.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onCancel() {

                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> mPhotos, boolean isSource) {
                                                    // As with the camera, only the first selected photo
                                                    // goes to the square crop.
                                                    YYCutSDK.getInstance(AddActivity_Img.this).cut(mPhotos.get(0).path, true, YYCutSDK.CutShape.Squar, new YYCutSDK.OnYYCutListener() {
                                                        @Override
                                                        public void result(boolean ok, String msg, Bitmap bitmap) {
                                                            if (ok) {
                                                                // A failed crop leaves mAlarmImg as it was; a
                                                                // successful one replaces it and refreshes the view.
                                                                mAlarmImg = ImgUtil.saveBitmapToAPPJPG(bitmap, TimeUtils.createID());
                                                                Glide.with(AddActivity_Img.this).load(mAlarmImg).into(mIdEditImg);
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
        }
    }

    /**
     * The only check is that an image exists; name, time and date are written as loaded.
     */
    private void saveMethod() {
        // With no picture chosen or loaded, the save stops with a warning and the screen stays
        // open.
        if (TextUtils.isEmpty(mAlarmImg)) {
            ToastUtil.warning("请先选择图片！");
            return;
        }


        // The type is fixed to "img", and all fields except the image come straight from the
        // loaded record or their defaults.
        AlarmBeanSqlUtil.getInstance().add(new AlarmBean(null, mAlarmID, mAlarmName, "img",
                mAlarmImg, mTime, mDate, mDetail));

        ToastUtil.success("保存成功！");
        // The screen closes right after the success message.
        finish();
    }
}
