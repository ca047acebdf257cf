/*
 * Gives typed access to the six child views of the pair-success layout and its LinearLayout root.
 * Each inflate inflates the layout detached, adds it to the parent only when asked, and hands the
 * root to bind. bind looks up each required child by ID in a fixed order, and the first one not
 * found ends the search with a NullPointerException that names it. Only bind creates instances, so
 * a binding always holds all six views.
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
 * Typed handles to the views of R.layout.activity_pairsuccess that the screen uses;
 * bind refuses to build an instance while any of them is absent.
 */
public final class ActivityPairsuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSendMessage;

  @NonNull
  public final ImageView ivMyPairsuccess;

  @NonNull
  public final ImageView ivOtherPairsuccess;

  @NonNull
  public final TextView tvPairsuccessTip;

  /**
   * Private, so every instance comes through bind with each view already found.
   */
  private ActivityPairsuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnClose, @NonNull TextView btnSendMessage, @NonNull ImageView
      ivMyPairsuccess, @NonNull ImageView ivOtherPairsuccess, @NonNull TextView tvPairsuccessTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnSendMessage = btnSendMessage;
    this.ivMyPairsuccess = ivMyPairsuccess;
    this.ivOtherPairsuccess = ivOtherPairsuccess;
    this.tvPairsuccessTip = tvPairsuccessTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes have nothing to be resolved against, so the
    // caller must attach the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairsuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_pairsuccess, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairsuccessBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the message can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      TextView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_my_pairsuccess;
      ImageView ivMyPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivMyPairsuccess == null) {
        break missingId;
      }

      id = R.id.iv_other_pairsuccess;
      ImageView ivOtherPairsuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherPairsuccess == null) {
        break missingId;
      }

      id = R.id.tv_pairsuccess_tip;
      TextView tvPairsuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairsuccessTip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPairsuccessBinding((LinearLayout) rootView, btnBack, btnClose,
          btnSendMessage, ivMyPairsuccess, ivOtherPairsuccess, tvPairsuccessTip);
    }
    // getResourceName gives "package:type/entry", for example
    // "net.duohuo.magapp.dzrw:id/btn_close" when the close button is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
