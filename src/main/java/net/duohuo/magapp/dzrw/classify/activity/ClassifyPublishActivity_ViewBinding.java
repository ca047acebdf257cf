/*
 * Binds ClassifyPublishActivity's toolbar, rv_content, publish_forum_title and rl_finish fields
 * from a source view with ButterKnife's required typed lookups, which throw when an id is missing
 * or the view has a different class. unbind nulls all four fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.dzrw.R;

public class ClassifyPublishActivity_ViewBinding implements Unbinder {
  private ClassifyPublishActivity target;

  public ClassifyPublishActivity_ViewBinding(ClassifyPublishActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.publish_forum_title = Utils.findRequiredViewAsType(source, R.id.publish_forum_title, "field 'publish_forum_title'", TextView.class);
    // rl_finish is looked up here as a TextView.
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv_content = null;
    target.publish_forum_title = null;
    target.rl_finish = null;
  }
}
