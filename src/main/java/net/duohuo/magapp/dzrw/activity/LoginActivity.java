package net.duohuo.magapp.dzrw.activity;

import android.content.Context;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.ConfigProvider;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.fragment.LoginWxFragment;

/**
 * The login screen: WeChat login first (LoginWxFragment), which hands on to the account login.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Starts loading the base setting if it has not loaded yet. The callback ignores the
        // result, so login goes on at once.
        if (!BaseSettingUtils.getInstance().isSettingLoaded()) {
            BaseSettingUtils.getInstance().requestBaseSetting(loaded -> {
            });
        }
        // On first creation only. After recreation the restored fragment stays, rather than a
        // second one being added on top.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_login, LoginWxFragment.newInstance(getIntent().getExtras()));
        }
    }

    /**
     * The login pages' style: "1" is the plain (no background) style.
     */
    public static String getLoginStyle(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting().getLogin().getStyle();
    }

    /**
     * Signs the user in to chat after a login; chat is not part of this program.
     */
    public static void getImAccount(boolean showDialog, int uid) {
    }
}
