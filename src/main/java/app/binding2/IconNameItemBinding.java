/*
 * Wraps an item view that has already been inflated and whose root is a ConstraintLayout, and
 * keeps typed references to its icon image and name text. The static bind method finds both
 * children by id. It then builds the binding, or throws an exception that names the first child it
 * could not find. getRoot returns the root view so the caller can attach or display it.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** IconNameItemBinding 的 View binding. */
public final class IconNameItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView ivIcon;

  public final AppCompatTextView tvName;

  public IconNameItemBinding(ConstraintLayout rootView,
      ShapeableImageView ivIcon, AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order, iv_icon first and then tv_name. Any root that is not a
   * ConstraintLayout fails the final cast with a ClassCastException.
   */
  public static IconNameItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block, which skips the return. The variable id still
    // holds the id that failed.
    missingId:
    {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      return new IconNameItemBinding((ConstraintLayout) rootView, ivIcon, tvName);
    }
    // getResourceName turns the numeric id back into a name of the form package:id/tv_name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
