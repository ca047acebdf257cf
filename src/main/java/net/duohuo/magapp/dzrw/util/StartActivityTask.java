/*
 * Runnable that starts its intent from whichever activity is on top when it runs, so a delayed
 * post still works after the posting activity has finished.
 */
package net.duohuo.magapp.dzrw.util;

import android.content.Intent;

import com.wangjing.utilslibrary.ActivityUtils;

public class StartActivityTask implements Runnable {

    public final ThirdLoginCallback callback;
    public final Intent intent;

    public StartActivityTask(ThirdLoginCallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public void run() {
        ActivityUtils.getTopActivity().startActivity(intent);
    }
}
