package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's chrome client types: the full-screen view callback.
 */
public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
