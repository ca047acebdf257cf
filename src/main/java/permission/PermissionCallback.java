package permission;

import java.util.List;

/**
 * The outcome of a permission request: the permissions refused (never: the user asked not to be asked again)
 * or granted (all: every one asked for).
 */
public interface PermissionCallback {
    /**
     * Only the refused names come here. Those granted in the same request are not reported.
     */
    void onDenied(List<String> denied, boolean never);

    void onGranted(List<String> granted, boolean allGranted);
}
