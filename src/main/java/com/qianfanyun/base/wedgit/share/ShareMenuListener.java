package com.qianfanyun.base.wedgit.share;

/**
 * Told what was picked in a post's share sheet; the post page overrides the ones it acts on.
 */
public class ShareMenuListener {
    /** Like (true) or unlike the post. */
    public void onLike(boolean like) {
    }

    /**
     * Empty by default; status is handed on as the share sheet reports it.
     */
    public void onCollect(int status) {
    }

    public void onShareWeb() {
    }

    public void onReverseOrder() {
    }

    public void onFinish() {
    }

    public void onSortChanged(int page) {
    }

    public void onFilterChanged(int page) {
    }

    public void onJumpPage() {
    }

    public void onRefresh() {
    }
}
