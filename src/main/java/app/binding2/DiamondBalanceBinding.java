/*
 * Binds a diamond-balance layout rooted at a ConstraintLayout and exposes only its number text
 * view. bind checks two children in order and throws on the first one it cannot find.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class DiamondBalanceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvDiamondNumber;

  public DiamondBalanceBinding(ConstraintLayout rootView,
      AppCompatTextView diamondNumberText) {
    this.rootView = rootView;
    this.tvDiamondNumber = diamondNumberText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DiamondBalanceBinding bind(View rootView) {
    int id;
    missingId: {
      // The icon must be present or bind throws, although the binding keeps no field for it.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewStorageHelper.findViewRecursive(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_diamond_number;
      AppCompatTextView tvDiamondNumber = ViewStorageHelper.findViewRecursive(R.id.tv_diamond_number, rootView);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      return new DiamondBalanceBinding((ConstraintLayout) rootView, tvDiamondNumber);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // exception message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
