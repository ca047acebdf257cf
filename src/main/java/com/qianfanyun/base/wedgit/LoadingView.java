/*
 * A white, clickable FrameLayout that covers a screen with one state at a time. The constructor
 * builds a spinner, a centred message, a back icon and a share icon, and starts hidden. Every
 * public show method funnels into the private show, which attaches the view on first use, brings
 * it to the front and sets which children are visible. stateView records whether the last state
 * was a message state rather than loading, and the state queries read it together with visibility.
 * The failed, empty and retry listeners all go to the same message view.
 */
package com.qianfanyun.base.wedgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

/**
 * The state a screen shows over its content while it has none to show: loading, empty, failed, or a
 * message about the user whose page it is (with back and share).
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final ImageView backView, shareView;
    /**
     * True after any non-loading show, including resetView. It is never cleared on dismiss, so
     * isShowingStateView also checks visibility.
     */
    private boolean stateView;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Being clickable makes the cover consume taps, so the content underneath can't be touched
        // while it shows.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backView = new ImageView(context);
        backView.setImageResource(R.mipmap.icon_arrow_left_expand);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        shareView = new ImageView(context);
        shareView.setImageResource(R.mipmap.icon_share_collapse_white);
        addView(shareView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Stays hidden until a show call; no parent is needed until then.
        setVisibility(GONE);
    }

    private void show(boolean loading, String message, boolean withTitle) {
        // Attaches itself to the activity's content frame only when it has no parent and the
        // context is an Activity. A LoadingView already in a layout stays there, and one with
        // neither becomes visible without being on screen.
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Moves it above siblings added after it, so it still covers them.
        bringToFront();
        stateView = !loading;
        setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // A null message hides the text view; any other string, even "", keeps it shown.
        messageView.setVisibility(message == null ? GONE : VISIBLE);
        messageView.setText(message);
        backView.setVisibility(withTitle ? VISIBLE : GONE);
        shareView.setVisibility(withTitle ? VISIBLE : GONE);
    }

    public void showLoading(boolean fullScreen) {
        show(true, null, false);
    }

    public void startLoading() {
        show(true, null, false);
    }

    public void showEmpty(boolean fullScreen) {
        show(false, "暂无内容", false);
    }

    public void showNoData() {
        show(false, "暂无内容", false);
    }

    public void showFailed(boolean fullScreen, int errorCode) {
        // The code goes into the text; for example, 404 gives "加载失败（404）".
        show(false, "加载失败（" + errorCode + "）", false);
    }

    public void showFailedMessage(boolean fullScreen, String message) {
        show(false, message, false);
    }

    /**
     * Only message and withTitle affect the view; withTitle shows both the back and the share
     * icons.
     */
    public void showUserState(String uid, boolean isFollow, boolean fullScreen, boolean withTitle, String message) {
        show(false, message, withTitle);
    }

    /**
     * The listener sits on the message text, so tapping the failure text triggers it.
     */
    public void setOnFailedClickListener(View.OnClickListener listener, int errorCode) {
        messageView.setOnClickListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public View getShareIv() {
        return shareView;
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    /**
     * Runs show to hide the spinner, text and icons, then hides the cover. It may attach the view
     * first, and it leaves stateView true.
     */
    public void resetView() {
        show(false, null, false);
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, null, false);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }

    /**
     * Reads visibility alone, so it can be true while the view is not attached anywhere.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isShowingStateView() {
        return isShowing() && stateView;
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(Drawable drawable, String text, boolean fullScreen) {
        show(false, text, false);
        // show never clears compound drawables, so this drawable stays above the text in later
        // failed or empty states too.
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Uses the same target as the failed listeners, so whichever listener is set last handles taps
     * in every state.
     */
    public void setOnEmptyClickListener(View.OnClickListener listener) {
        messageView.setOnClickListener(listener);
    }

    public void setFullScreen(boolean fullScreen) {
    }

    /** Whether a failed (or empty) state shows instead of the content or the loading circle. */
    public boolean isShowFailed() {
        return isShowingStateView();
    }
}
