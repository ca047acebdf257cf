/*
 * Binds ten views of NewViewVideoActivity's layout, among them a toolbar, a FixedViewPager and
 * several text views, into the activity's fields, and clears them again on unbind. The
 * two-argument constructor does the lookups against any given root view; the one-argument form
 * passes the activity's window decor view as that root. The target field is the only state: it is
 * set at construction and nulled in unbind, so a binding object can be unbound only once.
 */
package net.duohuo.magapp.dzrw.activity.photo.refactor;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.FixedViewPager;

public class NewViewVideoActivity_ViewBinding implements Unbinder {
    public NewViewVideoActivity target;

    @UiThread
    public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target) {
        // Uses the decor view as root; if called before the content view is set, the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewViewVideoActivity_ViewBinding(NewViewVideoActivity target, View source) {
        // Stored first so unbind can later reach the activity whose fields it clears.
        this.target = target;

        // Each lookup throws if its id is absent or the view cannot be cast to the requested
        // class, so the layout must contain all ten views.
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", FixedViewPager.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
        target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
        target.tvEditRight = Utils.findRequiredViewAsType(source, R.id.tv_edit_right, "field 'tvEditRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewViewVideoActivity target = this.target;
        // Guards against a repeated unbind, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later call hits the exception above.
        this.target = null;

        // Every field assigned in the constructor is reset here; the order does not matter.
        target.rlFinish = null;
        target.tvPosition = null;
        target.btnCommit = null;
        target.toolbar = null;
        target.viewPager = null;
        target.tvEdit = null;
        target.rlBottom = null;
        target.tvReasonTitle = null;
        target.tvReasonDetail = null;
        target.tvEditRight = null;
    }
}
