/*
 * Butter Knife view binding for NewPublishEditPhotoActivity: the constructor looks up four views
 * by resource id and writes them into the activity's fields, and unbind clears them again. The
 * target field is the only state, set at construction and nulled on unbind, so each binding object
 * can be unbound once.
 */
package net.duohuo.magapp.dzrw.activity.photo.refactor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.dzrw.R;

public class NewPublishEditPhotoActivity_ViewBinding implements Unbinder {
    public NewPublishEditPhotoActivity target;

    @UiThread
    public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPublishEditPhotoActivity_ViewBinding(NewPublishEditPhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type; the quoted string names the field in that error.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.imvNextStep = Utils.findRequiredViewAsType(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPublishEditPhotoActivity target = this.target;
        // A second unbind call ends here, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.simpleDraweeView = null;
        target.rlBack = null;
        target.imvBack = null;
        target.imvNextStep = null;
    }
}
