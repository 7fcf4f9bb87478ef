/*
 * Wraps an inflated ConstraintLayout item that holds two image views, a background and an icon.
 * bind finds each one by id and passes them with the root to the constructor. If any view is
 * absent, bind throws an exception that names that view's id.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** ImageItemBinding2 的 View binding. */
public final class ImageItemBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivBg;

  public final AppCompatImageView ivIcon;

  public ImageItemBinding2(ConstraintLayout rootView,
      AppCompatImageView ivBg, AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks iv_bg before iv_icon. When both are absent, the message names only iv_bg.
   */
  public static ImageItemBinding2 bind(View rootView) {
    int id;
    // A null from the lookup breaks out of this labelled block straight to the throw below.
    missingId:
    {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      return new ImageItemBinding2((ConstraintLayout) rootView, ivBg, ivIcon);
    }
    // Resolves the last id that was attempted into its resource name, so the error names the exact
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
