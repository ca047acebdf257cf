/*
 * Collects web view settings, JS bridges, a scroll listener and four optional callbacks through
 * chained setters, then build applies them to one system WebView. The X5 setters wrap each
 * X5-typed callback in the matching system callback, so build deals only with system types. An X5
 * setter and its system counterpart fill the same slot, and the later call wins. Settings, layer
 * type and bridges are read once, when build runs. The installed clients read the callback fields
 * at each event, so an empty slot falls back to the engine default, except that SSL errors and
 * permission requests are refused.
 */
package webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

import systemwebview.SystemFileChooserCallback;
import systemwebview.SystemInterceptRequestClient;
import systemwebview.SystemUrlOverrideClient;
import systemwebview.SystemWebChromeCallback;
import x5webview.FileChooserCallback;
import x5webview.InterceptRequestClient;
import x5webview.UrlOverrideClient;
import x5webview.WebChromeCallback;

/**
 * The settings, JS bridges and callbacks that {@link IWebview#setWebviewBuilderWithBuild} applies
 * to its engine.
 */
public class WebviewBuilder {

    String appCachePath;
    /**
     * Null keeps the engine's own user agent, because build overrides it only when this is set.
     */
    String userAgent;
    /**
     * There is no unset marker: build always passes this to setCacheMode, so an unset builder
     * applies 0.
     */
    int cacheMode;
    String eventTag;
    /**
     * -1 marks unset. build calls setLayerType only for values of 0 and up, so by default the view
     * keeps its own layer type.
     */
    int layerType = -1;
    boolean loadSessionId;
    /**
     * build applies this whether or not it was set, so database storage stays off unless a caller
     * enables it.
     */
    boolean databaseEnabled;
    boolean oversea;
    /**
     * Maps each bridge name to its object in insertion order. Adding a name again replaces its
     * object but keeps its first position, and build registers each entry under its name.
     */
    final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    WebScrollListener scrollListener;
    /**
     * Each of these four slots holds one callback. A system setter and its X5 counterpart write
     * the same field, so whichever is called last wins.
     */
    SystemFileChooserCallback fileChooserCallback;
    SystemUrlOverrideClient urlOverrideClient;
    SystemWebChromeCallback chromeCallback;
    SystemInterceptRequestClient interceptRequestClient;

    public WebviewBuilder setAppCachePath(String appCachePath) {
        this.appCachePath = appCachePath;
        return this;
    }

    public WebviewBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public WebviewBuilder setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public WebviewBuilder setEventTag(String eventTag) {
        this.eventTag = eventTag;
        return this;
    }

    public WebviewBuilder setLayerType(int layerType) {
        this.layerType = layerType;
        return this;
    }

    public WebviewBuilder setLoadSessionId(boolean loadSessionId) {
        this.loadSessionId = loadSessionId;
        return this;
    }

    public WebviewBuilder setDatabaseEnabled(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
        return this;
    }

    public WebviewBuilder setOversea(boolean oversea) {
        this.oversea = oversea;
        return this;
    }

