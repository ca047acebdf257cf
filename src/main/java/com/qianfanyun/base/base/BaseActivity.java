package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;
import android.content.Intent;
import debug.DebugFunction;
import java.util.ArrayList;
import java.util.List;
import net.duohuo.magapp.dzrw.MainTabActivity;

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

    protected LoadingView mLoadingView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mLoadingView = new LoadingView(this);
        addContentView(mLoadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The swipe-back gesture of the app's screens; here the system back does that job.
     */
    public void setSlideBack() {
    }

    public void setUniversalTitle(TextView titleView) {
        titleView.getPaint().setFakeBoldText(true);
    }

    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Leaves a screen that was opened on its own (from a link, as the task's root): the main screen comes up.
     */
    public void finishAndGoToMain() {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    public void addDebugFunction(DebugFunction function) {
        debugFunctions.add(function);
    }

    protected final List<DebugFunction> debugFunctions = new ArrayList<>();
}
