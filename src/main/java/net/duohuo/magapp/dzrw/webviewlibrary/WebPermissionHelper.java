package net.duohuo.magapp.dzrw.webviewlibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.PermissionRequest;
import androidx.core.content.ContextCompat;

public class WebPermissionHelper {
    /** A page's request for camera or microphone, of either engine. */
    public interface Request {
        String[] getResources();

        void grant(String[] resources);

        void deny();
    }

    /** Grants a page the resources whose Android permission the app holds; otherwise the page is refused. */
    public static void requestPermission(Context context, Request request) {
        // All or nothing: one resource that is neither camera nor microphone, or whose permission
        // is not held, denies the whole request.
        for (String resource : request.getResources()) {
            String permission = PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) ? Manifest.permission.CAMERA
                    : PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) ? Manifest.permission.RECORD_AUDIO : null;
            if (permission == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                request.deny();
                return;
            }
        }
        // Reached only when every resource passed; an empty resource list is granted as it is.
        request.grant(request.getResources());
    }
}
