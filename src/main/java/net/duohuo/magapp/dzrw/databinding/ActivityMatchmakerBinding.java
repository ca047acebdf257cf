/*
 * Inflates or wraps R.layout.activity_matchmaker and makes sure bv_matchmaker, iv_code_matchmaker
 * and tv_wx_matchmaker exist before returning them with the LinearLayout root. Every inflate call
 * ends in bind, so all three fields are non-null on any instance.
 */
package net.duohuo.magapp.dzrw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.dzrw.R;

/**
 * Typed handles to the views of R.layout.activity_matchmaker that the screen uses;
 * bind refuses to build an instance while any of them is absent.
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bvMatchmaker;

  @NonNull
  public final ImageView ivCodeMatchmaker;

  @NonNull
  public final TextView tvWxMatchmaker;

  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull TextView bvMatchmaker,
      @NonNull ImageView ivCodeMatchmaker, @NonNull TextView tvWxMatchmaker) {
    this.rootView = rootView;
    this.bvMatchmaker = bvMatchmaker;
    this.ivCodeMatchmaker = ivCodeMatchmaker;
    this.tvWxMatchmaker = tvWxMatchmaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view yet. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as a view is missing; id then names that view
    // for the error below.
    missingId: {
      id = R.id.bv_matchmaker;
      // Only descendants of rootView are searched, taking the first match in child order.
      TextView bvMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (bvMatchmaker == null) {
        break missingId;
      }

      id = R.id.iv_code_matchmaker;
      ImageView ivCodeMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeMatchmaker == null) {
        break missingId;
      }

      id = R.id.tv_wx_matchmaker;
      TextView tvWxMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (tvWxMatchmaker == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityMatchmakerBinding((LinearLayout) rootView, bvMatchmaker, ivCodeMatchmaker,
          tvWxMatchmaker);
    }
    // The message carries the failed ID as package:type/name, and the missing view is reported as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
