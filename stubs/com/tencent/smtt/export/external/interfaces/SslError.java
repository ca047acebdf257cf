package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslError: the primary error of a failed certificate check.
 */
public interface SslError {
    int getPrimaryError();
}
