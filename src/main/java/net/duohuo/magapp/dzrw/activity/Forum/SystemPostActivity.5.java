package net.duohuo.magapp.dzrw.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.WebCacheUtil;
import com.qianfanyun.base.util.WebViewSettingUtil;
import com.qianfanyun.base.wedgit.BottomOptionDialog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.ResourceUtils;

import webview.WebScrollListener;
import webview.WebCallback;
import webview.WebviewBuilder;

import x5webview.UrlOverrideClient;
import x5webview.FileChooserCallback;
import x5webview.InterceptRequestClient;
import x5webview.WebChromeCallback;

import systemwebview.SystemFileChooserCallback;
import systemwebview.SystemInterceptRequestClient;
import systemwebview.SystemUrlOverrideClient;
import systemwebview.SystemWebChromeCallback;

import helper.PostHelper;

import event.ScrollEventManager;

import webcheck.WebTypeChecker;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.js.WapAppInterface;
import net.duohuo.magapp.dzrw.js.WebAppInterface;
import net.duohuo.magapp.dzrw.js.system.SystemCookieUtil;
import net.duohuo.magapp.dzrw.util.AppInitUtils;
import net.duohuo.magapp.dzrw.weboffonline.OfflineResourceManager;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemPermissionRequest;
import net.duohuo.magapp.dzrw.webviewlibrary.WebPermissionHelper;
import net.duohuo.magapp.dzrw.webviewlibrary.X5PermissionRequest;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;

import config.AppConfig;
import config.PathConfig;

