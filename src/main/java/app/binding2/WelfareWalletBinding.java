/*
 * Typed view holder for the welfare wallet layout. inflate creates the layout, and bind looks up
 * each required view by id under the root and casts it to its widget type. Any missing view stops
 * binding with a NullPointerException naming the first absent id, so a layout edit that drops or
 * renames one fails on first inflation rather than later. The fields are final and set once in the
 * constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.util.ViewStorageHelper;

/**
 * Views of the welfare wallet page (layout activity_welfare_wallet): back button, rules link,
 * the invite summary and the paged list of invitees.
 */
public final class WelfareWalletBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvInviteeCash;

  @NonNull
  public final TextView tvInviteeCount;

  @NonNull
  public final TextView tvInviteeUv;

  @NonNull
  public final TextView tvInviteAward;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public WelfareWalletBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvRule, @NonNull TextView tvInviteeCash, @NonNull TextView tvInviteeCount,
      @NonNull TextView tvInviteeUv, @NonNull TextView tvInviteAward,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvRule = tvRule;
    this.tvInviteeCash = tvInviteeCash;
    this.tvInviteeCount = tvInviteeCount;
    this.tvInviteeUv = tvInviteeUv;
    this.tvInviteAward = tvInviteAward;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. The root is
    // added afterwards by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welfare_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static WelfareWalletBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just searched, so
    // the error after the block names that view. Checks run in field order, so with both tv_rule
    // and recycler_view absent, the message names tv_rule.
    missingId: {
      id = R.id.iv_wallet_back;
      // The casts are not checked against the layout: a view with this id but another type throws
      // ClassCastException here, not the missing-view error.
      ImageView ivBack = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_rule;
      TextView tvRule = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvRule == null) {
        break missingId;
      }
      id = R.id.tv_invitee_cash;
      TextView tvInviteeCash = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInviteeCash == null) {
        break missingId;
      }
      id = R.id.tv_invitee_count;
      TextView tvInviteeCount = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInviteeCount == null) {
        break missingId;
      }
      id = R.id.tv_invitee_uv;
      TextView tvInviteeUv = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInviteeUv == null) {
        break missingId;
      }
      id = R.id.tv_invite_award;
      TextView tvInviteAward = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInviteAward == null) {
        break missingId;
      }
      // The refresh layout and the list are looked up last, so a missing summary text is reported
      // before either of them.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }
      // Reached only when all eight lookups returned non-null, so every NonNull field is filled.
      return new WelfareWalletBinding(rootView, ivBack, tvRule, tvInviteeCash, tvInviteeCount,
          tvInviteeUv, tvInviteAward, smartRefreshLayout, recyclerView);
    }
    // getResourceName gives the fully qualified name of the id, which the message appends to its
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
