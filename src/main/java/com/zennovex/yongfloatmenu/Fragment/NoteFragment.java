/*
 * Builds the notes screen with one pager page for each ActionEnum constant whose group is Note, in
 * declaration order. setViewPager fills three parallel lists at once: the enum constants, short
 * tab titles and full popup names. The same index in each refers to the same action. The title bar
 * button opens a popup of the full names, and the chosen index is mapped back to its constant and
 * run through DoUtils. Unlike the home screen, the pages are built once in onCreateView and are
 * not rebuilt on resume.
 */
package com.zennovex.yongfloatmenu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennovex.yongfloatmenu.Action.DoUtils;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.zennovex.yongfloatmenu.Action.Enum.GroupEnum;
import com.zennovex.yongfloatmenu.R;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends Fragment {

    private Context mContext;
    private Activity mActivity;
    private static final String TAG = "NoteFragment";


    public NoteFragment() {

    }

    /**
     * onAttach later replaces this context with the host activity.
     */
    public NoteFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;//保存activity引用
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    //控件初始化
    ViewPager mIdViewPager;
    YYTabLayout mIdTbLine;
    TitleBarView mIdTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, null);

        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdTbLine = (YYTabLayout) view.findViewById(R.id.id_tb_line);
        mIdViewPager = (ViewPager) view.findViewById(R.id.id_view_pager);

        // The title listener reads mPopuList and mNoteList only when clicked, and by then
        // setViewPager below has filled them.
        setTitle();
        setViewPager();

        return view;
    }

    private List<Fragment> mFragments;
    private String[] mTitleArray;
    private String[] mPopuList;

    private void setViewPager() {
        mFragments = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        List<String> listMenuName = new ArrayList<>();
        ActionEnum[] values = ActionEnum.values();
        mNoteList = new ArrayList<>();
        for (ActionEnum iEnum :
                values) {
            // Only Note-group actions become pages. If there are none, the pager and popup are
            // empty.
            if (iEnum.getGroupType().equals(GroupEnum.Note)) {
                mNoteList.add(iEnum);
                mFragments.add(new NoteFragment_Detail(mContext, iEnum));
                // Tab titles drop every occurrence of "收藏". For example, an action named "图片收藏"
                // gets the tab "图片", while its full name is kept for the popup.
                listTitle.add(iEnum.getActionName().replaceAll("收藏", ""));
                listMenuName.add(iEnum.getActionName());
            }
        }
        mTitleArray = listTitle.toArray(new String[listTitle.size()]);
        // Both arrays are sized from listTitle, which always has the same length as listMenuName,
        // since both lists gain one entry per matching constant.
        mPopuList = listMenuName.toArray(new String[listTitle.size()]);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mIdViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setMethod(mIdViewPager, mIdTbLine);
    }

    private List<ActionEnum> mNoteList;

    private void setMethod(ViewPager mIdViewPager, YYTabLayout mIdTbLine) {
        // The selection callbacks are empty. Page changes come only from the tab layout's link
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                //点击标题按钮，弹出收藏列表
                YYSDK.getInstance().showPopup(mContext, mPopuList, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String name) {
                        // The popup position indexes mNoteList directly. This works because
                        // mPopuList was filled in the same loop and order, so position 0 is the
                        // first Note action.
                        ActionEnum actionEnum = mNoteList.get(position);
                        DoUtils.getInstance().reslove(mContext, actionEnum,null);
                    }
                });
            }

            @Override
            public void onMenuClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Being a FragmentPagerAdapter, it keeps the fragment of each visited page attached instead of
     * saving and destroying it. The home screen's adapter does the opposite.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * INVISIBLE keeps the tab strip's space in the layout. The method must be called after
     * onCreateView has set mIdTbLine.
     */
    public void hideBottom(boolean isHide) {
        mIdTbLine.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE);
    }
}
