package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.youyi.yyviewsdklibrary.R;

/** Stand-in for the maker's edit box (not served): one EditText (id bt_yy_edit), hinted by yyTitle. */
public class MyEditView extends LinearLayout {
    private final EditText mEditText;

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setId(R.id.bt_yy_edit);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YYView);
        mEditText.setHint(a.getString(R.styleable.YYView_yyTitle));
        a.recycle();
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
