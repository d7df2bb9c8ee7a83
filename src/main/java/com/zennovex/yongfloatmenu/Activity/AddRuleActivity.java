/*
 * Edits the list of keyword rules (RegexBean) attached to one ZxingBean and lets the user switch
 * which bean is being edited. onCreate prefills the input with the "value" extra. It then picks
 * the bean named by the "zxingID" extra, or the first stored bean when no ID is given. showData
 * renders that bean's name, icon and rule list. Adding, editing and deleting rows change the
 * in-memory list shared by mActionList and MyAdapter. Only the title-bar menu stores the bean, and
 * choosing another entry in the bottom dialog reloads mZxingBean from storage before calling
 * showData again.
 */
package com.zennovex.yongfloatmenu.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.Bean.SQL.RegexBean;
import com.zennovex.yongfloatmenu.Bean.SQL.ZxingBean;
import com.zennovex.yongfloatmenu.Bean.SQL.ZxingBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.EditDialogUtil;
import com.zennovex.yongfloatmenu.Util.LayoutDialogUtil;
import com.zennovex.yongfloatmenu.ZxingCore.ZxingEnum;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddRuleActivity extends BaseActivity implements View.OnClickListener {


    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditView;
    private TextView mBtAdd;
    private ListView mIdListview;
    private ImageView mIdImg;
    private TextView mIdName;
    private ImageView mIdEdit;
    private LinearLayout mIdEmpty;
    /**
     * Same list object that MyAdapter holds, so an item added here appears in the list after
     * notifyDataSetChanged.
     */
    private List<RegexBean> mActionList;
    private MyAdapter mMyAdapter;
    /**
     * Kept as a field so that EnumAdapter rows can dismiss the dialog they sit in.
     */
    private Dialog mDialog;
    /**
     * The bean being edited; it is replaced when another entry is picked in the dialog from
     * choseZxingEnum.
     */
    private ZxingBean mZxingBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_add_rule);
        initView();
        String id = getIntent().getStringExtra("zxingID");
        String value = getIntent().getStringExtra("value");
        mIdEditView.setText(value);
        if (TextUtils.isEmpty(id)) {
            // Falls back to the first stored bean, which requires at least one stored row; an
            // empty result makes get(0) throw.
            List<ZxingBean> all = ZxingBeanSqlUtil.getInstance().searchAll();
            mZxingBean = all.get(0);
        } else {
            mZxingBean = ZxingBeanSqlUtil.getInstance().searchByID(id);
        }
        showData();
    }

    /**
     * Rebuilds the whole screen from mZxingBean and creates a fresh adapter each time. It runs on
     * start, after switching beans and after the last row is deleted.
     */
    private void showData() {

        mIdName.setText(mZxingBean.getActionName());
        // valueOf needs the stored zxingID to match the name of a ZxingEnum constant exactly;
        // otherwise it throws IllegalArgumentException.
        ZxingEnum anEnum = ZxingEnum.valueOf(mZxingBean.getZxingID());
        Glide.with(this).load(anEnum.getActionImg()).into(mIdImg);

        mActionList = mZxingBean.getActionList();
        // A bean with no saved list gets a new empty one, so the add button and the adapter never
        // work on null.
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }

        // The empty placeholder shows for an empty list. bt_add hides it again.
        if (mActionList.size() > 0) {
            mIdEmpty.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.VISIBLE);
        }
        //显示全部的内容
        mMyAdapter = new MyAdapter(mActionList);
        mIdListview.setAdapter(mMyAdapter);
    }


    //设置文本到剪切板
    public void setCopyText(Context context, String data) {
        // Puts data on the clipboard as plain text under the label "Label"; any exception is only
        // printed.
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String label = "Label";
            ClipData clipData = ClipData.newPlainText(label, data);
            manager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditView = (MyEditView) findViewById(R.id.id_edit_view);
        mBtAdd = (TextView) findViewById(R.id.bt_add);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdName = (TextView) findViewById(R.id.id_name);
        mIdEdit = (ImageView) findViewById(R.id.id_edit);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mIdListview = (ListView) findViewById(R.id.id_listview);


        mBtAdd.setOnClickListener(this);
        mIdEdit.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Writes the adapter's current list back into the bean and hands the bean to the
                // store. Until this runs, every add, edit and delete exists only in memory, and
                // the back button discards them.
                List<RegexBean> list = mMyAdapter.getList();
                mZxingBean.setActionList(list);
                ZxingBeanSqlUtil.getInstance().add(mZxingBean);
                ToastUtil.success("保存成功");
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_add:
                String text = mIdEditView.getText();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.warning("请输入关键词");
                    return;
                }
                // The input is cleared and the keyboard hidden before the list changes. The
                // keyboard is closed through the inner EditText that has the id bt_yy_edit inside
                // MyEditView.
                mIdEditView.setText("");
                ToastUtil.success("添加成功");
                closeKeybord(this, (EditText) mIdEditView.findViewById(R.id.bt_yy_edit));
                // New keywords go to index 0, so the latest one shows at the top.
                mActionList.add(0, new RegexBean(text, false));
                mMyAdapter.notifyDataSetChanged();
                mIdEmpty.setVisibility(View.GONE);
                break;
            case R.id.id_edit:
                choseZxingEnum();
                break;
        }
    }

    /**
     * Static, so it needs only a context and the field whose window the keyboard belongs to.
     */
    public static void closeKeybord(Context mContext, EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void choseZxingEnum() {
        // A new dialog is built on each call and stored in mDialog, replacing the earlier
        // reference.
        mDialog = LayoutDialogUtil.createBottomDailog(this, R.layout.dia_chose_zxing);
        ListView listView = (ListView) mDialog.findViewById(R.id.id_listview);
        TextView cancel = (TextView) mDialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Every ZxingEnum constant is listed, in declaration order.
        List<ZxingEnum> zxingEnums = Arrays.asList(ZxingEnum.values());
        EnumAdapter typeAdapter = new EnumAdapter(zxingEnums);
        listView.setAdapter(typeAdapter);
    }

    /**
     * Renders mList directly; getItem and getItemId return placeholder values, so rows are
     * identified only by position.
     */
    private class MyAdapter extends BaseAdapter {

        private List<RegexBean> mList;


        public MyAdapter(List<RegexBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so the click
            // handlers always capture the current position and bean.
            View view = View.inflate(AddRuleActivity.this, R.layout.item_rule, null);

            final TextView tvName = (TextView) view.findViewById(R.id.id_text);
            ImageView copy = (ImageView) view.findViewById(R.id.id_copy);
            ImageView edit = (ImageView) view.findViewById(R.id.id_edit);
            ImageView delete = (ImageView) view.findViewById(R.id.id_del);
            final RegexBean regexBean = mList.get(position);
            tvName.setText(regexBean.getKeyword());
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCopyText(AddRuleActivity.this, regexBean.getKeyword());
                    ToastUtil.success("已复制到剪切板");
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog starts with the current keyword. Its callback changes the
                    // RegexBean in place and updates the row text without a full refresh.
                    EditDialogUtil.getInstance().edit(AddRuleActivity.this, InputType.TYPE_CLASS_TEXT, "匹配内容", "", "请输入", regexBean.getKeyword(), new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String value) {
                            regexBean.setKeyword(value);
                            tvName.setText(value);
                            //修改内容
                            mList.set(position, regexBean);
                        }
                    }, false);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when this row was bound. The list is re-rendered
                    // right after the removal, so the other rows rebind with their new positions.
                    mList.remove(position);
                    // Emptying the list goes through showData instead, which rebuilds the adapter
                    // and shows the empty placeholder.
                    if (mList.size() > 0) {
                        //有数据的时候，刷新数据
                        notifyDataSetChanged();
                    } else {
                        showData();
                    }
                }
            });

            return view;
        }


        /**
         * Inserts at the front like the add button, but does not refresh the list itself.
         */
        public void addValue(RegexBean value) {   //添加内容到集合
            mList.add(0, value);
        }

        /**
         * Returns the adapter's own list object, so the title-bar save stores exactly what the
         * rows show.
         */
        public List<RegexBean> getList() {
            return mList;
        }


    }


    /**
     * Lists every ZxingEnum constant and marks the one whose toString equals the current bean's
     * zxingID.
     */
    private class EnumAdapter extends BaseAdapter {

        private List<ZxingEnum> mList;

        public EnumAdapter(List<ZxingEnum> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(AddRuleActivity.this, R.layout.item_chose_enum, null);

            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            ImageView chose = (ImageView) view.findViewById(R.id.id_chose);
            ImageView unchose = (ImageView) view.findViewById(R.id.id_unchose);
            TextView name = (TextView) view.findViewById(R.id.id_text);

            final ZxingEnum zxingEnum = mList.get(position);
            name.setText(zxingEnum.getActionName());
            // Loads the icon with the application context from MyApp rather than with the
            // activity.
            Glide.with(MyApp.getContext()).load(zxingEnum.getActionImg()).into(img);

            // Only the row matching the bean being edited shows the chosen marker; every other row
            // shows the unchosen one.
            if (mZxingBean.getZxingID().equals(zxingEnum.toString())) {
                chose.setVisibility(View.VISIBLE);
                unchose.setVisibility(View.GONE);
            } else {
                chose.setVisibility(View.GONE);
                unchose.setVisibility(View.VISIBLE);
            }


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row closes the dialog and loads the bean whose ID is that row's
                    // toString. showData then rebuilds the screen, and changes to the previous
                    // bean's list that were not saved through the menu are not written.
                    mDialog.dismiss();
                    mZxingBean = ZxingBeanSqlUtil.getInstance().searchByID(zxingEnum.toString());
                    showData();
                }
            });
            return view;
        }

    }
}
