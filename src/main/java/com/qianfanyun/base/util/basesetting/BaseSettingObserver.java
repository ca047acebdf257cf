/*
 * Callback told once whether loading the site's base settings succeeded.
 */
package com.qianfanyun.base.util.basesetting;

public interface BaseSettingObserver {

    void onBaseSettingReceived(boolean success);
}
