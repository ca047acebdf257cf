package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/**
 * Stand-in for Tencent X5's kernel extension; the stand-in web view has no X5 kernel and gives none.
 */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
