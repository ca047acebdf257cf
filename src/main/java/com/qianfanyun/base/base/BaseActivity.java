package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import statusbar.StatusBarUtil;

/**
 * Base of the app's screens: the theme is set first, then the screen builds itself in {@link #init(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate builds the window. Set any later, it
        // would not reach the views already created.
        setAppTheme();
        super.onCreate(savedInstanceState);
        // Set before init so subclasses can use mContext while they build the screen.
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
        // Created only once, so calling setContentView again keeps the same LoadingView.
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
                // Only a press within 24 dp of the left edge arms the swipe; at density 3 that is
                // 72 px. Any other press stores -1, which disarms it.
                slideStartX = ev.getX() <= 24 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && slideStartX >= 0
                    && ev.getX() - slideStartX > getResources().getDisplayMetrics().widthPixels / 3f) {
                // Fires when the finger lifts more than a third of the screen width to the right
                // of where it went down, e.g. more than 360 px on a 1080 px screen. Returning true
                // keeps the UP from reaching the views.
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set; only this int overload does this.
        initExtraViews();
    }

    public void setUniversalTitle(TextView titleView) {
        titleView.getPaint().setFakeBoldText(true);
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        // Commits even after state is saved, so the swap can be lost if the screen is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Dark status bar icons (for light pages) or light ones.
     */
    public void setStatusBarIconDark(boolean dark) {
        if (dark) {
            StatusBarUtil.setStatusBarDarkFont(this);
        } else {
            StatusBarUtil.setStatusBarLightFont(this);
        }
    }

    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Leaves a screen that was opened on its own (from a link, as the task's root): the main screen comes up.
     */
    public void finishAndGoToMain() {
        startActivity(new android.content.Intent(this, net.duohuo.magapp.dzrw.MainTabActivity.class));
        finish();
    }

    public void addDebugFunction(debug.DebugFunction function) {
        debugFunctions.add(function);
    }

    protected final java.util.List<debug.DebugFunction> debugFunctions = new java.util.ArrayList<>();
}
