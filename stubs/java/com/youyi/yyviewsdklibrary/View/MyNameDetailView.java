package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * Stand-in for the maker's settings row (not served): a title (yyTitle) and a switch (hidden when
 * yySwitch is false). A tap on the row reports onItemClick; a tap on the switch reports onChecked.
 * setChecked only shows the state and reports nothing.
 */
public class MyNameDetailView extends LinearLayout {
    private final TextView mTitle;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean check);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 32, 32, 32);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        mTitle = new TextView(context);
        mTitle.setId(R.id.yy_title);
        mTitle.setText(a.getString(R.styleable.YYView_yyTitle));
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        mSwitch.setId(R.id.yy_switch);
        mSwitch.setVisibility(a.getBoolean(R.styleable.YYView_yySwitch, true) ? VISIBLE : GONE);
        a.recycle();
        addView(mSwitch);
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v);
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
