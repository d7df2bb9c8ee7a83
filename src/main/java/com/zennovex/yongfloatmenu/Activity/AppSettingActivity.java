/*
 * Shows the stored float menus in one list and the binds of the selected menu in another, and lets
 * the user select, add, rename or delete menus. onResume reloads every menu from MenuBeanSqlUtil
 * and selects the first, so returning from AddMenuActivity or deleting a menu redraws both lists.
 * mMenuID holds the selected menu: MenuAdapter reads it to highlight a row, and the bind adapter's
 * callback reads it to know which menu to save. Bind edits are written back by loading that menu
 * again, replacing its bind list and passing it to add.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennovex.yongfloatmenu.Adapter.BindAdapter;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class AppSettingActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdMenuListview;
    ListView mIdBindListview;
    TextView mIdMenuTip;
    /**
     * ID of the menu whose binds are shown. It is set in showMenuList and on each row click, and
     * the adapter compares it for every row it draws.
     */
    private String mMenuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_setting);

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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on each return, so a menu added in AddMenuActivity appears here.
        // The selection is reset to the first menu each time.
        showMenuList();
    }

    private Intent mIntent;

    private void showMenuList() {
        List<MenuBean> menuBeanList = MenuBeanSqlUtil.getInstance().searchAll();
        Log.d("HomeFragment", "menuBeanList.size():" + menuBeanList.size());
        // The first stored menu becomes the selection, which needs searchAll to return at least
        // one menu. It is set before the adapter is attached because getView compares each row
        // against it.
        mMenuID = menuBeanList.get(0).getMenuID();
        mMenuAdapter = new MenuAdapter(menuBeanList);
        mIdMenuListview.setAdapter(mMenuAdapter);
        showBindList(mMenuID);
    }

    private MenuAdapter mMenuAdapter;

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdMenuListview = (ListView) findViewById(R.id.id_menu_listview);
        mIdMenuTip = (TextView) findViewById(R.id.id_menu_tip);
        mIdBindListview = (ListView) findViewById(R.id.id_bind_listview);
    }

    private void showBindList(String menuID) {
        MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(menuID);
        // The menu with ID "GlobalID" applies everywhere, so its tip says the menus can pop up on
        // any screen. Other menus name the app they belong to.
        if (menuBean.getMenuID().equals("GlobalID")) {
            mIdMenuTip.setText("APP任意界面可出弹出以下菜单");
        } else {
            mIdMenuTip.setText("在" + menuBean.getAppName() + "APP可弹出以下菜单");
        }
        List<BindBean> bindList = menuBean.getBindList();
        mIdBindListview.setAdapter(new BindAdapter(this, bindList, new BindAdapter.OnBindListListener() {
            @Override
            public void result(List<BindBean> list) {
                MenuBean menuBean = MenuBeanSqlUtil.getInstance().searchByID(mMenuID);
                menuBean.setBindList(list);
                MenuBeanSqlUtil.getInstance().add(menuBean);
            }
        }));
    }


    /**
     * Lists the menus plus one trailing row that opens AddMenuActivity.
     */
    private class MenuAdapter extends BaseAdapter {

        List<MenuBean> mMenuList;

        public MenuAdapter(List<MenuBean> menuBeanList) {
            mMenuList = menuBeanList;
        }

        @Override
        public int getCount() {
            // One extra row holds the add button. With 3 menus the count is 4, and position 3 is
            // the add row.
            return mMenuList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on each call, so the visibility and listeners set below never
            // carry over from another position.
            View itemView = View.inflate(AppSettingActivity.this, R.layout.item_menu_my, null);
            final TextView name = (TextView) itemView.findViewById(R.id.id_name);
            TextView addButton = (TextView) itemView.findViewById(R.id.id_add);
            if (i == mMenuList.size()) {
                name.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//显示菜单编辑页面
                        Intent intent = new Intent(AppSettingActivity.this, AddMenuActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                name.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
                final MenuBean menuBean = mMenuList.get(i);
                name.setText(menuBean.getMenuName());
                //显示选中状态
                if (mMenuID.equals(menuBean.getMenuID())) {
                    name.setBackgroundResource(R.drawable.bg_chose);//设置选中背景
                    name.setTextColor(getResources().getColor(R.color.white));
                } else {
                    name.setBackgroundColor(getResources().getColor(R.color.white));//设置未选中背景
                    name.setTextColor(getResources().getColor(R.color.text_color));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//选中
                        mMenuID = menuBean.getMenuID();
                        // Redraws the rows so the highlight moves, then swaps the bind list to the
                        // newly selected menu.
                        notifyDataSetChanged();
                        showBindList(mMenuID);
                    }
                });

                //长按菜单 显示操作菜单
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        String[] strings = new String[]{"重新命名", "删除规则"};
                        YYSDK.getInstance().showBottomListMenu(AppSettingActivity.this, null, strings, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {

                                switch (position) {
                                    case 0://重新命名
                                        // Opens the rename dialog with the current name filled in.
                                        // Empty input leaves the name unchanged.
                                        YYSDK.getInstance().showEdit(AppSettingActivity.this,
                                                "重命名", "请输入新名称", menuBean.getMenuName(),
                                                new OnInputConfirmListener() {
                                                    @Override
                                                    public void onConfirm(String newName) {
                                                        if (!TextUtils.isEmpty(newName)) {
                                                            name.setText(newName);
                                                            menuBean.setMenuName(newName);
                                                            // The binds are read again, as they may have been edited since the list was read.
                                                            menuBean.setBindList(MenuBeanSqlUtil.getInstance().searchByID(menuBean.getMenuID()).getBindList());
                                                            MenuBeanSqlUtil.getInstance().add(menuBean);
                                                        }
                                                    }
                                                });
                                        break;
                                    case 1://删除
                                        // The global menu cannot be deleted; a warning toast is
                                        // shown instead.
                                        if (menuBean.getMenuID().equals("GlobalID")) {
                                            ToastUtil.warning("全局规则不允许删除哦！");
                                        } else {
                                            mMenuList.remove(i);
                                            //清理数据缓存
                                            MenuBeanSqlUtil.getInstance().delByID(menuBean.getMenuID());
                                            showMenuList();
                                        }
                                        break;
                                }
                            }
                        });

                        // Returning true consumes the long press, so the row's click listener does
                        // not also change the selection.
                        return true;
                    }
                });
            }


            return itemView;
        }
    }
}
