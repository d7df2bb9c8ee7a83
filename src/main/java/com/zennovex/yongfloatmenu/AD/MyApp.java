/*
 * Application subclass that keeps a static handle to itself and its context, and records the
 * default display size at start-up. Its startInit method performs the library and database setup;
 * the SDK part of that setup runs once per process. It keeps a list of open activities so that
 * exit can finish them all and then end the process. The rest drives floating windows through
 * YYFloatViewSDK, each known by a tag: an alarm card ("floatview001") with an optional per-second
 * countdown, a ball ("mouse"), and a pop-up list ("menu") that the ball opens. Positions are read
 * from and written back to FloatSDK under separate keys, so a window reopens where it was last
 * dragged. A tap on the ball finds the foreground app from usage events and loads that app's
 * MenuBean, or the global one; each menu entry hands its action to DoUtils.
 */
package com.zennovex.yongfloatmenu.AD;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.Action.DoUtils;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBean;
import com.zennovex.yongfloatmenu.Bean.SQL.AlarmBeanSqlUtil;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.HistoryBeanSqlUtil;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBeanSqlUtil;
import com.zennovex.yongfloatmenu.Bean.SQL.ZxingBeanSqlUtil;
import com.zennovex.yongfloatmenu.Fragment.FloatSDK;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.DataUtil;
import com.zennovex.yongfloatmenu.Util.PhoneUtil;
import com.zennovex.yongfloatmenu.Util.TimeUtils;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApp instance;
    /**
     * Activities registered through addActivity, in insertion order; exit finishes exactly these.
     */
    private List<Activity> activityList=new LinkedList<Activity>();
    /**
     * Application context, stored statically so that getContext can be called anywhere once
     * onCreate has run.
     */
    private static Context mContext;
    /**
     * Written only by setWidthAndHeight from onCreate, so it holds the default display's pixel
     * size at process start.
     */
    public static int mHeight; //设备高度
    public static int mWidth; //设备宽度
    private Runnable mRunnable;
    /**
     * Makes sure YYSDK, YYPerUtils and the ad SDK are set up only once. The steps in the try block in
     * startInit still run on every call.
     */
    private boolean mHasSet;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // The size is read once, here; nothing else in this class refreshes it.
        setWidthAndHeight();
    }

    /**
     * Called by SplashActivity, after consent on first launch and directly on later launches. The
     * guarded block runs once per process. The try block runs on every call, so the database
     * helpers are initialised again each time. An exception in any step skips the remaining steps,
     * including the HTTP setup, and is only printed.
     */
    public void startInit(){
        if (!mHasSet){
            mHasSet=true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
            initAD();
        }

        try {
            //解决 7.0访问文件
            reslovePorvideFile();
            //初始化Sql
            AlarmBeanSqlUtil.getInstance().initDbHelp(getContext());
            HistoryBeanSqlUtil.getInstance().initDbHelp(getContext());
            ZxingBeanSqlUtil.getInstance().initDbHelp(getContext());
            MenuBeanSqlUtil.getInstance().initDbHelp(getContext());
            NoteBeanSqlUtil.getInstance().initDbHelp(getContext());
            //初始化http
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion,
                    PhoneUtil.getIMEI(getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An ad SDK failure is printed and swallowed, so the rest of startInit still runs.
     */
    public void initAD(){
        try {
            //AD SDK
            ADSDK.getInstance().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    private void reslovePorvideFile(){
        // Replaces the process-wide StrictMode VM policy with one built from this new Builder; the
        // version check covers Android 7.0 (N) and later.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getHeight and getWidth return pixel values for the default display.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    //添加Activity到容器中
    public void addActivity(Activity activity) {
        // Duplicates are allowed; removeActivity drops only the first matching entry.
        activityList.add(activity);
    }

    //从容器中移除Activity
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //遍历所有Activity并finish
    public void  exit() {
        try {
            // Activities are finished in insertion order. If any finish throws, the loop and
            // System.exit are both skipped.
            for (Activity activity:activityList) {
                activity.finish();
            }
            // Ends the process after the finish requests have been queued.
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * An Application is constructed on the main thread, so this Handler posts to the main looper
     * and its runnables may touch views.
     */
    private Handler mHandler=new Handler();
    /**
     * Shows one alarm card. If overlay permission is missing, it requests the permission and
     * returns without showing anything, so the caller has to call again. Any earlier card and its
     * countdown are removed first, so at most one "floatview001" card exists at a time.
     */
    public void showFloatView(AlarmBean alarmBean) {
        if (!YYPerUtils.hasOp()){
            YYPerUtils.openOp();
            return;
        }

        try {
            stopTimer();
            YYFloatViewSDK.getInstance().destroy("floatview001");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 恢复位置信息
        final int startX = FloatSDK.getlocation(getContext(), "X");
        final int startY = FloatSDK.getlocation(getContext(), "Y");
        View view = View.inflate(this, R.layout.float_time, null);
        final LinearLayout linearLayout = view.findViewById(R.id.id_layout_time);
        final RoundedImageView imgView = view.findViewById(R.id.id_img);
        final RoundedImageView id_float_img = view.findViewById(R.id.id_float_img);
        final TextView btTime = view.findViewById(R.id.text_lock);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final ImageView btNetClose = view.findViewById(R.id.bt_net_close);
        // Uses the alarm's own image if one is set, otherwise a bundled drawable.
        if (!TextUtils.isEmpty(alarmBean.getAlarmImg())){
            Glide.with(MyApp.getContext()).load(alarmBean.getAlarmImg()).into(imgView);
        }else {
            Glide.with(MyApp.getContext()).load(R.drawable.t_dao).into(imgView);
        }

        tvName.setText("距离："+alarmBean.getAlarmName()+"仅剩：");
        // Updates the countdown every 1000 ms for as long as btTime is visible, by posting itself
        // again on mHandler, so that stopTimer can cancel it. Exceptions are swallowed, which ends
        // the ticking silently.
        mRunnable=new Runnable() {
            @Override
            public void run() {
                try {
                    String daoTimeString = TimeUtils.getDaoTimeString(alarmBean.getAlarmTime());
                    if (btTime.getVisibility()==View.VISIBLE){
                        btTime.setText(daoTimeString);
                        mHandler.postDelayed(mRunnable,1000);
                    }
                }catch (Exception e){

                }
            }
        };
        if (alarmBean.getAlarmType().equals("dao")){
            linearLayout.setVisibility(View.VISIBLE);
            id_float_img.setVisibility(View.GONE);
            // The first tick comes after 1000 ms, so the layout's initial text shows for that
            // first second.
            mHandler.postDelayed(mRunnable,1000);
        }else if (alarmBean.getAlarmType().equals("todo")){
            linearLayout.setVisibility(View.VISIBLE);
            id_float_img.setVisibility(View.GONE);
            btTime.setText("时间"+alarmBean.getAlarmDate());
        }else {
            linearLayout.setVisibility(View.GONE);
            id_float_img.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(alarmBean.getAlarmImg())){
                Glide.with(MyApp.getContext()).load(alarmBean.getAlarmImg()).into(id_float_img);
            }else {
                Glide.with(MyApp.getContext()).load(R.drawable.t_dao).into(id_float_img);
            }
        }
        // stopTimer runs before the window is destroyed so that no tick is left posted.
        btNetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTimer();
                YYFloatViewSDK.getInstance().destroy("floatview001");
            }
        });

        YYFloatViewSDK.getInstance().getBulider(getContext())
                .setTag("floatview001")
                .setStartX(startX)
                .setStartY(startY)
                .setFloatType(YYFloatView.FloatType.Move)
                .setView(view)
                .setShowDuration(-1)
                .setOnMoveListener(new YYFloatView.OnMoveListener() {
                    @Override
                    public void onMove(int x, int y) {
                        // Each move stores the new position under "X"/"Y", which the next
                        // showFloatView reads as its starting point.
                        FloatSDK.setlocation(getContext(), x, "X");
                        FloatSDK.setlocation(getContext(), y, "Y");
                    }
                })
                .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                    @Override
                    public void onClick(String tag, View view) {
                        // Each tap shows the close button and queues its own hide 3000 ms later,
                        // with no earlier hide cancelled. For example, after taps at 0 s and 2 s,
                        // the button hides at 3 s, not at 5 s.
                        if (btNetClose != null) {
                            btNetClose.setVisibility(View.VISIBLE);
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btNetClose != null) {
                                    btNetClose.setVisibility(View.GONE);
                                }
                            }
                        }, 3000);
                    }
                })
                .build();


    }

    /**
     * Does nothing when no countdown was set. Clearing mRunnable means a later stop does not
     * remove an unrelated callback.
     */
    private void stopTimer() {
        if (mHandler!=null&&mRunnable!=null){
            mHandler.removeCallbacks(mRunnable);
            mRunnable=null;
        }
    }


    /**
     * The ball view while it is shown, null otherwise; updaMouse relies on that null check.
     */
    private View mMouseView;

    /**
     * Shows (true) or removes (false) the floating ball, with the stored size, opacity and mode,
     * at its saved position. A tap on it pops up the menu of the app in the foreground.
     */
    public void showFloat(boolean show) {
        // Any existing ball is removed first, so showFloat(true) rebuilds the ball with the
        // current settings.
        YYFloatViewSDK.getInstance().destroy("mouse");
        mMouseView = null;
        if (!show) {
            return;
        }
        // The side length is (20 + stored size) dp converted to pixels. For example, a stored 30
        // at density 2.0 gives 100 px.
        int size = (int) ((20 + DataUtil.getMouseSize(this)) * getResources().getDisplayMetrics().density);
        ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.mouse);
        ball.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        mMouseView = ball;
        updaMouse();
        // The stored mode indexes this array as 0 Move, 1 Stop, 2 Side; a value outside 0 to 2
        // throws ArrayIndexOutOfBoundsException.
        YYFloatView.FloatType[] types = {YYFloatView.FloatType.Move, YYFloatView.FloatType.Stop, YYFloatView.FloatType.Side};
        YYFloatViewSDK.getInstance().getBulider(this)
                .setTag("mouse")
                .setStartX(FloatSDK.getlocation(this, "mouseX"))
                .setStartY(FloatSDK.getlocation(this, "mouseY"))
                .setFloatType(types[DataUtil.getMouseModel(this)])
                .setView(ball)
                .setShowDuration(-1)
                .setOnMoveListener(new YYFloatView.OnMoveListener() {
                    @Override
                    public void onMove(int x, int y) {
                        FloatSDK.setlocation(getContext(), x, "mouseX");
                        FloatSDK.setlocation(getContext(), y, "mouseY");
                    }
                })
                .setOnViewClickListener(new YYFloatView.OnViewClickListener() {
                    @Override
                    public void onClick(String tag, View view) {
                        // An optional 50 ms vibration is given before the menu opens.
                        if (DataUtil.getMouseVibrary(getContext())) {
                            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                        }
                        showMenu();
                    }
                })
                .build();
    }

    /**
     * Applies the stored opacity to the ball that is showing.
     */
    public void updaMouse() {
        if (mMouseView != null) {
            // The stored value is a percentage scaled to 0..1; for example, 60 gives alpha 0.6.
            mMouseView.setAlpha(DataUtil.getMouseAlpah(this) / 100f);
        }
    }

    /**
     * The menu of the app in the foreground, else the global one.
     */
    private MenuBean findMenu() {
        MenuBean menuBean = null;
        String packName = foregroundPackName();
        // No package is found when the hour holds no foreground events; the lookup then goes
        // straight to the global menu.
        if (packName != null) {
            menuBean = MenuBeanSqlUtil.getInstance().searchByID(packName);
        }
        // Returns null when neither the app's row nor the "GlobalID" row exists, and showMenu
        // dereferences the result.
        return menuBean != null ? menuBean : MenuBeanSqlUtil.getInstance().searchByID("GlobalID");
    }

    /**
     * The app that came to the foreground last, from the usage stats of the last hour.
     */
    private String foregroundPackName() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Queries the past 3,600,000 ms. Events arrive in time order, so the last
        // MOVE_TO_FOREGROUND seen wins.
        UsageEvents events = usm.queryEvents(now - 3600 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packName = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packName = event.getPackageName();
            }
        }
        return packName;
    }

    /**
     * Lists the binds of the menu beside the ball; it goes away after the stored delay, and a tap
     * on an entry closes it and runs that action.
     */
    private void showMenu() {
        LinearLayout menuView = new LinearLayout(this);
        menuView.setOrientation(LinearLayout.VERTICAL);
        menuView.setBackgroundColor(getResources().getColor(R.color.menu_bg));
        // Entries appear in the order of the bind list.
        for (final BindBean bindBean : findMenu().getBindList()) {
            TextView item = new TextView(this);
            // Each bind's type string must name an ActionEnum constant, or valueOf throws
            // IllegalArgumentException.
            item.setText(ActionEnum.valueOf(bindBean.getType()).getActionName());
            item.setTextColor(getResources().getColor(R.color.white));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed before the action runs.
                    YYFloatViewSDK.getInstance().destroy("menu");
                    DoUtils.getInstance().reslove(getContext(), ActionEnum.valueOf(bindBean.getType()), bindBean.getValue());
                }
            });
            menuView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Opens at the ball's saved "mouseX"/"mouseY", not at the tap point, and uses the stored
        // delay as its display duration.
        YYFloatViewSDK.getInstance().getBulider(this)
                .setTag("menu")
                .setStartX(FloatSDK.getlocation(this, "mouseX"))
                .setStartY(FloatSDK.getlocation(this, "mouseY"))
                .setFloatType(YYFloatView.FloatType.Stop)
                .setView(menuView)
                .setShowDuration(DataUtil.getMouseDelayTime(this))
                .build();
    }

}
