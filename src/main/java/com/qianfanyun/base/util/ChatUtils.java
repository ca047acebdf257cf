package com.qianfanyun.base.util;

/**
 * The app's chat account. The chat service is not part of this program: signing out of it always succeeds.
 */
public class ChatUtils {

    public interface ImLogoutListener {
        void onSuccess();

        void onError(int code, String error);
    }

    public static void logout(boolean clearData, ImLogoutListener listener) {
        // Runs at once on the caller's thread, and onError is never called. listener must not be
        // null.
        listener.onSuccess();
    }
}
