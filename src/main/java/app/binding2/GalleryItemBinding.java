/*
 * Binds one gallery list item whose root is a ConstraintLayout: bind checks thirteen IDs in order,
 * keeps eight of them as fields and throws a NullPointerException naming the first ID whose lookup
 * returns null. The five image slots iv_01 to iv_05 must exist, but they are only checked and not
 * stored, so callers cannot reach them through this binding. Field names follow the layout IDs
 * while the constructor's parameter names differ: galleryLayout maps to clGallery, moreAction to
 * ivMoreAction and auditErrorLayout to llAuditError.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class GalleryItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Comes from the cl_gallery lookup, not from the root cast.
   */
  public final ConstraintLayout clGallery;

  public final AppCompatImageView ivMoreAction;

  public final LinearLayout llAuditError;

  public final TextView auditErrorText;

  public final AppCompatTextView detail;

  public final AppCompatTextView name;

  /**
   * Typed as RadiusTextView, so bind's cast fails with ClassCastException if tv_state is declared
   * as a different view type in the layout.
   */
  public final RadiusTextView state;

  public final AppCompatTextView time;

  public GalleryItemBinding(ConstraintLayout rootView, ConstraintLayout galleryLayout,
      AppCompatImageView moreAction, LinearLayout auditErrorLayout, TextView auditErrorText,
      AppCompatTextView detail, AppCompatTextView name, RadiusTextView state,
      AppCompatTextView time) {
    this.rootView = rootView;
    this.clGallery = galleryLayout;
    this.ivMoreAction = moreAction;
    this.llAuditError = auditErrorLayout;
    this.auditErrorText = auditErrorText;
    this.detail = detail;
    this.name = name;
    this.state = state;
    this.time = time;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Order matters for the message: with iv_03 and tv_name both absent, the chain stops at iv_03
   * and tv_name is never looked up.
   */
  public static GalleryItemBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int galleryLayoutId = R.id.cl_gallery;
      ConstraintLayout galleryLayout = (ConstraintLayout) ViewStorageHelper.lookForViews(galleryLayoutId, rootView);
      if (galleryLayout == null) {
        id = galleryLayoutId;
        break missingId;
      }

      // Each image slot check casts to ShapeableImageView, so a slot of another view type throws
      // ClassCastException instead of the missing-view error.
      if ((ShapeableImageView) ViewStorageHelper.lookForViews(R.id.iv_01, rootView) == null) {
        id = R.id.iv_01;
        break missingId;
      }

      if ((ShapeableImageView) ViewStorageHelper.lookForViews(R.id.iv_02, rootView) == null) {
        id = R.id.iv_02;
        break missingId;
      }

      if ((ShapeableImageView) ViewStorageHelper.lookForViews(R.id.iv_03, rootView) == null) {
        id = R.id.iv_03;
        break missingId;
      }

      if ((ShapeableImageView) ViewStorageHelper.lookForViews(R.id.iv_04, rootView) == null) {
        id = R.id.iv_04;
        break missingId;
      }

      if ((ShapeableImageView) ViewStorageHelper.lookForViews(R.id.iv_05, rootView) == null) {
        id = R.id.iv_05;
        break missingId;
      }

      int moreActionId = R.id.iv_more_action;
      AppCompatImageView moreAction = (AppCompatImageView) ViewStorageHelper.lookForViews(moreActionId, rootView);
      if (moreAction == null) {
        id = moreActionId;
        break missingId;
      }

      int auditErrorLayoutId = R.id.ll_audit_error;
      LinearLayout auditErrorLayout = (LinearLayout) ViewStorageHelper.lookForViews(auditErrorLayoutId, rootView);
      if (auditErrorLayout == null) {
        id = auditErrorLayoutId;
        break missingId;
      }

      int auditErrorTextId = R.id.tv_audit_error;
      TextView auditErrorText = (TextView) ViewStorageHelper.lookForViews(auditErrorTextId, rootView);
      if (auditErrorText == null) {
        id = auditErrorTextId;
        break missingId;
      }

      int detailId = R.id.tv_detail;
      AppCompatTextView detail = (AppCompatTextView) ViewStorageHelper.lookForViews(detailId, rootView);
      if (detail == null) {
        id = detailId;
        break missingId;
      }

      int nameId = R.id.tv_name;
      AppCompatTextView name = (AppCompatTextView) ViewStorageHelper.lookForViews(nameId, rootView);
      if (name == null) {
        id = nameId;
        break missingId;
      }

      int stateId = R.id.tv_state;
      RadiusTextView state = (RadiusTextView) ViewStorageHelper.lookForViews(stateId, rootView);
      if (state == null) {
        id = stateId;
        break missingId;
      }

      int timeId = R.id.tv_time;
      AppCompatTextView time = (AppCompatTextView) ViewStorageHelper.lookForViews(timeId, rootView);
      if (time == null) {
        id = timeId;
        break missingId;
      }

      // Returned only once all thirteen lookups succeed; the root cast throws ClassCastException
      // when the item's top view is not a ConstraintLayout.
      return new GalleryItemBinding((ConstraintLayout) rootView, galleryLayout, moreAction, auditErrorLayout, auditErrorText, detail, name, state, time);
    }
    // getResourceName turns the stored integer back into the package:type/entry form shown in the
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
