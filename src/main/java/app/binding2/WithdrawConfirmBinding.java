/*
 * Binds a layout rooted in a FrameLayout to three required text views, tv_confirm,
 * tv_withdraw_accont and tv_withdraw_cash, looked up in that order. The first lookup returning
 * null ends binding with a NullPointerException naming that ID.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class WithdrawConfirmBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView confirm;

  public final TextView withdrawAccount;

  public final TextView withdrawCash;

  public WithdrawConfirmBinding(FrameLayout rootView, TextView confirm, TextView withdrawAccount,
      TextView withdrawCash) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.withdrawAccount = withdrawAccount;
    this.withdrawCash = withdrawCash;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Every view is cast to a plain TextView, so any TextView subclass passes the casts and only
   * presence is checked for the three IDs.
   */
  public static WithdrawConfirmBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int confirmId = R.id.tv_confirm;
      TextView confirm = (TextView) ViewStorageHelper.lookForViews(confirmId, rootView);
      if (confirm == null) {
        id = confirmId;
        break missingId;
      }

      int withdrawAccountId = R.id.tv_withdraw_accont;
      TextView withdrawAccount = (TextView) ViewStorageHelper.lookForViews(withdrawAccountId, rootView);
      if (withdrawAccount == null) {
        id = withdrawAccountId;
        break missingId;
      }

      int withdrawCashId = R.id.tv_withdraw_cash;
      TextView withdrawCash = (TextView) ViewStorageHelper.lookForViews(withdrawCashId, rootView);
      if (withdrawCash == null) {
        id = withdrawCashId;
        break missingId;
      }

      // Reached only after all three lookups succeed; the FrameLayout cast on the root runs last.
      return new WithdrawConfirmBinding((FrameLayout) rootView, confirm, withdrawAccount, withdrawCash);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Example: with tv_withdraw_cash alone missing, tv_confirm and tv_withdraw_accont pass and the
    // message names tv_withdraw_cash.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
