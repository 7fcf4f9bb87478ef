/*
 * Gives typed access to the single iv_icon image in a layout whose root is a ConstraintLayout.
 * bind returns the holder, or throws a NullPointerException naming iv_icon when that view cannot
 * be found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class IconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  /**
   * The parameter iconView is stored in the field ivIcon without a null check.
   */
  public IconBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView iconView) {
    this.rootView = rootView;
    this.ivIcon = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView iconView =
          (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      // Succeeds only when the root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new IconBinding((ConstraintLayout) rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
