/*
 * Binds a layout with a ConstraintLayout root that has unlock and share areas, a list, a header
 * bar and several labels. The binding can be made from an existing view through bind, or created
 * through inflate, which inflates the activity_make_preview layout and then calls bind. bind
 * searches for seventeen ids in order and throws on the first one that is missing. It keeps
 * thirteen child views as fields. The views under iv_diamond, rl_share_top, tv_tips and tv_unlock
 * must exist but are not kept.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** ShareDialogBinding 的 View binding. */
public final class ShareDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout clUnlock;

  public final ShapeableImageView ivIcon;

  public final LinearLayoutCompat llShare;

  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group. Setting its visibility applies it to every view the group
   * references.
   */
  public final Group shareGroup;

  public final HeadBar toolbar;

  public final AppCompatTextView tvAuthor;

  public final AppCompatTextView tvDiamond;

  public final AppCompatTextView tvMake;

  public final RadiusTextView tvOwnerTip;

  public final AppCompatTextView tvProfit;

  public final AppCompatTextView tvTotalDiamond;

  public final RadiusTextView tvUnlockTip;

  public ShareDialogBinding(ConstraintLayout rootView,
      ConstraintLayout clUnlock, ShapeableImageView ivIcon,
      LinearLayoutCompat llShare, RecyclerView recyclerView,
      Group shareGroup, HeadBar toolbar, AppCompatTextView tvAuthor,
      AppCompatTextView tvDiamond, AppCompatTextView tvMake,
      RadiusTextView tvOwnerTip, AppCompatTextView tvProfit,
      AppCompatTextView tvTotalDiamond, RadiusTextView tvUnlockTip) {
    this.rootView = rootView;
    this.clUnlock = clUnlock;
    this.ivIcon = ivIcon;
    this.llShare = llShare;
    this.recyclerView = recyclerView;
    this.shareGroup = shareGroup;
    this.toolbar = toolbar;
    this.tvAuthor = tvAuthor;
    this.tvDiamond = tvDiamond;
    this.tvMake = tvMake;
    this.tvOwnerTip = tvOwnerTip;
    this.tvProfit = tvProfit;
    this.tvTotalDiamond = tvTotalDiamond;
    this.tvUnlockTip = tvUnlockTip;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root has no parent to take layout parameters
   * from, and it is not attached to anything.
   */
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. parent is used only to build layout parameters, and
    // attaching is done by hand below. The returned root is therefore always the layout's own
    // root, which bind expects.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_make_preview, parent, false);
    // Calls parent.addView, so when attachToParent is true the caller must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned binding wraps the same root that is now in
    // the parent.
    return bind(root);
  }

  /**
   * Ids are checked in this order: cl_unlock, iv_diamond, iv_icon, ll_share, recycler_View,
   * rl_share_top, share_group, toolbar, tv_author, tv_diamond, tv_make, tv_owner_tip, tv_profit,
   * tv_tips, tv_total_diamond, tv_unlock, tv_unlock_tip. The first missing one stops the search.
   */
  public static ShareDialogBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.cl_unlock;
      ConstraintLayout clUnlock = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (clUnlock == null) {
        break missingId;
      }

      // Required, and cast to AppCompatImageView to check its type, but not stored.
      id = R.id.iv_diamond;
      AppCompatImageView ivDiamond = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = (LinearLayoutCompat) ViewStorageHelper.findViewRecursive(id, rootView);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // rl_share_top has to exist as a RadiusLinearLayout for bind to succeed. The binding does
      // not keep it.
      id = R.id.rl_share_top;
      RadiusLinearLayout rlShareTop = (RadiusLinearLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (rlShareTop == null) {
        break missingId;
      }

      id = R.id.share_group;
      Group shareGroup = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      AppCompatTextView tvDiamond = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_make;
      AppCompatTextView tvMake = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMake == null) {
        break missingId;
      }

      id = R.id.tv_owner_tip;
      RadiusTextView tvOwnerTip = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvOwnerTip == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppCompatTextView tvProfit = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvProfit == null) {
        break missingId;
      }

      // tv_tips and tv_unlock, below, are checked and then discarded in the same way.
      id = R.id.tv_tips;
      AppCompatTextView tvTips = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total_diamond;
      AppCompatTextView tvTotalDiamond = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTotalDiamond == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AppCompatTextView tvUnlock = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_tip;
      RadiusTextView tvUnlockTip = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUnlockTip == null) {
        break missingId;
      }

      // Takes the root and thirteen child views. Several neighbouring parameters share the type
      // AppCompatTextView, so they must stay in constructor order to land in the right fields.
      return new ShareDialogBinding((ConstraintLayout) rootView, clUnlock, ivIcon, llShare,
          recyclerView, shareGroup, toolbar, tvAuthor, tvDiamond, tvMake, tvOwnerTip, tvProfit,
          tvTotalDiamond, tvUnlockTip);
    }
    // Reached only through a break. id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
