/*
 * Sets a WebView built in code as the whole content view and loads the url taken from the starting
 * Intent; jump starts the screen with that url as its only extra.
 */
package net.duohuo.magapp.dzrw.webviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The app's web page screen: shows the page of its "url" extra.
 */
public class SystemWebviewActivity extends BaseActivity {

    public static void jump(Context context, String url, String from, boolean b1, boolean b2, boolean b3, int i,
                            boolean b4, String s) {
        context.startActivity(new Intent(context, SystemWebviewActivity.class).putExtra("url", url));
    }

    /**
     * Read from the Intent on each call; null when the extra is absent.
     */
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("" + getUrl());
    }
}
