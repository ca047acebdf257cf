package net.duohuo.magapp.dzrw.activity.Pai;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Minimal screen: the app opens it by class; its own content is not part of this program.
 */
public class PaiDetailActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    /**
     * Empty: no content view is set and no intent extras are read.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
