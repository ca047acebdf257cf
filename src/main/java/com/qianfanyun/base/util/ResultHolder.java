package com.qianfanyun.base.util;

/**
 * Holds the result of a request for a screen.
 */
public class ResultHolder<T> {
}
