package com.qianfanyun.base.business.newforum;

/**
 * Hands a value back to the one who asked for it.
 */
public interface GetDataListener<T> {

    /**
     * Receives the value that was asked for; each use chooses T.
     */
    void getData(T data);
}
