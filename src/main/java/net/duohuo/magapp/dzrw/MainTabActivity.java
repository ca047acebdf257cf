package net.duohuo.magapp.dzrw;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The main tabs screen that the start, login and the ccb_route link open.
 */
public class MainTabActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    /**
     * Empty init: the screen sets no content of its own here.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
