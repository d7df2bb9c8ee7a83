/*
 * Shows one menu's page: an icon, a tip line and a list of its bound items. The menu ID is kept in
 * the fragment arguments, and on each resume the menu is read from the database by that ID. When
 * the list adapter reports a change, the menu is read again, given the new bind list and saved.
 */
package com.zennovex.yongfloatmenu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.Adapter.BindAdapter;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.ApplicationInfoUtil;

import java.util.List;

public class HomeFrgment_Detail extends Fragment {

    private Context mContext;
    private Activity mActivity;
    private MenuBean mMenuBean;//每一个fragment对应为一个menu

    /**
     * A page built this way has no arguments, so onResume depends on the two-argument constructor
     * having been used first.
     */
    public HomeFrgment_Detail() {

    }

    /**
     * mMenuBean must be non-null, because its ID is read at once.
     */
    public HomeFrgment_Detail(Context context, MenuBean mMenuBean) {
        this.mContext = context;
        this.mMenuBean = mMenuBean;
        // The ID is kept in the arguments, which the system hands back when it recreates the page.
        Bundle args = new Bundle();
        args.putString("menuID", mMenuBean.getMenuID());
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is set to the activity here so Glide and the list adapter get a context even
        // when only the no-argument constructor ran.
        this.mActivity = activity;//保存activity引用
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    //控件初始化
    ImageView mIdMenuImg;
    TextView mIdMenuTip;
    ListView mIdBindListview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_detail, null);

        mIdMenuImg = (ImageView) view.findViewById(R.id.id_menu_img);
        mIdMenuTip = (TextView) view.findViewById(R.id.id_menu_tip);
        mIdBindListview = (ListView) view.findViewById(R.id.id_bind_listview);



        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with the database after edits made
        // elsewhere.
        showBindList(getArguments().getString("menuID"));
    }

    /**
     * 显示对应的数据
     */
    private void showBindList(final String menuID) {

        // The menu is read again by ID instead of using mMenuBean, which was captured when the
        // pages were built and is not restored when the system recreates the page.
        MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(menuID);
        // The menu with ID "GlobalID" gets a fixed image and a general tip. Every other menu shows
        // the icon of the app found by its package name, plus that app's name.
        if (menuBean.getMenuID().equals("GlobalID")) {
            Glide.with(mContext).load(R.drawable.all).into(mIdMenuImg);
            mIdMenuTip.setText("APP任意界面可出弹出以下菜单");
        } else {
            Drawable drawable = ApplicationInfoUtil.findAppIcon(mContext, menuBean.getPackName());
            Glide.with(mContext).load(drawable).into(mIdMenuImg);
            mIdMenuTip.setText("在" + menuBean.getAppName() + "APP可弹出以下菜单");
        }
        final List<BindBean> mBindList = menuBean.getBindList();

        BindAdapter tbAdapter = new BindAdapter(mContext, mBindList, new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> arrayBean) {
                //回调发生改变时
                MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(menuID);
                menuBean.setBindList(arrayBean);
                // The updated record is written back through add.
                MenuBeanSqlUtil.getInstance().add(menuBean);
            }
        });

        mIdBindListview.setAdapter(tbAdapter);
    }

}
