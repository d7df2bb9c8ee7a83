/*
 * Full-screen launch screen that gates start-up behind a consent dialog. While the first-run flag
 * from DataUtil is set, the dialog cannot be cancelled and offers links to the service and privacy
 * pages. Confirming requires the checkbox; it then clears the flag, runs MyApp.startInit and shows
 * the splash ad. Later launches skip the dialog and go straight to startInit and the ad. When the
 * ad reports it has finished, MainActivity is opened and this screen closes.
 */
package com.zennovex.yongfloatmenu.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zennovex.yongfloatmenu.Activity.MainActivity;
import com.zennovex.yongfloatmenu.Activity.WebViewActivity;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.DataUtil;
import com.zennovex.yongfloatmenu.Util.LayoutDialogUtil;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.code_splash);
        showTip();
    }

    /**
     * Kept in a field so that a second showTip call can dismiss the dialog already showing.
     */
    private Dialog mDialog;
    private Intent mIntent;
    private void showTip() {
        if (DataUtil.getFisrtTip(SplashActivity.this)){
            if (mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }

            mDialog = LayoutDialogUtil.createDailog(SplashActivity.this, R.layout.dia_xy_agreement);
            // Not cancelable, so Back or an outside touch cannot skip the choice.
            mDialog.setCancelable(false);

            TextView id_content = (TextView) mDialog.findViewById(R.id.id_content);
            TextView tv_server = (TextView) mDialog.findViewById(R.id.tv_server);
            TextView tv_private = (TextView) mDialog.findViewById(R.id.tv_private);
            TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = (TextView) mDialog.findViewById(R.id.tv_sure);
            final CheckBox id_checkbox = (CheckBox) mDialog.findViewById(R.id.id_checkbox);

            id_content.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            //服务协议
            tv_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent=new Intent(SplashActivity.this,WebViewActivity.class);
                    mIntent.putExtra("title","《服务协议》");
                    // Both pages are loaded from ADSDK.HOST plus a fixed path, in WebViewActivity.
                    mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                    startActivity(mIntent);
                }
            });
            //隐私政策
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent=new Intent(SplashActivity.this,WebViewActivity.class);
                    mIntent.putExtra("title","《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                    startActivity(mIntent);
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the screen without any initialisation; the flag stays set,
                    // so the dialog returns on the next launch.
                    mDialog.dismiss();
                    finish();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the checkbox ticked, a toast is shown and the dialog stays open.
                    if (!id_checkbox.isChecked()){
                        Toast.makeText(SplashActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //标记第一次
                    DataUtil.setFisrtTip(SplashActivity.this,false);
                    //初始化SDK
                    MyApp.getInstance().startInit();

                    mDialog.dismiss();

                    //开始加载广告
                    showSplashAD();
                }
            });
        }else {
            //初始化SDK
            MyApp.getInstance().startInit();
            showSplashAD();
        }

    }

    private void showSplashAD(){
        //广告页
        ADSDK.getInstance().showAD(SplashActivity.this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean b) {
                // The ad's result flag is ignored, so MainActivity opens whether or not an ad was
                // shown.
                jumMain();
            }
        });
    }



    private void jumMain(){
        Intent intent=new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing means Back from MainActivity does not return to this screen.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back is consumed, so the user cannot leave while the dialog or ad is up.
            return true;
        case KeyEvent.KEYCODE_HOME:
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }
}
