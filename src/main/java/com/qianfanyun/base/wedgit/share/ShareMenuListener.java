package com.qianfanyun.base.wedgit.share;

public class ShareMenuListener {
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
