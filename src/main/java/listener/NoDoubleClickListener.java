/*
 * Passes a click on to onNoDoubleClick only when more than a second has gone by since the last
 * click it accepted.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes; lastClickTime starts at 0, so the first
        // click passes.
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
