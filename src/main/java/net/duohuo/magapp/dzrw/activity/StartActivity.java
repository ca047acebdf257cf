package net.duohuo.magapp.dzrw.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

import net.duohuo.magapp.dzrw.MainTabActivity;

/**
 * The launcher: opens the main tabs and leaves.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
