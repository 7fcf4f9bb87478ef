/*
 * Binds the home guide layout: a ConstraintLayout root with buttons, a banner, three Lottie views,
 * an hourglass Group, a nested close-button view and several text views. bind resolves twenty-nine
 * ids in a fixed order and keeps fourteen of the found views as fields, with the nested one
 * wrapped in its own binding. The first id that fails to resolve ends bind with a
 * NullPointerException naming it. No binding is returned until every id has been found.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mkxzg.portrait.gallery.R;
import com.youth.banner.Banner;

import app.util.ViewStorageHelper;

/**
 * Each field is a reference into the view tree passed to bind; the class adds no behaviour beyond
 * returning that tree's root.
 */
public final class HomeGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Banner banner;

  /**
   * Filled from the id group_hourglass, so the field name and the layout id are in a different
   * order.
   */
  @NonNull
  public final Group hourglassGroup;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivHourglass;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LottieAnimationView lottie1;

  @NonNull
  public final LottieAnimationView lottie2;

  @NonNull
  public final LottieAnimationView lottie3;

  /**
   * A binding rather than a view: it is built by CloseButtonBinding.bind from the view found at
   * task_tips, so that view's children are reached through this object.
   */
  @NonNull
  public final CloseButtonBinding taskTips;

  @NonNull
  public final TextView tvGoToGuestMode;

  @NonNull
  public final TextView tvMakeDigitalAvatar;

  @NonNull
  public final TextView tvMakingCount;

  public HomeGuideBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn,
      @NonNull Banner banner, @NonNull Group hourglassGroup, @NonNull ImageView icVip,
      @NonNull ImageView ivAppName, @NonNull ImageView ivHourglass, @NonNull ImageView ivSetting,
      @NonNull LottieAnimationView lottie1, @NonNull LottieAnimationView lottie2,
      @NonNull LottieAnimationView lottie3, @NonNull CloseButtonBinding taskTips,
      @NonNull TextView tvGoToGuestMode, @NonNull TextView tvMakeDigitalAvatar,
      @NonNull TextView tvMakingCount) {
    this.root = root;
    this.backBtn = backBtn;
    this.banner = banner;
    this.hourglassGroup = hourglassGroup;
    this.icVip = icVip;
    this.ivAppName = ivAppName;
    this.ivHourglass = ivHourglass;
    this.ivSetting = ivSetting;
    this.lottie1 = lottie1;
    this.lottie2 = lottie2;
    this.lottie3 = lottie3;
    this.taskTips = taskTips;
    this.tvGoToGuestMode = tvGoToGuestMode;
    this.tvMakeDigitalAvatar = tvMakeDigitalAvatar;
    this.tvMakingCount = tvMakingCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomeGuideBinding bind(@NonNull View view) {
    int id;
    // Lookups stop at the first null, so only one id is ever reported. If both back_btn and banner
    // are absent, the message names back_btn and banner is never looked up.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) ViewStorageHelper.findViewRecursive(id, view);
      if (banner == null) {
        break missingId;
      }

      // bg_bottom, the three step containers, container_top_left, the background and guide item
      // images, and tv_item_1 to tv_item_3 are checked only for presence. A layout lacking any of
      // them still fails bind, even though the binding exposes no field for it.
      id = R.id.bg_bottom;
      View bgBottom = ViewStorageHelper.findViewRecursive(id, view);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.cl_step_1;
      // The cast means a view of another type at cl_step_1 throws ClassCastException instead of
      // taking the missing-id path; the same holds for every typed lookup below.
      ConstraintLayout clStep1 = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (clStep1 == null) {
        break missingId;
      }

      id = R.id.cl_step_2;
      ConstraintLayout clStep2 = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (clStep2 == null) {
        break missingId;
      }

      id = R.id.cl_step_3;
      ConstraintLayout clStep3 = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (clStep3 == null) {
        break missingId;
      }

      id = R.id.container_top_left;
      FrameLayout containerTopLeft = (FrameLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (containerTopLeft == null) {
        break missingId;
      }

      id = R.id.group_hourglass;
      // The Group found here is the object stored as hourglassGroup.
      Group groupHourglass = (Group) ViewStorageHelper.findViewRecursive(id, view);
      if (groupHourglass == null) {
        break missingId;
      }

      id = R.id.ic_vip;
      ImageView icVip = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_bg_item_1;
      ImageView ivBgItem1 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivBgItem1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_item_2;
      ImageView ivBgItem2 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivBgItem2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_item_3;
      ImageView ivBgItem3 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivBgItem3 == null) {
        break missingId;
      }

      id = R.id.iv_guide_banner_bottom;
      ImageView ivGuideBannerBottom = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivGuideBannerBottom == null) {
        break missingId;
      }

      id = R.id.iv_guide_item_step_1;
      ImageView ivGuideItemStep1 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivGuideItemStep1 == null) {
        break missingId;
      }

      id = R.id.iv_guide_item_step_2;
      ImageView ivGuideItemStep2 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivGuideItemStep2 == null) {
        break missingId;
      }

      id = R.id.iv_guide_item_step_3;
      ImageView ivGuideItemStep3 = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivGuideItemStep3 == null) {
        break missingId;
      }

      id = R.id.iv_hourglass;
      ImageView ivHourglass = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivHourglass == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lottie_1;
      LottieAnimationView lottie1 = (LottieAnimationView) ViewStorageHelper.findViewRecursive(id, view);
      if (lottie1 == null) {
        break missingId;
      }

      id = R.id.lottie_2;
      LottieAnimationView lottie2 = (LottieAnimationView) ViewStorageHelper.findViewRecursive(id, view);
      if (lottie2 == null) {
        break missingId;
      }

      id = R.id.lottie_3;
      LottieAnimationView lottie3 = (LottieAnimationView) ViewStorageHelper.findViewRecursive(id, view);
      if (lottie3 == null) {
        break missingId;
      }

      id = R.id.task_tips;
      View taskTips = ViewStorageHelper.findViewRecursive(id, view);
      if (taskTips == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces
      // before tv_go_to_guest_mode and later ids are checked.
      CloseButtonBinding binding_taskTips = CloseButtonBinding.bind(taskTips);

      id = R.id.tv_go_to_guest_mode;
      TextView tvGoToGuestMode = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvGoToGuestMode == null) {
        break missingId;
      }

      id = R.id.tv_item_1;
      TextView tvItem1 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_make_digital_avatar;
      TextView tvMakeDigitalAvatar = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvMakeDigitalAvatar == null) {
        break missingId;
      }

      id = R.id.tv_making_count;
      TextView tvMakingCount = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvMakingCount == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws.
      return new HomeGuideBinding((ConstraintLayout) view, backBtn, banner, groupHourglass, icVip,
          ivAppName, ivHourglass, ivSetting, lottie1, lottie2, lottie3, binding_taskTips,
          tvGoToGuestMode, tvMakeDigitalAvatar, tvMakingCount);
    }
    // getResourceName turns the last attempted id into its full resource name, for example one
    // ending in id/lottie_2 when lottie_2 was the first absent view. A Resources.NotFoundException
    // would come from here instead if the id were not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
