package net.duohuo.magapp.dzrw.activity;

import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import net.duohuo.magapp.dzrw.MainTabActivity;

/**
 * The launcher: loads the site's base settings, then opens the main tabs (whether the settings came or not) and
 * leaves.
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The success flag is ignored, so the main tabs open after a failed request too. finish()
        // keeps Back from returning here.
        BaseSettingUtils.getInstance().requestBaseSetting(success -> {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        });
    }
}
