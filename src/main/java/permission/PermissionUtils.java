/*
 * with(activity) starts a request, permission(...) collects names, and request(callback) hands
 * them to a view-less RequestFragment added to the activity. The fragment asks the system in
 * onCreate and sorts the answer into granted and denied lists. It then removes itself and calls
 * exactly one callback method. The activity must be a FragmentActivity, because request casts it
 * to one.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks the system for permissions from a screen and reports the outcome.
 */
public class PermissionUtils {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionUtils with(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils permission(String... permissions) {
        // Appends, so repeated calls add up and a name given twice is asked for twice.
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission")
                .commitAllowingStateLoss();
    }

    /**
     * A fragment without a view that makes the request and hears its result.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is committed, so they are filled when onCreate runs.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is fixed; the result handler does not read it, since each fragment
            // makes a single request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // The rationale check is false once the user has chosen not to be asked again,
                    // so one such name sets never for the whole result.
                    never |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            // Removed before the callback runs; commitAllowingStateLoss lets the removal go
            // through even after the activity has saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty names array leaves both lists empty and so reports onGranted with an empty
            // list and true.
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
            }
        }
    }
}
