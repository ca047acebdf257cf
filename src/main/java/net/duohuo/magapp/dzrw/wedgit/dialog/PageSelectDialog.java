package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The page picker of a post's replies.
 */
public class PageSelectDialog {
    private OnPageSelectListener listener;

    public PageSelectDialog(Context context) {
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    public void show(int totalPage, int currentPage, View anchor) {
    }

    public Animation getShowAnimation(Context context) {
        return new AlphaAnimation(0f, 1f);
    }

    public Animation getHideAnimation(Context context) {
        return new AlphaAnimation(1f, 0f);
    }

    public interface OnPageSelectListener {
        void onShow();

        void onDismiss();

        void onPageSelected(int page);
    }
}
