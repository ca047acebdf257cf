/*
 * Wraps the Tencent X5 engine's PermissionRequest as a WebPermissionHelper.Request, letting the
 * same helper check serve X5 pages; each method forwards directly to the wrapped request.
 */
package net.duohuo.magapp.dzrw.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class X5PermissionRequest implements WebPermissionHelper.Request {
    private final PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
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
