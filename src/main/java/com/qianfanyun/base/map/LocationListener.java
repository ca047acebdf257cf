/*
 * Callback for a location request: a result entity on success, or a message string on error.
 */
package com.qianfanyun.base.map;

import com.qianfanyun.base.entity.LocationResultEntity;

public interface LocationListener {

    void locationSuccess(LocationResultEntity result);

    void locationError(String errorMessage);
}
