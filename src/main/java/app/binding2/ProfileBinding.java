/*
 * Binds a profile screen rooted in a ConstraintLayout: avatar, settings and creative-center
 * images, two LinearLayoutCompat rows, four text views, a RadiusTextView and a ViewPager2. bind
 * checks sixteen IDs in a fixed order and exposes eleven of the found views as fields. The other
 * five must exist but are not kept. The first absent ID ends the bind with a NullPointerException
 * carrying its resource name, and only a fully checked tree reaches the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivCreativeCenter;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llManagerClone;

  /**
   * Of the tab rows, only ll_tab_manager is stored; the collect and history tab containers are
   * verified in bind but have no field.
   */
  @NonNull
  public final LinearLayoutCompat llTabManager;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final RadiusTextView tvUserProfile;

  /**
   * The pager found under the view_pager ID. It is checked last in bind, so a missing pager is
   * reported only when every earlier ID was present.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivCreativeCenter,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat llManagerClone,
      @NonNull LinearLayoutCompat llTabManager, @NonNull AppCompatTextView tvCollect,
      @NonNull AppCompatTextView tvHistory, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull RadiusTextView tvUserProfile,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCreativeCenter = ivCreativeCenter;
    this.ivSetting = ivSetting;
    this.llManagerClone = llManagerClone;
    this.llTabManager = llTabManager;
    this.tvCollect = tvCollect;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUserProfile = tvUserProfile;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_creative_center;
      ImageView ivCreativeCenter = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivCreativeCenter == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_manager_clone;
      LinearLayoutCompat llManagerClone = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llManagerClone == null) {
        break missingId;
      }

      id = R.id.ll_tab_collect;
      // The collect and history tabs are looked up as ConstraintLayout and the manager tab as
      // LinearLayoutCompat; the first two are not returned in the binding.
      ConstraintLayout llTabCollect = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llTabCollect == null) {
        break missingId;
      }

      id = R.id.ll_tab_history;
      ConstraintLayout llTabHistory = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llTabHistory == null) {
        break missingId;
      }

      id = R.id.ll_tab_manager;
      LinearLayoutCompat llTabManager = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llTabManager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Here the toolbar ID is read as an AppCompatImageView, not as the HeadBar or
      // ConstraintLayout used under the same ID in other bindings, so each layout's toolbar must
      // be the class its own binding names.
      AppCompatImageView toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_history;
      AppCompatTextView tvHistory = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_profile;
      RadiusTextView tvUserProfile = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUserProfile == null) {
        break missingId;
      }

      id = R.id.v_collect;
      // v_collect and v_history are read as plain View, so any view class satisfies them; only
      // their presence is checked.
      View vCollect = ViewStorageHelper.findViewRecursive(id, rootView);
      if (vCollect == null) {
        break missingId;
      }

      id = R.id.v_history;
      View vHistory = ViewStorageHelper.findViewRecursive(id, rootView);
      if (vHistory == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewStorageHelper.findViewRecursive(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and it runs only after all sixteen
      // lookups succeed.
      return new ProfileBinding((ConstraintLayout) rootView, ivAvatar, ivCreativeCenter, ivSetting,
          llManagerClone, llTabManager, tvCollect, tvHistory, tvName, tvTime, tvUserProfile,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
