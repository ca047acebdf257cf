package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * Base of the app's screens: the theme is set first, then the screen builds itself in {@link #init(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        init(savedInstanceState);
    }

    protected abstract void setAppTheme();

    protected abstract void init(Bundle savedInstanceState);

    public LoadingView mLoadingView;

    private boolean slideBack;
    private float slideStartX = -1;

    /**
     * Creates the base's extra views (the state view {@link #mLoadingView}) before the screen sets its content.
     */
    public void initExtraViews() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
    }

    /**
     * Lets a swipe to the right that starts at the screen's left edge close the screen.
     */
    public void setSlideBack() {
        slideBack = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideBack) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                slideStartX = ev.getX() <= 24 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && slideStartX >= 0
                    && ev.getX() - slideStartX > getResources().getDisplayMetrics().widthPixels / 3f) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setContentView(int layoutResID) {
        initExtraViews();
        super.setContentView(layoutResID);
    }

    public void setUniversalTitle(TextView titleView) {
        titleView.getPaint().setFakeBoldText(true);
    }
}
