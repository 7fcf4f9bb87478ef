/*
 * Binds the views of a FrameLayout root that DetectLayoutBinding uses for its layout_detect_result
 * container. bind checks twenty-one IDs in a fixed order and throws at the first missing one,
 * naming it by resource name. It keeps only twelve of them as fields: iv_diamond, the seven tv_ex
 * entries and tv_unlock must be present but are not stored. All stored fields of a returned
 * instance are non-null.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class MakeModelBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Comes from cl_make_digital_model. Several field names drop the ll_, rv_ and tv_ prefixes of
   * their IDs, so search the layout by ID rather than by field name.
   */
  public final ConstraintLayout makeDigitalModelLayout;

  public final FrameLayout flMakeDigitalModel;

  public final LinearLayout needUploadTop;

  public final LinearLayout picFail;

  public final ConstraintLayout uploadSuccessBottom;

  public final LinearLayout uploadSuccessTop;

  public final RecyclerView detectFailList;

  public final RecyclerView detectSuccessList;

  public final TextView meetStandard;

  public final TextView needUpload;

  public final TextView supplementUpload;

  public final TextView supplementUpload2;

  /**
   * Parameters follow the field order, and bind must pass them in this order. Many of them share a
   * type, so swapping two TextViews would still compile but would bind the wrong views.
   */
  public MakeModelBinding(FrameLayout rootView, ConstraintLayout makeDigitalModelLayout,
      FrameLayout flMakeDigitalModel, LinearLayout needUploadTop, LinearLayout picFail,
      ConstraintLayout uploadSuccessBottom, LinearLayout uploadSuccessTop,
      RecyclerView detectFailList, RecyclerView detectSuccessList, TextView meetStandard,
      TextView needUpload, TextView supplementUpload, TextView supplementUpload2) {
    this.rootView = rootView;
    this.makeDigitalModelLayout = makeDigitalModelLayout;
    this.flMakeDigitalModel = flMakeDigitalModel;
    this.needUploadTop = needUploadTop;
    this.picFail = picFail;
    this.uploadSuccessBottom = uploadSuccessBottom;
    this.uploadSuccessTop = uploadSuccessTop;
    this.detectFailList = detectFailList;
    this.detectSuccessList = detectSuccessList;
    this.meetStandard = meetStandard;
    this.needUpload = needUpload;
    this.supplementUpload = supplementUpload;
    this.supplementUpload2 = supplementUpload2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MakeModelBinding bind(View rootView) {
    int id;
    // Lookup order decides what is reported when several views are missing: only the first absent
    // one, in the order below, appears in the exception.
    missingId: {
      id = R.id.cl_make_digital_model;
      ConstraintLayout makeDigitalModelLayout = ViewStorageHelper.findViewRecursive(id, rootView);
      if (makeDigitalModelLayout == null) {
        break missingId;
      }

      id = R.id.fl_make_digital_model;
      FrameLayout flMakeDigitalModel = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flMakeDigitalModel == null) {
        break missingId;
      }

      // iv_diamond is looked up as an AppCompatImageView and is required, but the constructor
      // receives no reference to it.
      id = R.id.iv_diamond;
      AppCompatImageView ivDiamond = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ll_need_upload_top;
      LinearLayout needUploadTop = ViewStorageHelper.findViewRecursive(id, rootView);
      if (needUploadTop == null) {
        break missingId;
      }

      id = R.id.ll_pic_fail;
      LinearLayout picFail = ViewStorageHelper.findViewRecursive(id, rootView);
      if (picFail == null) {
        break missingId;
      }

      id = R.id.ll_upload_success_bottom;
      ConstraintLayout uploadSuccessBottom = ViewStorageHelper.findViewRecursive(id, rootView);
      if (uploadSuccessBottom == null) {
        break missingId;
      }

      id = R.id.ll_upload_success_top;
      LinearLayout uploadSuccessTop = ViewStorageHelper.findViewRecursive(id, rootView);
      if (uploadSuccessTop == null) {
        break missingId;
      }

      id = R.id.rv_detect_fail;
      RecyclerView detectFailList = ViewStorageHelper.findViewRecursive(id, rootView);
      if (detectFailList == null) {
        break missingId;
      }

      id = R.id.rv_detect_success;
      RecyclerView detectSuccessList = ViewStorageHelper.findViewRecursive(id, rootView);
      if (detectSuccessList == null) {
        break missingId;
      }

      // tv_ex_1 through tv_ex_error_4 are seven required TextViews checked one after another. A
      // layout missing any of them fails bind, even though the binding exposes none of them.
      id = R.id.tv_ex_1;
      TextView tvEx1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvEx1 == null) {
        break missingId;
      }

      id = R.id.tv_ex_2;
      TextView tvEx2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvEx2 == null) {
        break missingId;
      }

      id = R.id.tv_ex_3;
      TextView tvEx3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvEx3 == null) {
        break missingId;
      }

      id = R.id.tv_ex_error_1;
      TextView tvExError1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvExError1 == null) {
        break missingId;
      }

      id = R.id.tv_ex_error_2;
      TextView tvExError2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvExError2 == null) {
        break missingId;
      }

      id = R.id.tv_ex_error_3;
      TextView tvExError3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvExError3 == null) {
        break missingId;
      }

      id = R.id.tv_ex_error_4;
      TextView tvExError4 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvExError4 == null) {
        break missingId;
      }

      id = R.id.tv_meet_standard;
      TextView meetStandard = ViewStorageHelper.findViewRecursive(id, rootView);
      if (meetStandard == null) {
        break missingId;
      }

      id = R.id.tv_need_upload;
      TextView needUpload = ViewStorageHelper.findViewRecursive(id, rootView);
      if (needUpload == null) {
        break missingId;
      }

      id = R.id.tv_supplement_upload_pic;
      TextView supplementUpload = ViewStorageHelper.findViewRecursive(id, rootView);
      if (supplementUpload == null) {
        break missingId;
      }

      id = R.id.tv_supplement_upload_pic_2;
      TextView supplementUpload2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (supplementUpload2 == null) {
        break missingId;
      }

      // tv_unlock is the last check, so a layout missing only this view still fails after all
      // twenty earlier lookups succeed.
      id = R.id.tv_unlock;
      AppCompatTextView tvUnlock = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here after every check has passed.
      return new MakeModelBinding((FrameLayout) rootView, makeDigitalModelLayout, flMakeDigitalModel,
          needUploadTop, picFail, uploadSuccessBottom, uploadSuccessTop, detectFailList,
          detectSuccessList, meetStandard, needUpload, supplementUpload, supplementUpload2);
    }
    // This is the shared exit for every break. For example, if rv_detect_fail is absent, id still
    // equals R.id.rv_detect_fail and the message ends in ":id/rv_detect_fail"; rv_detect_success
    // and everything after it are left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
