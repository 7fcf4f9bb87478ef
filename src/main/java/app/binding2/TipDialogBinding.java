/*
 * Gives typed access to a tip dialog whose root is a ConstraintLayout. The holder exposes a
 * checkbox plus title, cancel, confirm and two diamond count text views. bind checks eight ids in
 * order: cb_tip, iv_diamond, tv_cancel, tv_confirm, tv_diamond_number, tv_tip, tv_title and
 * tv_total_diamond_number. It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatTextView confirmView;

  @NonNull
  public final AppCompatTextView diamondNumberView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView totalDiamondNumberView;

  /**
   * Stores its arguments without checking them; the non-null contract rests on bind.
   */
  public TipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView cancelView,
      @NonNull AppCompatTextView confirmView, @NonNull AppCompatTextView diamondNumberView,
      @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView totalDiamondNumberView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.diamondNumberView = diamondNumberView;
    this.titleView = titleView;
    this.totalDiamondNumberView = totalDiamondNumberView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_tip;
      AppCompatCheckBox checkBox =
          (AppCompatCheckBox) ViewStorageHelper.findViewRecursive(id, rootView);
      if (checkBox == null) {
        break missingId;
      }

      // Binding fails with this id when iv_diamond is absent, so the layout must declare it even
      // though no field holds it.
      id = R.id.iv_diamond;
      AppCompatImageView ivDiamond =
          (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancelView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (confirmView == null) {
        break missingId;
      }

      // tv_diamond_number and tv_total_diamond_number are separate views, stored in
      // diamondNumberView and totalDiamondNumberView respectively.
      id = R.id.tv_diamond_number;
      AppCompatTextView diamondNumberView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (diamondNumberView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // tv_tip must be present for binding to succeed; if it is absent, the error reports tv_tip,
      // and tv_title is not checked.
      AppCompatTextView tvTip = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_total_diamond_number;
      AppCompatTextView totalDiamondNumberView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (totalDiamondNumberView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise ClassCastException is thrown after all
      // eight lookups pass.
      return new TipDialogBinding((ConstraintLayout) rootView, checkBox, cancelView, confirmView,
          diamondNumberView, titleView, totalDiamondNumberView);
    }
    // Example: if cb_tip through tv_tip are found but tv_title is not, id holds R.id.tv_title, and
    // the message ends in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
