package net.duohuo.magapp.dzrw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Minimal screen: the app opens it through {@link #naveToActivity}; its own content is not part of this program.
 */
public class PayVideoListActivity extends BaseActivity {

    /**
     * context should be an Activity. Starting from other contexts needs FLAG_ACTIVITY_NEW_TASK,
     * which is not set here.
     */
    public static void naveToActivity(Context context) {
        context.startActivity(new Intent(context, PayVideoListActivity.class));
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
