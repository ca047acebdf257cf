package com.qianfanyun.base.wedgit.share;

/**
 * Told which action of the share sheet was picked (the action codes of ShareManagerAdapter); a screen overrides
 * the ones it offers.
 */
public class ShareCallback {

    /**
     * Every handler is empty by default, so an action a screen does not override does nothing when
     * picked.
     */
    public void onAction1() {
    }

    public void onAction4() {
    }

    public void onAction7(int state) {
    }

    public void onAction10() {
    }

    public void onAction11() {
    }

    public void onAction12(int state) {
    }

    public void onAction13(int state) {
    }

    public void onAction14() {
    }

    public void onAction15() {
    }

    public void onAction19() {
    }

    public void onAction20() {
    }
}
