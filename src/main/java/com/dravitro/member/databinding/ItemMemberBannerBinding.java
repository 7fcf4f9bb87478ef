/*
 * Holds the image and tips views of the item_member_banner layout. inflate creates the layout and
 * passes its root to bind, which looks both views up by id. The FrameLayout root is what getRoot
 * returns for an adapter or container to display.
 */
package com.dravitro.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

/** View binding of layout item_member_banner. */
public final class ItemMemberBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tips;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private ItemMemberBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView tips) {
    this.rootView = rootView;
    this.image = image;
    this.tips = tips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root's layout_ attributes unresolved until it
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params suited to that parent; the explicit
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_member_banner, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks every view up by id; a missing one throws NullPointerException naming it. */
  @NonNull
  public static ItemMemberBannerBinding bind(@NonNull View rootView) {
    ImageView image = rootView.findViewById(R.id.image);
    // image is checked before tips, so it is the one reported when both are missing.
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    TextView tips = rootView.findViewById(R.id.tips);
    if (tips == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips));
    }
    // A root that is not a FrameLayout throws ClassCastException in this cast.
    return new ItemMemberBannerBinding((FrameLayout) rootView, image, tips);
  }
}
