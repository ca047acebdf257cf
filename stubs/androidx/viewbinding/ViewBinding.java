package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (no registry serves it): the type that every view-binding class implements.
 */
public interface ViewBinding {

    View getRoot();
}
