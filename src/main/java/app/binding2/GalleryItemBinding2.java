/*
 * Binds a gallery list item under a ConstraintLayout root. bind resolves twelve IDs in a fixed
 * order: the gallery container, five ShapeableImageViews, the more-action icon, the audit-error
 * row and its text, and the detail, name, state and time views. The five image lookups are kept
 * only as locals. The remaining eight views, plus the root, become fields, and the first missing
 * ID produces a NullPointerException naming it.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class GalleryItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAuditError;

  @NonNull
  public final TextView auditErrorText;

  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView ivMoreAction;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final RadiusTextView tvState;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Several parameters
   * share AppCompatTextView, so a swapped argument compiles but binds the wrong view.
   */
  public GalleryItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryLayout, @NonNull AppCompatImageView moreActionIcon,
      @NonNull LinearLayout auditErrorLayout, @NonNull TextView auditErrorText,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView nameText,
      @NonNull RadiusTextView stateButton, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.llAuditError = auditErrorLayout;
    this.auditErrorText = auditErrorText;
    this.clGallery = galleryLayout;
    this.nameText = nameText;
    this.ivMoreAction = moreActionIcon;
    this.detailText = detailText;
    this.tvState = stateButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the code after the block can name the
    // one that broke out.
    missingId: {
      id = R.id.cl_gallery;
      ConstraintLayout clGallery = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (clGallery == null) {
        break missingId;
      }

      // iv_01 through iv_05 must all exist and be ShapeableImageView for bind to succeed, though
      // none is passed to the constructor.
      id = R.id.iv_01;
      ShapeableImageView iv1 = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_02;
      ShapeableImageView iv2 = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_03;
      ShapeableImageView iv3 = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_04;
      ShapeableImageView iv4 = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_05;
      ShapeableImageView iv5 = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_more_action;
      AppCompatImageView ivMoreAction = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivMoreAction == null) {
        break missingId;
      }

      // The audit-error row and its text are separate required views; the row being present does
      // not satisfy the text lookup.
      id = R.id.ll_audit_error;
      LinearLayout llAuditError = (LinearLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llAuditError == null) {
        break missingId;
      }

      id = R.id.tv_audit_error;
      TextView tvAuditError = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvAuditError == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The state view must be a RadiusTextView; a plain text view with this ID throws
      // ClassCastException.
      id = R.id.tv_state;
      RadiusTextView stateButton = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateButton == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      // Arguments line up with the constructor's positional order: container, icon, error row,
      // error text, detail, name, state, time.
      return new GalleryItemBinding2((ConstraintLayout) rootView, clGallery, ivMoreAction,
          llAuditError, tvAuditError, tvDetail, tvName, stateButton, tvTime);
    }
    // Example: if every view through tv_detail is found but tv_name is not, the message ends with
    // the resource name for tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
