package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's yyfloatviewlibrary (not served): one view added to the WindowManager as
 * an overlay at (x, y). Move follows the finger, Stop stays where it is, Side follows the finger and
 * snaps to the nearer side when let go; each move reports onMove. A tap reports onClick.
 */
public class YYFloatView extends FrameLayout {
    public enum FloatType {Move, Stop, Side}

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final FloatType mType;
    private final OnMoveListener mMoveListener;
    private float mDownX, mDownY;
    private int mStartX, mStartY;
    private boolean mDragged;

    YYFloatView(Context context, final String tag, View view, int x, int y, FloatType type,
                OnMoveListener moveListener, final OnViewClickListener clickListener) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mType = type;
        mMoveListener = moveListener;
        addView(view);
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.x = x;
        mParams.y = y;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(tag, YYFloatView.this);
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drag(event);
            }
        });
        mWindowManager.addView(this, mParams);
    }

    private boolean drag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mParams.x;
                mStartY = mParams.y;
                mDragged = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX, dy = event.getRawY() - mDownY;
                if (mType == FloatType.Stop) return false;
                if (!mDragged && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return false;
                mDragged = true;
                moveTo(mStartX + (int) dx, mStartY + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) return false;
                if (mType == FloatType.Side) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    moveTo(mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth(), mParams.y);
                }
                return true;
        }
        return false;
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        mWindowManager.updateViewLayout(this, mParams);
        if (mMoveListener != null) mMoveListener.onMove(x, y);
    }

    void remove() {
        try {
            mWindowManager.removeView(this);
        } catch (IllegalArgumentException e) {
            // already gone with its window
        }
    }
}
