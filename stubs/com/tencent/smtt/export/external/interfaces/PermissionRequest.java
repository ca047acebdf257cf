package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's PermissionRequest: a page asks for resources (camera, microphone).
 */
public interface PermissionRequest {
    String[] getResources();

    void grant(String[] resources);

    void deny();
}
