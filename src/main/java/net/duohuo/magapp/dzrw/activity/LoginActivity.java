package net.duohuo.magapp.dzrw.activity;

import android.content.Context;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.skinlibrary.ConfigProvider;

/**
 * The password login screen; here only what the other login screens call on it.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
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
