package net.duohuo.magapp.dzrw.activity.helper;

/**
 * Drag sorting of a photo list; a screen that keeps the dragged order listens with OnDragListener.
 */
public class MyItemTouchCallback {

    public interface OnDragListener {
        /**
         * Called once a drag ends, so the listener can keep the new order.
         */
        void onFinishDrag();
    }
}
