/*
 * Binds a grid layout of four background images and four icon images rooted at a ConstraintLayout.
 * bind looks up ten children in a fixed order, two guidelines first and then the eight images. It
 * stops at the first missing one and throws with that view's resource name. Only the eight images
 * are stored; the guidelines must exist for binding to succeed but are not kept.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class IconGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView ivBg01;

  public final AppCompatImageView ivBg02;

  public final AppCompatImageView ivBg03;

  public final AppCompatImageView ivBg04;

  public final AppCompatImageView ivIcon01;

  public final AppCompatImageView ivIcon02;

  public final AppCompatImageView ivIcon03;

  public final AppCompatImageView ivIcon04;

  /**
   * Arguments are assigned by position, backgrounds 01 to 04 and then icons 01 to 04. Swapping two
   * arguments of the same type still compiles and silently mismatches the fields.
   */
  public IconGridBinding(ConstraintLayout rootView, AppCompatImageView bg01View,
      AppCompatImageView bg02View, AppCompatImageView bg03View,
      AppCompatImageView bg04View, AppCompatImageView icon01View,
      AppCompatImageView icon02View, AppCompatImageView icon03View,
      AppCompatImageView icon04View) {
    this.rootView = rootView;
    this.ivBg01 = bg01View;
    this.ivBg02 = bg02View;
    this.ivBg03 = bg03View;
    this.ivBg04 = bg04View;
    this.ivIcon01 = icon01View;
    this.ivIcon02 = icon02View;
    this.ivIcon03 = icon03View;
    this.ivIcon04 = icon04View;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static IconGridBinding bind(View rootView) {
    int id;
    missingId: {
      // Guidelines are checked first, so a layout missing both a guideline and an image reports
      // the guideline's ID.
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

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new IconGridBinding((ConstraintLayout) rootView, ivBg01, ivBg02, ivBg03, ivBg04,
          ivIcon01, ivIcon02, ivIcon03, ivIcon04);
    }
    // For example, if gl_v exists but iv_bg_02 does not, id still holds R.id.iv_bg_02 from the
    // assignment made before its lookup, so the message names that view.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
