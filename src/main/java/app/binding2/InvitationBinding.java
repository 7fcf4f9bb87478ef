/*
 * Binds an inflated screen rooted in a ConstraintLayout to typed references for its withdraw and
 * invitation rows, its copy and account buttons, its cash and red-packet text, its list, its
 * refresh layout and its header bar. bind checks a fixed list of IDs in alphabetical order of
 * their names and stops at the first one that resolves to null. It reports that view by its
 * resource name in a NullPointerException. Only a pass with no gaps reaches the constructor, which
 * keeps a subset of the checked views as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class InvitationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusLinearLayout llGoWithdraw;

  @NonNull
  public final LinearLayout llInvitationCode;

  @NonNull
  public final LinearLayout llInvitationWechat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final RadiusTextView tvCopy;

  @NonNull
  public final RadiusTextView tvInvitationAccount;

  @NonNull
  public final TextView tvInvitationCash;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvRedPacket1;

  @NonNull
  public final TextView tvRedPacket2;

  @NonNull
  public final TextView tvWithdrawCash;

  /**
   * Accepts only the views kept as fields, plus the root, and does no null or type checks of its
   * own, so a caller that bypasses bind must supply views from this layout itself.
   */
  public InvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusLinearLayout llGoWithdraw, @NonNull LinearLayout llInvitationCode,
      @NonNull LinearLayout llInvitationWechat, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull HeadBar toolbar,
      @NonNull RadiusTextView tvCopy, @NonNull RadiusTextView tvInvitationAccount,
      @NonNull TextView tvInvitationCash, @NonNull TextView tvInvitationCode,
      @NonNull TextView tvRedPacket1, @NonNull TextView tvRedPacket2,
      @NonNull TextView tvWithdrawCash) {
    this.rootView = rootView;
    this.llGoWithdraw = llGoWithdraw;
    this.llInvitationCode = llInvitationCode;
    this.llInvitationWechat = llInvitationWechat;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvInvitationAccount = tvInvitationAccount;
    this.tvInvitationCash = tvInvitationCash;
    this.tvInvitationCode = tvInvitationCode;
    this.tvRedPacket1 = tvRedPacket1;
    this.tvRedPacket2 = tvRedPacket2;
    this.tvWithdrawCash = tvWithdrawCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: each failure breaks out with id still
    // set to the ID just tried, and only full success reaches the return inside the block.
    missingId: {
      // These first three containers and several later views must exist but are not passed to the
      // constructor, so removing any of them from the layout still makes bind throw.
      id = R.id.cl_earn_money_strategy;
      RadiusConstraintLayout clEarnMoneyStrategy = ViewStorageHelper.findViewRecursive(id, rootView);
      if (clEarnMoneyStrategy == null) {
        break missingId;
      }

      id = R.id.cl_invitation_income;
      RadiusConstraintLayout clInvitationIncome = ViewStorageHelper.findViewRecursive(id, rootView);
      if (clInvitationIncome == null) {
        break missingId;
      }

      id = R.id.cl_withdraw_card;
      ConstraintLayout clWithdrawCard = ViewStorageHelper.findViewRecursive(id, rootView);
      if (clWithdrawCard == null) {
        break missingId;
      }

      // This ID is taken from the com.huawei.hms.mlsdk R class instead of the app's own R, yet the
      // search still runs under this root, so the layout must contain a view whose ID equals that
      // class's value.
      id = com.huawei.hms.mlsdk.R.id.divider;
      View divider = ViewStorageHelper.findViewRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The two red-packet frames and the share frame are looked up well before their text views;
      // if a frame and its text are both missing, the frame's ID is the one reported.
      id = R.id.fl_red_packet_1;
      FrameLayout flRedPacket1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flRedPacket1 == null) {
        break missingId;
      }

      id = R.id.fl_red_packet_2;
      FrameLayout flRedPacket2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flRedPacket2 == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.ll_earn;
      LinearLayout llEarn = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llEarn == null) {
        break missingId;
      }

      id = R.id.ll_go_withdraw;
      RadiusLinearLayout llGoWithdraw = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llGoWithdraw == null) {
        break missingId;
      }

      id = R.id.ll_invitation_code;
      LinearLayout llInvitationCode = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llInvitationCode == null) {
        break missingId;
      }

      id = R.id.ll_invitation_wechat;
      LinearLayout llInvitationWechat = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llInvitationWechat == null) {
        break missingId;
      }

      // The three way rows are checked in numeric order, so a layout that lacks all of them
      // reports ll_way_1.
      id = R.id.ll_way_1;
      RadiusLinearLayout llWay1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llWay1 == null) {
        break missingId;
      }

      id = R.id.ll_way_2;
      RadiusLinearLayout llWay2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llWay2 == null) {
        break missingId;
      }

      id = R.id.ll_way_3;
      RadiusLinearLayout llWay3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llWay3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // This layout must use the snake_case smart_refresh_layout ID rather than the camel-case
      // smartRefreshLayout ID that EpoxyListBinding looks for, so the two layouts cannot share a
      // refresh layout declaration without changing its ID.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewStorageHelper.findViewRecursive(id, rootView);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // top_bg is looked up as a plain View, so a view of any class that carries this ID satisfies
      // the check.
      id = R.id.top_bg;
      View topBg = ViewStorageHelper.findViewRecursive(id, rootView);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      RadiusTextView tvCopy = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_earn_money_strategy;
      TextView tvEarnMoneyStrategy = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvEarnMoneyStrategy == null) {
        break missingId;
      }

      id = R.id.tv_first_second_desc;
      TextView tvFirstSecondDesc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvFirstSecondDesc == null) {
        break missingId;
      }

      id = R.id.tv_first_step;
      TextView tvFirstStep = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvFirstStep == null) {
        break missingId;
      }

      id = R.id.tv_first_step_desc;
      TextView tvFirstStepDesc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvFirstStepDesc == null) {
        break missingId;
      }

      // The account and copy views are declared as RadiusTextView fields, so callers get that type
      // without a cast.
      id = R.id.tv_invitation_account;
      RadiusTextView tvInvitationAccount = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationAccount == null) {
        break missingId;
      }

      id = R.id.tv_invitation_cash;
      TextView tvInvitationCash = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationCash == null) {
        break missingId;
      }

      id = R.id.tv_invitation_cash_desc;
      TextView tvInvitationCashDesc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationCashDesc == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_income;
      TextView tvInvitationIncome = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationIncome == null) {
        break missingId;
      }

      id = R.id.tv_invitation_wechat_tips;
      TextView tvInvitationWechatTips = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvInvitationWechatTips == null) {
        break missingId;
      }

      // As an example of the order rule, if tv_red_packet_1 and tv_withdraw_cash are both absent,
      // id is R.id.tv_red_packet_1 at the break and the message names only that view; the second
      // gap is reported only once the first is present.
      id = R.id.tv_red_packet_1;
      TextView tvRedPacket1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvRedPacket1 == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_2;
      TextView tvRedPacket2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvRedPacket2 == null) {
        break missingId;
      }

      id = R.id.tv_second_step;
      TextView tvSecondStep = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvSecondStep == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_cash;
      TextView tvWithdrawCash = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvWithdrawCash == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_cash_desc;
      TextView tvWithdrawCashDesc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvWithdrawCashDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a ConstraintLayout,
      // and this can happen only after all lookups have passed.
      return new InvitationBinding((ConstraintLayout) rootView, llGoWithdraw, llInvitationCode,
          llInvitationWechat, recyclerView, smartRefreshLayout, toolbar, tvCopy,
          tvInvitationAccount, tvInvitationCash, tvInvitationCode, tvRedPacket1, tvRedPacket2,
          tvWithdrawCash);
    }
    // getResourceName maps the failed ID to its "package:id/name" form; if the number has no
    // resource behind it, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message starts with the fixed prefix and ends with
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
