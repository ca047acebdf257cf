package com.qianfanyun.base.wedgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;

/**
 * A screen's state view: loading, empty or failed (a tap on it retries), laid over the screen's content while shown.
 */
public class LoadingView extends FrameLayout {

    private final TextView textView;
    private boolean stateView;
    private boolean failed;
    private OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (failed && onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setVisibility(GONE);
    }

    public void showLoading(boolean fullScreen) {
        show(getContext().getString(R.string.loading_view_loading), false, false);
    }

    public void showEmpty(boolean fullScreen) {
        show(getContext().getString(R.string.loading_view_empty), true, false);
    }

    public void showFailed(boolean fullScreen, int code) {
        show(getContext().getString(R.string.loading_view_failed, code), true, true);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void dismissLoadingView() {
        stateView = false;
        failed = false;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isShowingStateView() {
        return isShowing() && stateView;
    }

    private void show(String text, boolean stateView, boolean failed) {
        if (getParent() == null) {
            ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        bringToFront();
        this.stateView = stateView;
        this.failed = failed;
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        showLoading(false);
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showEmpty() {
        showEmpty(false);
    }

    public void showEmpty(Drawable drawable, String text, boolean fullScreen) {
        show(text, true, false);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        setOnClickListener(v -> {
            OnClickListener click = failed ? onFailedClickListener : stateView ? listener : null;
            if (click != null) {
                click.onClick(v);
            }
        });
    }

    public void setFullScreen(boolean fullScreen) {
    }

    public boolean isShowFailed() {
        return isShowing() && failed;
    }
}
