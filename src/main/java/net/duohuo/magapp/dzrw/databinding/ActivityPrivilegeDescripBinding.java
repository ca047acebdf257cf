/*
 * Binds the privilege-description layout: a LinearLayout root, a back TextView and an androidx
 * ViewPager. inflate inflates detached and attaches only when asked, then calls bind. bind finds
 * both children in order, and the first missing ID becomes a NullPointerException carrying its
 * resource name. The constructor is private, so every instance holds both views.
 */
package net.duohuo.magapp.dzrw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.dzrw.R;

/**
 * Typed handles to the views of R.layout.activity_privilege_descrip that the screen uses;
 * bind refuses to build an instance while any of them is absent.
 */
public final class ActivityPrivilegeDescripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPrivilegeDescripBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_privilege_descrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivilegeDescripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the error names when both views are missing: btn_back is
      // reported first.
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under this ID must be an androidx ViewPager, or the assignment throws
      // ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPrivilegeDescripBinding((LinearLayout) rootView, btnBack, viewPager);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not defined in this app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
