package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslErrorHandler: go on with or cancel a load after an SSL error.
 */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
