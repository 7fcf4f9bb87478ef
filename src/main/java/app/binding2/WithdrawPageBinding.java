/*
 * Binds a withdraw page with a ConstraintLayout root showing account, income and cash text, a
 * WeChat binding row and a withdraw button row. bind looks up thirteen ids in a fixed order and
 * keeps eight of the views as fields. It throws a NullPointerException naming the first id whose
 * lookup is null. The constructor only stores the references.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class WithdrawPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found at ll_binding_wechat; a plain LinearLayout, unlike llWechatWithdraw, which must be a
   * RadiusLinearLayout.
   */
  @NonNull
  public final LinearLayout llBindingWechat;

  @NonNull
  public final RadiusLinearLayout llWechatWithdraw;

  @NonNull
  public final TextView tvAuthorIncome;

  @NonNull
  public final TextView tvBindingAccount;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvShareIncome;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * No checks are made; the nine arguments map straight onto the fields in order.
   */
  public WithdrawPageBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout llBindingWechat, @NonNull RadiusLinearLayout llWechatWithdraw,
      @NonNull TextView tvAuthorIncome, @NonNull TextView tvBindingAccount,
      @NonNull TextView tvCash, @NonNull TextView tvChangeAccount,
      @NonNull TextView tvShareIncome, @NonNull TextView tvWithdraw) {
    this.root = root;
    this.llBindingWechat = llBindingWechat;
    this.llWechatWithdraw = llWechatWithdraw;
    this.tvAuthorIncome = tvAuthorIncome;
    this.tvBindingAccount = tvBindingAccount;
    this.tvCash = tvCash;
    this.tvChangeAccount = tvChangeAccount;
    this.tvShareIncome = tvShareIncome;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawPageBinding bind(@NonNull View view) {
    int id;
    // The first null lookup ends the block, and the later ids are never checked. If both cash_card
    // and tv_cash are missing, only cash_card is named.
    missingId: {
      // cash_card, ll_income, tv_get_cash, tv_income_detail and tv_withdraw_tips are checked only
      // for presence; a layout lacking any of them fails bind even though no field holds them.
      id = R.id.cash_card;
      ConstraintLayout cashCard = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (cashCard == null) {
        break missingId;
      }

      id = R.id.ll_binding_wechat;
      LinearLayout llBindingWechat = (LinearLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (llBindingWechat == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = (LinearLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_wechat_withdraw;
      // The cast requires a RadiusLinearLayout at ll_wechat_withdraw; any other view type throws
      // ClassCastException instead of reaching the missing-id message.
      RadiusLinearLayout llWechatWithdraw = (RadiusLinearLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (llWechatWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_author_income;
      TextView tvAuthorIncome = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAuthorIncome == null) {
        break missingId;
      }

      id = R.id.tv_binding_account;
      TextView tvBindingAccount = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvBindingAccount == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      TextView tvChangeAccount = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_get_cash;
      TextView tvGetCash = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvGetCash == null) {
        break missingId;
      }

      id = R.id.tv_income_detail;
      TextView tvIncomeDetail = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvIncomeDetail == null) {
        break missingId;
      }

      id = R.id.tv_share_income;
      TextView tvShareIncome = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvShareIncome == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new WithdrawPageBinding((ConstraintLayout) view, llBindingWechat, llWechatWithdraw,
          tvAuthorIncome, tvBindingAccount, tvCash, tvChangeAccount, tvShareIncome, tvWithdraw);
    }
    // getResourceName gives the full name of the failing id, such as one ending in id/tv_withdraw.
    // If the id were not a known resource, a Resources.NotFoundException would be thrown here
    // instead of the NullPointerException.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
