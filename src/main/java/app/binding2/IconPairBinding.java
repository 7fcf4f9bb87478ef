/*
 * Binds a two-icon row whose root is a LinearLayoutCompat and exposes both icons. bind looks up
 * iv_icon_01 and then iv_icon_02, and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class IconPairBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView ivIcon01;

  public final AppCompatImageView ivIcon02;

  public IconPairBinding(LinearLayoutCompat rootView,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.ivIcon01 = firstIcon;
    this.ivIcon02 = secondIcon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IconPairBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view that failed when the block is
      // left by break.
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

      // The root must itself be a LinearLayoutCompat; otherwise the cast throws
      // ClassCastException.
      return new IconPairBinding((LinearLayoutCompat) rootView, ivIcon01, ivIcon02);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
