/*
 * Detects the soft keyboard opening and closing by watching the window's visible height. The
 * constructor hooks a global layout listener on the activity's first content view. On each layout
 * pass, checkKeyboardState compares the visible height with the last one seen and, on a change,
 * reports shown or hidden to the listener set through setListener.
 */
package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardVisibilityObserver {

    public View contentView;
    /**
     * Starts at 0, so the first layout pass reports a state unless the visible height is also 0.
     */
    public int lastVisibleHeight;
    public KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown();
        void onKeyboardHidden();
    }

    public KeyboardVisibilityObserver(Activity activity) {
        FrameLayout rootLayout = activity.findViewById(android.R.id.content);
        // The activity's layout must already be set: with no child, getChildAt returns null and
        // the next call throws.
        contentView = rootLayout.getChildAt(0);

        ViewTreeObserver vto = contentView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardVisibilityObserver.this.checkKeyboardState();
            }
        });
    }

    // 对外入口，更语义化
    public static KeyboardVisibilityObserver attach(Activity activity) {
        return new KeyboardVisibilityObserver(activity);
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public final void checkKeyboardState() {
        int currentVisibleHeight = getVisibleHeight();

        if (currentVisibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            // Example: a root height of 2000 and a visible height of 1200 give 800, which is above
            // 500, so the keyboard counts as shown; a visible height of 1900 gives 100, so it
            // counts as hidden.
            int keypadHeight = screenHeight - currentVisibleHeight;

            // 不可见部分超过屏幕高度的 1/4 视为软键盘弹出
            if (keypadHeight > screenHeight / 4) {
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }

            lastVisibleHeight = currentVisibleHeight;
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

}
