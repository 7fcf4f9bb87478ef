/*
 * Binds a three-icon row rooted at a LinearLayoutCompat and keeps references to all three icons.
 * bind looks them up by ID in the order 01, 02, 03. The first missing one ends the labelled block
 * and is reported by resource name in a NullPointerException.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class IconTripleBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView ivIcon01;

  public final AppCompatImageView ivIcon02;

  public final AppCompatImageView ivIcon03;

  /**
   * Parameters map to ivIcon01, ivIcon02 and ivIcon03 in order; they are stored as given, without
   * null checks.
   */
  public IconTripleBinding(LinearLayoutCompat rootView,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon) {
    this.rootView = rootView;
    this.ivIcon01 = firstIcon;
    this.ivIcon02 = secondIcon;
    this.ivIcon03 = thirdIcon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IconTripleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon_01;
      AppCompatImageView ivIcon01 = ViewStorageHelper.findViewRecursive(R.id.iv_icon_01, rootView);
      if (ivIcon01 == null) {
        break missingId;
      }

      id = R.id.iv_icon_02;
      AppCompatImageView ivIcon02 = ViewStorageHelper.findViewRecursive(R.id.iv_icon_02, rootView);
      if (ivIcon02 == null) {
        break missingId;
      }

      id = R.id.iv_icon_03;
      AppCompatImageView ivIcon03 = ViewStorageHelper.findViewRecursive(R.id.iv_icon_03, rootView);
      if (ivIcon03 == null) {
        break missingId;
      }

      return new IconTripleBinding((LinearLayoutCompat) rootView, ivIcon01, ivIcon02, ivIcon03);
    }
    // Only reached after a break, so id always holds the ID of a lookup that returned null.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
