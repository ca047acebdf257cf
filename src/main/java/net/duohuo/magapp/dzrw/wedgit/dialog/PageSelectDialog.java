/*
 * The constructor builds the content in code: a white vertical LinearLayout inside a ScrollView.
 * It routes the dialog's own show and dismiss callbacks to the listener. show(total, current,
 * anchor) refills the rows, moves the window to start just below the anchor, and shows it. The
 * listener may be null or set later, because each call reads it when it fires.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The page picker of a post's replies: drops down below its anchor with one row a page ("第N页", the current one
 * marked) and tells its listener of the page picked, and of its showing and closing.
 */
public class PageSelectDialog extends Dialog {
    private final LinearLayout pages;
    private OnPageSelectListener listener;

    public PageSelectDialog(Context context) {
        super(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pages);
        setContentView(scroll);
        // Touching outside dismisses the dialog, which reaches the listener through the dismiss
        // callback set below.
        setCanceledOnTouchOutside(true);
        setOnShowListener(d -> {
            if (listener != null) {
                listener.onShow();
            }
        });
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    public void show(int totalPage, int currentPage, View anchor) {
        pages.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Pages count from 1, so a totalPage of 0 or less leaves the list empty.
        for (int page = 1; page <= totalPage; page++) {
            TextView row = new TextView(getContext());
            row.setText("第" + page + "页");
            row.setGravity(Gravity.CENTER);
            // Only the row equal to currentPage gets the blue color; a currentPage outside
            // 1..totalPage marks no row.
            row.setTextColor(page == currentPage ? Color.parseColor("#2B7CE9") : Color.parseColor("#333333"));
            // 12 dp of vertical padding in pixels: at density 3.0 that is 36 px above and 36 px
            // below.
            row.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            // The lambda needs a final copy of the loop counter, because it cannot capture the
            // changing page.
            final int picked = page;
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPageSelected(picked);
                }
            });
            pages.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (getWindow() != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.TOP;
            // The anchor's bottom edge on screen: an anchor at screen y 400 that is 120 px high
            // puts the window top at 520.
            params.y = location[1] + anchor.getHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }
        show();
    }

    /**
     * A 200 ms fade from alpha 0 to 1, built new on each call.
     */
    public Animation getShowAnimation(Context context) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    /**
     * A 200 ms fade from alpha 1 to 0, built new on each call.
     */
    public Animation getHideAnimation(Context context) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }

    /**
     * onShow and onDismiss follow the dialog window; onPageSelected gets the 1-based page of the
     * tapped row.
     */
    public interface OnPageSelectListener {
        void onShow();

        void onDismiss();

        void onPageSelected(int page);
    }
}
