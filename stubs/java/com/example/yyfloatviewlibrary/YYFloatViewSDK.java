package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's yyfloatviewlibrary (not served): keeps the overlay floats by tag. A float
 * built under a tag that is showing replaces it; setShowDuration(ms) removes it after ms (-1: never).
 */
public class YYFloatViewSDK {
    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mFloats = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    public void destroy(String tag) {
        YYFloatView floatView = mFloats.remove(tag);
        if (floatView != null) floatView.remove();
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX, mStartY;
        private YYFloatView.FloatType mType = YYFloatView.FloatType.Move;
        private View mView;
        private long mShowDuration = -1;
        private YYFloatView.OnMoveListener mMoveListener;
        private YYFloatView.OnViewClickListener mClickListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int x) {
            mStartX = x;
            return this;
        }

        public Builder setStartY(int y) {
            mStartY = y;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType type) {
            mType = type;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setShowDuration(long ms) {
            mShowDuration = ms;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener listener) {
            mMoveListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener listener) {
            mClickListener = listener;
            return this;
        }

        public void build() {
            destroy(mTag);
            final YYFloatView floatView = new YYFloatView(mContext, mTag, mView, mStartX, mStartY, mType, mMoveListener, mClickListener);
            mFloats.put(mTag, floatView);
            if (mShowDuration >= 0) {
                final String tag = mTag;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mFloats.get(tag) == floatView) destroy(tag);
                    }
                }, mShowDuration);
            }
        }
    }
}