    /**
     * The object comes first and the name second, the reverse of the map's key and value.
     */
    public WebviewBuilder addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
        return this;
    }

    public WebviewBuilder setScrollListener(WebScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return this;
    }

    // The X5 engine stand-in is a system web view, so each X5 callback is kept as the system
    // callback that hands its events on in X5 types.

    public WebviewBuilder setX5FileChooserCallback(final FileChooserCallback callback) {
        // The X5 callback receives the system result callback as a method reference, and the
        // system params passed to an X5 FileChooserParams constructor. Its boolean goes back to
        // the engine unchanged, so true still means it will answer the result callback.
        this.fileChooserCallback = (filePathCallback, params) -> callback.onShowFileChooser(
                filePathCallback::onReceiveValue, new com.tencent.smtt.sdk.WebChromeClient.FileChooserParams(params));
        return this;
    }

    public WebviewBuilder setX5UrlOverrideClient(final UrlOverrideClient client) {
        // Both overloads cast the system view to the X5 WebView type, so the view in use must be
        // of that type or the cast throws ClassCastException.
        this.urlOverrideClient = new SystemUrlOverrideClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading((com.tencent.smtt.sdk.WebView) view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The lambda backs the X5 request's one abstract method with the system request's
                // getUrl, so the URL is what it carries over.
                return client.shouldOverrideUrlLoading((com.tencent.smtt.sdk.WebView) view, request::getUrl);
            }
        };
        return this;
    }

    public WebviewBuilder setX5ChromeCallback(final WebChromeCallback callback) {
        // Every event goes straight to the X5 callback. Where the engine waits for an answer, an
        // X5 adapter is passed whose methods call the system object, so the X5 code's confirm,
        // grant, deny, proceed or cancel reaches the engine.
        this.chromeCallback = new SystemWebChromeCallback() {
            @Override
            public void onHideCustomView() {
                callback.onHideCustomView();
            }

            @Override
            public void onJsAlert(String url, String message, final JsResult result) {
                // build returns true from onJsAlert whenever a chrome callback is set. The X5
                // callback must therefore confirm or cancel this result itself, or the page's
                // script stays blocked on the alert.
                callback.onJsAlert(url, message, new com.tencent.smtt.export.external.interfaces.JsResult() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public void onPageFinished(String url) {
                callback.onPageFinished(url);
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                callback.onPageStarted(url, favicon);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // This override drops the base class's automatic deny, so the X5 callback decides.
                // Its getResources, grant and deny act on the system request.
                callback.onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest() {
                    @Override
                    public String[] getResources() {
                        return request.getResources();
                    }

                    @Override
                    public void grant(String[] resources) {
                        request.grant(resources);
                    }

                    @Override
                    public void deny() {
                        request.deny();
                    }
                });
            }

            @Override
            public void onProgressChanged(int progress) {
                callback.onProgressChanged(progress);
            }

            @Override
            public void onReceivedSslError(final SslErrorHandler handler, SslError error) {
                // This override drops the base class's cancel, so whether a page with a failed
                // certificate loads rests on the X5 callback calling proceed or cancel. Only the
                // primary error code is passed on, through a lambda over getPrimaryError.
                callback.onReceivedSslError(new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, error::getPrimaryError);
            }

            @Override
            public void onReceivedTitle(String title) {
                callback.onReceivedTitle(title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback viewCallback) {
                // The X5 custom-view callback is a lambda over onCustomViewHidden, so calling it
                // tells the system engine that the custom view was hidden.
                callback.onShowCustomView(view, viewCallback::onCustomViewHidden);
            }
        };
        return this;
    }

    public WebviewBuilder setX5InterceptRequestClient(final InterceptRequestClient client) {
        // Uses the same view cast as the URL override adapter. The X5 client's response goes back
        // to the engine unchanged, and null lets the engine load the resource itself.
        this.interceptRequestClient = new SystemInterceptRequestClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return client.shouldInterceptRequest((com.tencent.smtt.sdk.WebView) view, request::getUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return client.shouldInterceptRequest((com.tencent.smtt.sdk.WebView) view, url);
            }
        };
        return this;
    }

    public WebviewBuilder setFileChooserCallback(SystemFileChooserCallback callback) {
        this.fileChooserCallback = callback;
        return this;
    }

    public WebviewBuilder setUrlOverrideClient(SystemUrlOverrideClient client) {
        this.urlOverrideClient = client;
        return this;
    }

    public WebviewBuilder setChromeCallback(SystemWebChromeCallback callback) {
        this.chromeCallback = callback;
        return this;
    }

    public WebviewBuilder setInterceptRequestClient(SystemInterceptRequestClient client) {
        this.interceptRequestClient = client;
        return this;
    }

    /**
     * Applies the settings, bridges and callbacks to the engine's web view.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void build(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Every build turns on JavaScript and DOM storage, and no setter changes them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(databaseEnabled);
        settings.setCacheMode(cacheMode);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        if (layerType >= 0) {
            webView.setLayerType(layerType, null);
        }
        // Android exposes an added bridge to pages only from the next load on, so build should run
        // before the first loadUrl.
        for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        if (scrollListener != null) {
            webView.setOnScrollChangeListener((v, l, t, oldl, oldt) -> scrollListener.onScrollChanged(l, t, oldl, oldt));
        }
        // The client reads urlOverrideClient, interceptRequestClient and chromeCallback at each
        // event rather than copying them, so these fields can still change after build.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a client this returns false, and the engine loads the URL itself.
                return urlOverrideClient != null && urlOverrideClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return urlOverrideClient != null && urlOverrideClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return interceptRequestClient == null ? null : interceptRequestClient.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return interceptRequestClient == null ? null : interceptRequestClient.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page start and finish reach only the chrome callback; with none set, they are
                // dropped.
                if (chromeCallback != null) {
                    chromeCallback.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (chromeCallback != null) {
                    chromeCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Without a chrome callback the load is cancelled, matching the base class
                // default, so no failed certificate is accepted by default.
                if (chromeCallback != null) {
                    chromeCallback.onReceivedSslError(handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        // Like the client, this reads chromeCallback and fileChooserCallback at each event.
        // Progress, title and custom-view events are dropped when no chrome callback is set.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chromeCallback != null) {
                    chromeCallback.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeCallback != null) {
                    chromeCallback.onReceivedTitle(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // With no callback, returning false lets the engine show its own alert. With one,
                // returning true hands the alert over, and the callback must then confirm or
                // cancel the result, as the base class does at once.
                if (chromeCallback == null) {
                    return false;
                }
                chromeCallback.onJsAlert(url, message, result);
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (chromeCallback != null) {
                    chromeCallback.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chromeCallback != null) {
                    chromeCallback.onHideCustomView();
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (chromeCallback != null) {
                    chromeCallback.onPermissionRequest(request);
                } else {
                    // Without a chrome callback the request is denied, as the base class also
                    // does.
                    request.deny();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Without a callback this returns false, which means the engine's default
                // handling. True from the callback means it has taken filePathCallback and will
                // answer it.
                return fileChooserCallback != null && fileChooserCallback.onShowFileChooser(filePathCallback, params);
            }
        });
    }
}
