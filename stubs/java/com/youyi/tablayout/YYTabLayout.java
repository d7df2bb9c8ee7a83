package com.youyi.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's tab strip (not served): a row of titles bound to a ViewPager. Tapping a
 * title shows its page (select), tapping the current one again reports selectAgain; the page shown
 * is the highlighted title.
 */
public class YYTabLayout extends HorizontalScrollView {
    private final LinearLayout mRow;

    public interface OnSelectListener {
        void select(int position);

        void selectAgain(int position);
    }

    public YYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setData(String[] titles, final ViewPager viewPager, final OnSelectListener listener) {
        mRow.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 24, 32, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() == position) {
                        listener.selectAgain(position);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            mRow.addView(tab);
        }
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
                listener.select(position);
            }
        });
        highlight(viewPager.getCurrentItem());
    }

    private void highlight(int position) {
        for (int i = 0; i < mRow.getChildCount(); i++) {
            TextView tab = (TextView) mRow.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(25, 118, 210) : Color.DKGRAY);
        }
    }
}
