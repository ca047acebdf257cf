/*
 * Builds a screen-shot manager that holds no state. newInstance returns a fresh manager without
 * using its context, and setListener, startListen and stopListen have empty bodies, so no listener
 * is kept or called.
 */
package screenshot;

import android.content.Context;

public class ScreenShotListenManager {
    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager();
    }

    public void setListener(OnScreenShotListener listener) {
    }

    public void startListen() {
    }

    public void stopListen() {
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
