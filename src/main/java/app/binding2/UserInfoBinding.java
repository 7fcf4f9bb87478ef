/*
 * Binds an inflated profile screen rooted in a ConstraintLayout to typed references for its header
 * bar, edit button, content group, withdraw and introduction images, template list, and the text
 * views for name, cash and template counts. bind walks a fixed list of IDs and stops at the first
 * one that resolves to null. It reports that ID by resource name, and only a complete pass builds
 * the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.valnonix.ai.widget.radiusview.RadiusView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * field's visibility affects those views together.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivCreativeIntroduce;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final ImageView ivWithdrawSwitch;

  @NonNull
  public final RecyclerView rvTemplate;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final RadiusTextView tvEdit;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTemplateAll;

  @NonNull
  public final TextView tvTemplateCash;

  @NonNull
  public final TextView tvTemplateOnlineNum;

  @NonNull
  public final TextView tvTemplateUnlockNum;

  @NonNull
  public final TextView tvUploadPic;

  @NonNull
  public final TextView tvUserCash;

  @NonNull
  public final TextView tvUsername;

  /**
   * The argument order must match the call in bind exactly, because many neighbouring parameters
   * share the TextView type, so swapping two of them still compiles but wires the wrong views.
   */
  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
      @NonNull ImageView ivCreativeIntroduce, @NonNull ImageView ivWithdraw,
      @NonNull ImageView ivWithdrawSwitch, @NonNull RecyclerView rvTemplate,
      @NonNull HeadBar toolbar, @NonNull RadiusTextView tvEdit, @NonNull TextView tvLabel2,
      @NonNull TextView tvTemplateAll, @NonNull TextView tvTemplateCash,
      @NonNull TextView tvTemplateOnlineNum, @NonNull TextView tvTemplateUnlockNum,
      @NonNull TextView tvUploadPic, @NonNull TextView tvUserCash, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.ivCreativeIntroduce = ivCreativeIntroduce;
    this.ivWithdraw = ivWithdraw;
    this.ivWithdrawSwitch = ivWithdrawSwitch;
    this.rvTemplate = rvTemplate;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvLabel2 = tvLabel2;
    this.tvTemplateAll = tvTemplateAll;
    this.tvTemplateCash = tvTemplateCash;
    this.tvTemplateOnlineNum = tvTemplateOnlineNum;
    this.tvTemplateUnlockNum = tvTemplateUnlockNum;
    this.tvUploadPic = tvUploadPic;
    this.tvUserCash = tvUserCash;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the ConstraintLayout root as a plain View to satisfy ViewBinding; it is the same
   * object that was given to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in alphabetical order of their names, so when several are missing the first
    // in that order is reported; for example, with iv_wave and tv_username both absent, the
    // message names iv_wave.
    missingId: {
      // cl_user_info must exist although the binding keeps no field for it, and the same holds for
      // iv_wave, ll_user_summary, rv_label_3_bg, space_1, top_bg and the first and third labels.
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewStorageHelper.findViewRecursive(id, rootView);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewStorageHelper.findViewRecursive(id, rootView);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_creative_introduce;
      ImageView ivCreativeIntroduce = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivCreativeIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivWave == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      ImageView ivWithdraw = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_switch;
      ImageView ivWithdrawSwitch = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivWithdrawSwitch == null) {
        break missingId;
      }

      id = R.id.ll_user_summary;
      LinearLayout llUserSummary = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llUserSummary == null) {
        break missingId;
      }

      // rv_label_3_bg resolves to a RadiusView, not a RecyclerView, unlike rv_template below.
      id = R.id.rv_label_3_bg;
      RadiusView rvLabel3Bg = ViewStorageHelper.findViewRecursive(id, rootView);
      if (rvLabel3Bg == null) {
        break missingId;
      }

      id = R.id.rv_template;
      RecyclerView rvTemplate = ViewStorageHelper.findViewRecursive(id, rootView);
      if (rvTemplate == null) {
        break missingId;
      }

      // Even a Space counts as required here; without it, bind throws before it reaches the header
      // bar lookup.
      id = R.id.space_1;
      Space space1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = ViewStorageHelper.findViewRecursive(id, rootView);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RadiusTextView tvEdit = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvEdit == null) {
        break missingId;
      }

      // Of the three label IDs, only tv_label_2 has its view kept as a field.
      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_template_all;
      TextView tvTemplateAll = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTemplateAll == null) {
        break missingId;
      }

      id = R.id.tv_template_cash;
      TextView tvTemplateCash = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTemplateCash == null) {
        break missingId;
      }

      id = R.id.tv_template_online_num;
      TextView tvTemplateOnlineNum = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTemplateOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_template_unlock_num;
      TextView tvTemplateUnlockNum = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTemplateUnlockNum == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic;
      TextView tvUploadPic = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUploadPic == null) {
        break missingId;
      }

      id = R.id.tv_user_cash;
      TextView tvUserCash = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUserCash == null) {
        break missingId;
      }

      // This is the last lookup; once tv_username resolves, every checked ID is known to be
      // present.
      id = R.id.tv_username;
      TextView tvUsername = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new UserInfoBinding((ConstraintLayout) rootView, contentGroup, ivCreativeIntroduce,
          ivWithdraw, ivWithdrawSwitch, rvTemplate, toolbar, tvEdit, tvLabel2, tvTemplateAll,
          tvTemplateCash, tvTemplateOnlineNum, tvTemplateUnlockNum, tvUploadPic, tvUserCash,
          tvUsername);
    }
    // The message carries the resource name, such as one ending in id/content_group, so the
    // missing view can be located in the layout without looking up the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
