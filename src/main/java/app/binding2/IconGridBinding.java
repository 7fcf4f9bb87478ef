package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.ViewStorageHelper;
import app.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

/**
 * Binds a grid of four backgrounds and four icons. The two guidelines gl_h and gl_v must be
 * present but have no fields.
 */
public final class IconGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView bg01View;

  public final AppCompatImageView bg02View;

  public final AppCompatImageView bg03View;

  public final AppCompatImageView bg04View;

  public final AppCompatImageView icon01View;

  public final AppCompatImageView icon02View;

  public final AppCompatImageView icon03View;

  public final AppCompatImageView icon04View;

  public IconGridBinding(ConstraintLayout rootView, AppCompatImageView bg01View,
      AppCompatImageView bg02View, AppCompatImageView bg03View,
      AppCompatImageView bg04View, AppCompatImageView icon01View,
      AppCompatImageView icon02View, AppCompatImageView icon03View,
      AppCompatImageView icon04View) {
    this.rootView = rootView;
    this.bg01View = bg01View;
    this.bg02View = bg02View;
    this.bg03View = bg03View;
    this.bg04View = bg04View;
    this.icon01View = icon01View;
    this.icon02View = icon02View;
    this.icon03View = icon03View;
    this.icon04View = icon04View;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IconGridBinding bind(View rootView) {
    int id;
    missingId: {
      // The guidelines are checked only for presence; a layout without either one fails to bind
      // though nothing reads them.
      id = R.id.gl_h;
      Guideline glH = ViewStorageHelper.findViewRecursive(R.id.gl_h, rootView);
      if (glH == null) {
        break missingId;
      }

      id = R.id.gl_v;
      Guideline glV = ViewStorageHelper.findViewRecursive(R.id.gl_v, rootView);
      if (glV == null) {
        break missingId;
      }

      // Backgrounds are checked 01 to 04 before the icons, so a layout missing both kinds reports
      // a background ID.
      id = R.id.iv_bg_01;
      AppCompatImageView ivBg01 = ViewStorageHelper.findViewRecursive(R.id.iv_bg_01, rootView);
      if (ivBg01 == null) {
        break missingId;
      }

      id = R.id.iv_bg_02;
      AppCompatImageView ivBg02 = ViewStorageHelper.findViewRecursive(R.id.iv_bg_02, rootView);
      if (ivBg02 == null) {
        break missingId;
      }

      id = R.id.iv_bg_03;
      AppCompatImageView ivBg03 = ViewStorageHelper.findViewRecursive(R.id.iv_bg_03, rootView);
      if (ivBg03 == null) {
        break missingId;
      }

      id = R.id.iv_bg_04;
      AppCompatImageView ivBg04 = ViewStorageHelper.findViewRecursive(R.id.iv_bg_04, rootView);
      if (ivBg04 == null) {
        break missingId;
      }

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

      id = R.id.iv_icon_04;
      AppCompatImageView ivIcon04 = ViewStorageHelper.findViewRecursive(R.id.iv_icon_04, rootView);
      if (ivIcon04 == null) {
        break missingId;
      }

      // The constructor takes all four backgrounds and then all four icons, in the same order as
      // the lookups. Interleaving them would bind views to the wrong fields without any error.
      return new IconGridBinding((ConstraintLayout) rootView, ivBg01, ivBg02, ivBg03, ivBg04,
          ivIcon01, ivIcon02, ivIcon03, ivIcon04);
    }
    // getResourceName throws NotFoundException for an ID with no resource; here id always holds a
    // generated R.id value.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
