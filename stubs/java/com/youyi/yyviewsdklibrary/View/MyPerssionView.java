package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Stand-in for the maker's permission row (not served): a title (yyTitle) and the state shown by
 * showType; a tap reports the state that is shown.
 */
public class MyPerssionView extends LinearLayout {
    private final TextView mState;
    private ShowType mShowType = ShowType.NO;
    private onItemClickListener mListener;

    public enum ShowType {YES, NO}

    public interface onItemClickListener {
        void onItemClick(ShowType showType);
    }

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 32, 32, 32);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.YYView_yyTitle));
        a.recycle();
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mState = new TextView(context);
        mState.setId(R.id.yy_state);
        addView(mState);
        showType(ShowType.NO);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(mShowType);
            }
        });
    }

    public void showType(ShowType showType) {
        mShowType = showType;
        mState.setText(showType == ShowType.YES ? "已开启" : "去开启");
        mState.setTextColor(showType == ShowType.YES ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
