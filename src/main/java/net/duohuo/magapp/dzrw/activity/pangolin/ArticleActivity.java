package net.duohuo.magapp.dzrw.activity.pangolin;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Minimal screen: the app opens it by class with a {@link TabType} extra "type"; its own content is not part of
 * this program.
 */
public class ArticleActivity extends BaseActivity {

    /**
     * Passed as the "type" extra: one tab or several.
     */
    public enum TabType {
        SINGLE_TAB, MULTI_TAB
    }

    /**
     * Empty: this screen sets no theme of its own.
     */
    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
