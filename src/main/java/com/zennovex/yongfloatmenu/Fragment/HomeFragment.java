/*
 * Shows the home screen: one pager page per menu stored in the database, a switch for the floating
 * view, and a banner warning that permissions are missing. On every resume, setViewPager rebuilds
 * the page and title lists from the database and gives them to a new adapter and to the tab strip.
 * mFragments and mTitleArray are shared state between setViewPager, the adapter and the tab
 * layout, so they must be filled before either of those reads them. The switch writes the saved
 * preference and shows or hides the float only while the overlay check passes. Otherwise it turns
 * itself back off and asks for the permission.
 */
package com.zennovex.yongfloatmenu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.yongfloatmenu.Activity.AppSettingActivity;
import com.zennovex.yongfloatmenu.Activity.BasePerActivity;
import com.zennovex.yongfloatmenu.Activity.FloatSettingActivity;
import com.zennovex.yongfloatmenu.Activity.MouseHelpActivity;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.DataUtil;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must call onCreateView before onResume, because onResume uses the views found there.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private Activity mActivity;

    public HomeFragment() {

    }

    /**
     * mContext set here is replaced by the host activity in onAttach. The no-argument constructor
     * is the one the system uses when it re-creates the fragment.
     */
    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Setting mContext here means both constructors end up with the activity as context, which
        // the click handlers use to start activities.
        this.mActivity = activity;//保存activity引用
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    private String mMenuID;

    //控件初始化
    TextView mIdTipMsg;
    TitleBarView mIdTitleBar;
    LinearLayout mIdTipLayout;
    MyNameDetailView mIdFloatLayout;
    YYTabLayout mIdTbLine;
    ImageView mIdAdd;
    ViewPager mIdViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);

        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdTipMsg = (TextView) view.findViewById(R.id.id_tip_msg);
        mIdTipLayout = (LinearLayout) view.findViewById(R.id.id_tip_layout);
        mIdFloatLayout = (MyNameDetailView) view.findViewById(R.id.id_float_layout);
        mIdTbLine = (YYTabLayout) view.findViewById(R.id.id_tb_line);
        mIdAdd = (ImageView) view.findViewById(R.id.id_add);
        mIdViewPager = (ViewPager) view.findViewById(R.id.id_view_pager);

        //初始化点击事件
        mIdTipLayout.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);

        // The left title button opens the help screen and the right one opens float style
        // settings. A title tap does nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                //点击标题按钮
                mContext.startActivity(new Intent(mContext, MouseHelpActivity.class));
            }

            @Override
            public void onMenuClick(View v) {
                //点击右侧悬浮球样式设置
                mContext.startActivity(new Intent(mContext, FloatSettingActivity.class));
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean isCheck) {
                // Without the permission the preference is never written, so a refused toggle
                // leaves the saved state unchanged.
                if (YYPerUtils.hasOp()){
                    if (isCheck) {
                        DataUtil.setShowMouseFloat(MyApp.getContext(),true);
                        MyApp.getInstance().showFloat(isCheck);
                    } else {
                        MyApp.getInstance().showFloat(false);
                        DataUtil.setShowMouseFloat(MyApp.getContext(),false);
                    }

                }else {
                    // The switch is forced back to off so it does not show on while the float
                    // cannot be displayed.
                    mIdFloatLayout.setChecked(false);
                    ToastUtil.warning("请先打开悬浮权限！");
                    YYPerUtils.openOp();
                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pages are rebuilt on every resume, so changes to stored menus made in another screen
        // appear on return.
        setViewPager();
        checkPermiss();
        // The switch follows the saved preference only while the permission is held. For example,
        // if the preference is true but the permission is gone, the switch is shown off and the
        // preference is left as it is.
        if (YYPerUtils.hasOp()) {
            if (DataUtil.getShowMouseFloat(MyApp.getContext())) {
                mIdFloatLayout.setChecked(true);
            } else {
                mIdFloatLayout.setChecked(false);
            }
        } else {
            mIdFloatLayout.setChecked(false);
        }

    }

    /**
     * 检测权限
     * 1、后台权限
     * 2、是否允许打开悬浮窗口
     * 3、应用使用情况权限
     */
    private void checkPermiss() {
        boolean bgOp = YYPerUtils.hasBgOp();
        boolean op = YYPerUtils.hasOp();
        boolean appUse = YYPerUtils.hasAPPUse(MyApp.getContext());
        // Any single failed check shows the banner. For example, true, true, false makes it
        // visible, and only true, true, true hides it.
        if (!bgOp || !op || !appUse) {
            //任意权限禁止，则不通过
            mIdTipLayout.setVisibility(View.VISIBLE);
        } else {
            mIdTipLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String[] mTitleArray;
    private List<Fragment> mFragments;

    /**
     * 加载fragment布局
     */
    private void setViewPager() {
        // Fresh lists are built on each call. Titles are added in the same loop as pages, so title
        // i always labels page i.
        mFragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        // 获取数据库内的全部菜单，生成fragment
        List<MenuBean> searchAll = MenuBeanSqlUtil.getInstance().searchAll();
        for (MenuBean bean :
                searchAll) {
            mFragments.add(new HomeFrgment_Detail(mContext, bean));
            list.add(bean.getMenuName());
        }
        mTitleArray = list.toArray(new String[list.size()]);
        // A new adapter is made on each resume. The child fragment manager is used because the
        // pages live inside this fragment.
        mIdViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // This runs after mTitleArray is filled, because the tab strip takes the array at this
        // point.
        setMethod(mIdViewPager, mIdTbLine);
    }

    private void setMethod(ViewPager mIdViewPager, YYTabLayout mIdTbLine) {
        // Both selection callbacks are empty. Switching pages is left to the tab layout's link
        // with the pager.
        mIdTbLine.setData(mTitleArray, mIdViewPager, new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int position) {
            }

            @Override
            public void selectAgain(int position) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both views were registered in onCreateView. Any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.id_add://添加
                mContext.startActivity(new Intent(mContext, AppSettingActivity.class));
                break;
            case R.id.id_tip_layout://权限提示
                mContext.startActivity(new Intent(mContext, BasePerActivity.class));
                break;

        }
    }

    //viewPager的适配器
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the list built in setViewPager, so the adapter must not be set
            // before that list exists.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the instance made in setViewPager instead of creating one, so each page
            // keeps the menu it was built with.
            return mFragments.get(position);
        }
    }


}
