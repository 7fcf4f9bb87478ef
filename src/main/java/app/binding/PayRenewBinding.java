/*
 * Binds a renewal payment layout. bind walks eighteen ids in a fixed order under the root, stops
 * at the first one that is absent and throws a NullPointerException naming it. Otherwise it builds
 * the binding from ten of the found views plus the LinearLayout root. The other eight (cl_pay,
 * iv_alipay, iv_top_bg, iv_wechat, ll_count_down, tv_alipay, tv_tips, tv_wechat) must exist but
 * are not kept. All fields are final and set once, so they refer to the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class PayRenewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clRenewNow;

  /**
   * Filled from the constructor parameter ivCoupon, which bind takes from R.id.iv_coupon and types
   * as a TextView despite the id's prefix.
   */
  public final TextView couponIcon;

  public final RadiusConstraintLayout rbAlipay;

  public final RadiusConstraintLayout rbWechatPay;

  public final TextView renewNow;

  /**
   * The four countdown fields come from tv_count_down_day, tv_count_down_hour,
   * tv_count_down_minute and tv_count_down_second, in that parameter order.
   */
  public final TextView countDownDay;

  public final TextView countDownHour;

  public final TextView countDownMinute;

  public final TextView countDownSecond;

  public final TextView priceDesc;

  /**
   * The constructor stores its arguments as given without null checks; only bind makes sure each
   * view exists.
   */
  public PayRenewBinding(LinearLayout rootView, ConstraintLayout clRenewNow,
      TextView ivCoupon, RadiusConstraintLayout rbAlipay,
      RadiusConstraintLayout rbWechatPay, TextView renewNow,
      TextView tvCountDownDay, TextView tvCountDownHour,
      TextView tvCountDownMinute, TextView tvCountDownSecond,
      TextView tvPriceDesc) {
    this.rootView = rootView;
    this.clRenewNow = clRenewNow;
    this.couponIcon = ivCoupon;
    this.rbAlipay = rbAlipay;
    this.rbWechatPay = rbWechatPay;
    this.renewNow = renewNow;
    this.countDownDay = tvCountDownDay;
    this.countDownHour = tvCountDownHour;
    this.countDownMinute = tvCountDownMinute;
    this.countDownSecond = tvCountDownSecond;
    this.priceDesc = tvPriceDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PayRenewBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each lookup, it names the view that failed: if everything up to renew_now is found
    // but tv_alipay is missing, id is R.id.tv_alipay.
    missingId: {
      // cl_pay is only a presence check; the local is dropped when bind returns.
      id = R.id.cl_pay;
      ConstraintLayout clPay = ViewStorageHelper.findViewRecursive(R.id.cl_pay, rootView);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.cl_renew_now;
      ConstraintLayout clRenewNow = ViewStorageHelper.findViewRecursive(R.id.cl_renew_now, rootView);
      if (clRenewNow == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewStorageHelper.findViewRecursive(R.id.iv_alipay, rootView);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      TextView ivCoupon = ViewStorageHelper.findViewRecursive(R.id.iv_coupon, rootView);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewStorageHelper.findViewRecursive(R.id.iv_top_bg, rootView);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewStorageHelper.findViewRecursive(R.id.iv_wechat, rootView);
      if (ivWechat == null) {
        break missingId;
      }

      // ll_count_down is required but not kept; only the four countdown text views below are
      // stored.
      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewStorageHelper.findViewRecursive(R.id.ll_count_down, rootView);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadiusConstraintLayout rbAlipay = ViewStorageHelper.findViewRecursive(R.id.rb_alipay, rootView);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      RadiusConstraintLayout rbWechatPay = ViewStorageHelper.findViewRecursive(R.id.rb_wechat_pay, rootView);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.renew_now;
      TextView renewNow = ViewStorageHelper.findViewRecursive(R.id.renew_now, rootView);
      if (renewNow == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewStorageHelper.findViewRecursive(R.id.tv_alipay, rootView);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_count_down_day;
      TextView tvCountDownDay = ViewStorageHelper.findViewRecursive(R.id.tv_count_down_day, rootView);
      if (tvCountDownDay == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView tvCountDownHour = ViewStorageHelper.findViewRecursive(R.id.tv_count_down_hour, rootView);
      if (tvCountDownHour == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      TextView tvCountDownMinute = ViewStorageHelper.findViewRecursive(R.id.tv_count_down_minute, rootView);
      if (tvCountDownMinute == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      TextView tvCountDownSecond = ViewStorageHelper.findViewRecursive(R.id.tv_count_down_second, rootView);
      if (tvCountDownSecond == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewStorageHelper.findViewRecursive(R.id.tv_price_desc, rootView);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewStorageHelper.findViewRecursive(R.id.tv_tips, rootView);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewStorageHelper.findViewRecursive(R.id.tv_wechat, rootView);
      if (tvWechat == null) {
        break missingId;
      }

      // Argument order must match the constructor: couponIcon comes third, and the four countdown
      // views fill day, hour, minute and second. A root other than LinearLayout fails with
      // ClassCastException at this cast.
      return new PayRenewBinding((LinearLayout) rootView, clRenewNow, ivCoupon, rbAlipay,
          rbWechatPay, renewNow, tvCountDownDay, tvCountDownHour, tvCountDownMinute,
          tvCountDownSecond, tvPriceDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // an id with no resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
