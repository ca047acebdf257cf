/*
 * Builds its view as a bare WebView that loads the "url" argument, and hands that same view to the
 * scroll container through getScrollableView. The factories pack the url, title and flags into the
 * arguments Bundle; newInstance is newTabInstance with isTab false.
 */
package net.duohuo.magapp.dzrw.webviewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

/**
 * A web page inside a screen: a company's home page, or a web tab of a user's home page.
 */
public class SystemWebViewFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private WebView webView;

    public static SystemWebViewFragment newInstance(String url, String title, boolean showTitle) {
        return newTabInstance(url, title, showTitle, false);
    }

    /**
     * Arguments go through setArguments, so they are restored when the system recreates the
     * fragment.
     */
    public static SystemWebViewFragment newTabInstance(String url, String title, boolean showTitle, boolean isTab) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("showTitle", showTitle);
        args.putBoolean("isTab", isTab);
        SystemWebViewFragment fragment = new SystemWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        // requireArguments throws if the fragment was built without arguments, so create it
        // through the factories.
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }

    /**
     * Null until onCreateView has run.
     */
    @Override
    public View getScrollableView() {
        return webView;
    }
}
