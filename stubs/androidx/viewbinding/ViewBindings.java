package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (no registry serves it): looks up a binding's views by id.
 */
public class ViewBindings {

    /**
     * Unlike androidx, which searches only the root's children, this stub can also return the root
     * itself.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