public class SystemPostActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1;
    public String mContent;
    public WxParams wxParams;
    public int user_id;
    public String likeStatus;
    public String mForumUrl;
    public String x5replycount;
    public String shareUrl;
    public String forumTitle;
    public PostHelper postHelper;
    public BottomOptionDialog bottomDialog;
    public ShareEntity shareEntity;
    public String currentUrl;
    public JumpPageDialog shareDialog;
    public WebCallback webCallback;
    public ProgressDialog progressDialog;
    public ViewStub viewStub;
    public String floorNumber;
    public WebView systemWebView;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video_content)
    FrameLayout frameFullVideoContent;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public ImageView imageView;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    public FrameLayout webContainer;
    public WapAppInterface jsInterface;
    public ImageLongClickDialog dialog;
    public String eventTag;
    public int pageNum;
    public String collectStatus;
    public int totalPage;
    public String threadId = null;
    public boolean fastClickLock = false;
    public int scrollPosition = 0;
    public int loadCount = 0;
    public boolean isPageFinished = false;
    public boolean isFirstLoad = true;
    public String defaultTitle = "";
    public int mMaxRetry = 2;
    public int filterType = 0;
    public Handler handler = new Handler();
    public long mStartTime = 0L;
    public boolean isFullScreen = false;
    public boolean isAtTop = true;
    public boolean isShareEnabled = false;
    public boolean isOpenDirectly = false;

    /**
     * Attaches the web view, configures it for whichever engine is in use (X5 or the system
     * WebView), then starts loading. Both branches register the same settings and JS bridges, so a
     * change to one branch usually needs the same change in the other.
     */
    private void initWebview() {
        webContainer.addView(getIWebview().getIView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.setVisibility(View.VISIBLE);
        // Third-party cookies and the forum cookie sync happen before any page loads, so the first
        // request already carries the login cookies.
        getIWebview().setAcceptThirdPartyCookies(true);
        // The leading dot makes the cookie domain cover the site domain and all of its subdomains.
        SystemCookieUtil.syncBBSCookie(this, "." + ResourceUtils.getString(R.string.site_domain));
        // The app suffix is appended to the engine's own user agent rather than replacing it, so
        // the pages still see the normal browser string.
        final String ua = getIWebview().getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;
        // Built before the builder because this same instance is registered below as "QFNewPost"
        // and is kept in a field for later use.
        jsInterface = new WapAppInterface(this, getIWebview(), eventTag);
        if (WebTypeChecker.isX5(getIWebview())) {
            WebViewSettingUtil.setupX5WebView(getIWebview().getX5WebView());
            // The X5 extension can be null. The video parameters are only pushed when it exists;
            // otherwise they are skipped and nothing fails.
            if (getIWebview().getX5WebView().getX5WebViewExtension() != null) {
                // X5 kernel video playback parameters
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);
                getIWebview().getX5WebView().getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder()
                    .setAppCachePath(PathConfig.getWebCachePath())
                    .setUserAgent(ua)
                    .setCacheMode(WebCacheUtil.getCacheMode())
                    .setEventTag(eventTag)
                    .setLayerType(getDefaultLayerType())
                    .setLoadSessionId(true)
                    .setDatabaseEnabled(true)
                    .setOversea(AppInitUtils.isOverseaSite())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(jsInterface, "QFNewPost")
                    .setScrollListener(new WebScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {

                            // A vertical offset of 0 or 1 counts as being at the top. The
                            // one-pixel tolerance keeps the flag from flipping on sub-pixel scroll
                            // values.
                            if (t <= 1) {
                                setCollectFlag(SystemPostActivity.this, true);
                            } else {
                                setCollectFlag(SystemPostActivity.this, false);
                            }
                            // Runs on every scroll change, whether or not the top flag changed.
                            ScrollEventManager.getInstance().onScrollChanged();
                        }
                    })
                    .setX5FileChooserCallback(new FileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
                            return showFileChooserX5(SystemPostActivity.this, callback, params);
                        }
                    })
                    .setX5UrlOverrideClient(new UrlOverrideClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                            return handleUrlOverride(SystemPostActivity.this, url);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            return checkWebRequest(SystemPostActivity.this, request);
                        }
                    })
                    .setX5ChromeCallback(new WebChromeCallback() {
                        @Override
                        public void onHideCustomView() {
                            Logger.error("Debug", "onHideCustomView");
                            // The stored callback is notified once and then cleared. A second hide
                            // event therefore does not call onCustomViewHidden again.
                            if (getX5CustomViewCallback(SystemPostActivity.this) != null) {
                                getX5CustomViewCallback(SystemPostActivity.this).onCustomViewHidden();
                                setX5CustomViewCallback(SystemPostActivity.this, null);
                            }
                            // Restores the normal layout and empties the fullscreen container so
                            // the video view is released. This mirrors onShowCustomView below.
                            fl_all.setVisibility(View.VISIBLE);
                            frameFullVideoContent.removeAllViews();
                            frame_full_video.setVisibility(View.GONE);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final JsResult result) {
                            AlertDialog.Builder builder = (new AlertDialog.Builder(getX5AlertContext(SystemPostActivity.this))).setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.confirm();
                                }
                            });
                            // Not cancelable, so the dialog can only close through one of the two
                            // buttons. This guarantees the JsResult always gets confirm or cancel;
                            // if it got neither, the page's script would stay blocked on the
                            // alert.
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();
                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            reloadPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String url, Bitmap bitmap) {
                            super.onPageStarted(url, bitmap);
                            try {
                                // Each new page starts with loading set to false and the share
                                // button disabled. Sharing only becomes available again through
                                // code that runs after the page loads.
                                setPageLoading(SystemPostActivity.this, false);
                                // icon_share is a bound view and may be null if binding has not
                                // happened. The try block also keeps a failure here from breaking
                                // page navigation.
                                if (null != icon_share) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionRequest(PermissionRequest permissionRequest) {
                            WebPermissionHelper.requestPermission(getX5PermissionContext(SystemPostActivity.this), new X5PermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int progress) {
                            super.onProgressChanged(progress);
                            handlePageStatus(SystemPostActivity.this, progress);

                        }

                        @Override
                        public void onReceivedSslError(final SslErrorHandler handler, SslError error) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getX5SslContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            // Each button resolves the SSL handler exactly once, either proceeding
                            // or cancelling the load.
                            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.proceed();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();

                        }


                        @Override
                        public void onReceivedTitle(String s) {
                            super.onReceivedTitle(s);
                        }


                        @Override
                        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                            Logger.error("Debug", "onShowCustomViewX5");

                            // The callback is saved before the views are swapped, so
                            // onHideCustomView can find it and notify it later.
                            setX5CustomViewCallback(SystemPostActivity.this, callback);
                            // Clearing first ensures only one fullscreen view is ever held. The
                            // new view is added at index 0 so it sits beneath any existing overlay
                            // children.
                            frameFullVideoContent.removeAllViews();

                            frameFullVideoContent.addView(view, 0);

                            frame_full_video.setVisibility(View.VISIBLE);
                            fl_all.setVisibility(View.GONE);
                        }


                    })
                    .setX5InterceptRequestClient(new InterceptRequestClient() {
                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                            // shouldInterceptRequest is not called on the UI thread, so the cookie
                            // sync is posted there. The response is returned at once without
                            // waiting, which means the sync can finish after this request has
                            // already been served.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.error("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                                    String url = "" + request.getUrl().toString();

                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            // The offline resource manager decides whether a local copy answers
                            // the request. A null result lets the engine fetch from the network.
                            return OfflineResourceManager.INSTANCE.interceptX5Request(request);

                        }

                        @Override
                        public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            // Returning null from the string overload always leaves the load to
                            // the engine.
                            return null;
                        }
                    }));
            getIWebview().getX5WebView().setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    // Prefixing with "" turns a null url into the text "null" instead of passing
                    // null to Uri.parse.
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Without this check, startActivity would throw ActivityNotFoundException when
                    // no app handles the download URI. With it, such a download is silently
                    // ignored.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        } else {
            // System WebView branch. It uses the same builder settings as the X5 branch but the
            // android.webkit callback types.
            WebViewSettingUtil.setupSystemWebView(getIWebview().getWebView());
            getIWebview().setWebviewBuilderWithBuild(new WebviewBuilder()
                    .setAppCachePath(PathConfig.getWebCachePath())
                    .setUserAgent(ua)
                    .setCacheMode(WebCacheUtil.getCacheMode())
                    .setEventTag(eventTag)
                    .setLayerType(getDefaultLayerType())
                    .setLoadSessionId(true)
                    .setDatabaseEnabled(true)
                    .setOversea(AppInitUtils.isOverseaSite())
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFNew")
                    .addJavascriptInterface(new WebAppInterface(this, getIWebview(), false, threadId, 0, NetworkUtils.dp2px(mContext, 50.0F)), "QFH5")
                    .addJavascriptInterface(jsInterface, "QFNewPost")
                    .setScrollListener(new WebScrollListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t <= 1) {
                                setCollectFlag(SystemPostActivity.this, true);
                            } else {
                                setCollectFlag(SystemPostActivity.this, false);
                            }
                            ScrollEventManager.getInstance().onScrollChanged();
                        }
                    })
                    .setFileChooserCallback(new SystemFileChooserCallback() {
                        @Override
                        public boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                            return showFileChooser(SystemPostActivity.this, callback, params);
                        }
                    })
                    .setUrlOverrideClient(new SystemUrlOverrideClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return handleUrlOverride(SystemPostActivity.this, url);

                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {

                            // The request overload goes through a different helper from the X5
                            // branch, which uses checkWebRequest.
                            return handleShouldOverrideUrl(SystemPostActivity.this, request);

                        }
                    })
                    .setChromeCallback(new SystemWebChromeCallback() {

                        @Override
                        public void onHideCustomView() {
                            super.onHideCustomView();
                            Logger.error("Debug", "onHideCustomView");
                            // Unlike the X5 branch, the layout restore here is delegated to a
                            // helper after the superclass has handled the hide.
                            showShareFlow(SystemPostActivity.this);
                        }

                        @Override
                        public void onJsAlert(String url, String message, final android.webkit.JsResult result) {
                            AlertDialog.Builder builder = (new AlertDialog.Builder(getActivityContext(SystemPostActivity.this))).setTitle("提示").setMessage(message).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.cancel();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    result.confirm();
                                }
                            });
                            // Not cancelable for the same reason as the X5 alert: the JsResult
                            // must always be answered.
                            builder.setCancelable(false);
                            builder.create();
                            builder.show();

                        }

                        @Override
                        public void onPageFinished(String url) {
                            super.onPageFinished(url);
                            reloadPage(SystemPostActivity.this);

                        }

                        @Override
                        public void onPageStarted(String url, Bitmap bitmap) {
                            super.onPageStarted(url, bitmap);
                            try {
                                setPageLoading(SystemPostActivity.this, false);
                                if (null != icon_share) {
                                    icon_share.setEnabled(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                        @Override
                        public void onPermissionRequest(android.webkit.PermissionRequest permissionRequest) {
                            WebPermissionHelper.requestPermission(getPermissionContext(SystemPostActivity.this), new SystemPermissionRequest(permissionRequest));
                        }

                        @Override
                        public void onProgressChanged(int progress) {
                            super.onProgressChanged(progress);

                            handlePageStatus(SystemPostActivity.this, progress);

                        }

                        @Override
                        public void onReceivedSslError(final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getLikeContext(SystemPostActivity.this));
                            builder.setMessage("SSL证书验证失败");
                            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.proceed();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handler.cancel();
                                }
                            });
                            builder.create().show();

                        }

                        @Override
                        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                            // The superclass runs first. The callback is then stored so it can be
                            // used when the view is hidden.
                            super.onShowCustomView(view, callback);

                            Logger.error("Debug", "onShowCustomView");
                            setCustomViewCallback(SystemPostActivity.this, callback);
                            handleViewClick(SystemPostActivity.this, view);
                        }
                    })
                    .setInterceptRequestClient(new SystemInterceptRequestClient() {

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, android.webkit.WebResourceRequest request) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String url = "" + request.getUrl().toString();
                                    SystemCookieUtil.syncBBSCookie(SystemPostActivity.this, url);
                                }
                            });
                            // Same pattern as the X5 branch: the cookie sync is posted to the UI
                            // thread while the offline manager answers synchronously.
                            return OfflineResourceManager.INSTANCE.interceptRequest(request);

                        }

                        @Override
                        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                            return null;
                        }
                    })

            );
            getIWebview().getWebView().setDownloadListener(new android.webkit.DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Logger.debug("download url--->" + url + " userAgent--->" + userAgent + " contentDisposition-->" + contentDisposition + " mimetype-->" + mimetype + " contentLength-->" + contentLength);
                    Uri uri = Uri.parse("" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }
        // On long press, only image hits (plain images or images inside links) open the image
        // options dialog. Returning false in every case leaves the default long-press handling in
        // place.
        getIWebview().getIView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The engine type is checked again here because the two engines return different
                // HitTestResult classes with their own type constants.
                if (WebTypeChecker.isX5(getWebView2(SystemPostActivity.this))) {
                    com.tencent.smtt.sdk.WebView.HitTestResult result = getWebView2(SystemPostActivity.this).getHitTestResult2X5();
                    Logger.debug("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE || result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // The "" prefixes guarantee the share options receive non-null strings
                        // even when the share image or the selected text is null.
                        getDialogHolder(SystemPostActivity.this).setShareOptions("" + getShareImage(SystemPostActivity.this), "" + getSelectedPageText(SystemPostActivity.this), 0);
                        getDialogHolder(SystemPostActivity.this).showImageOptions(result.getExtra());

                    }

                } else {
                    WebView.HitTestResult result = getWebView2(SystemPostActivity.this).getHitTestResult2();
                    Logger.debug("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        getDialogHolder(SystemPostActivity.this).setShareOptions("" + getShareImage(SystemPostActivity.this), "" + getSelectedPageText(SystemPostActivity.this), 0);
                        getDialogHolder(SystemPostActivity.this).showImageOptions(result.getExtra());
                    }
                }


                return false;
            }
        });

        // The drawing cache is enabled on the view before loading begins.
        getIWebview().getIView().setDrawingCacheEnabled(true);
        // Must stay last, so that settings, bridges and cookies are all in place before the first
        // request is made.
        loadSettingsThenData();
    }

    /**
     * Static accessors that let code outside this class read and write this activity's fields and
     * call its private methods.
     */
    public static void setStartTime(SystemPostActivity datainstance, long startTime) {
        datainstance.mStartTime = startTime;
    }

    /**
     * Exposes the private initWebview. Call it only once per activity, because each call adds
     * another web view to webContainer.
     */
    public static void triggerInitWebview(SystemPostActivity datainstance) {
        datainstance.initWebview();
    }

    public static Context getHostContext(SystemPostActivity datainstance) {
        return datainstance.mContext;
    }

    public static String getForumUrl(SystemPostActivity datainstance) {
        return datainstance.mForumUrl;
    }


    /**
     * The parameter is stored in fastClickLock. The name "loading" does not match what this method
     * actually sets.
     */
    public static void setLoading(SystemPostActivity datainstance, boolean fastClickLock) {
        datainstance.fastClickLock = fastClickLock;
    }

    /**
     * Reloads the post data. It does not re-run the web view setup.
     */
    public static void reloadWebview(SystemPostActivity datainstance) {
        datainstance.loadPostData();
    }

    public static Context getCurrentContext(SystemPostActivity datainstance) {
        return datainstance.mContext;
    }

    public static int getPageNum(SystemPostActivity datainstance) {
        return datainstance.pageNum;
    }


}
