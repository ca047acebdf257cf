/*
 * Wraps the platform WebView's PermissionRequest as a WebPermissionHelper.Request, so the helper's
 * permission check serves pages of this engine; each method forwards straight to the wrapped
 * request.
 */
package net.duohuo.magapp.dzrw.webviewlibrary;

import android.webkit.PermissionRequest;

public class SystemPermissionRequest implements WebPermissionHelper.Request {
    private final PermissionRequest request;

    public SystemPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }

    @Override
    public void deny() {
        request.deny();
    }
}
