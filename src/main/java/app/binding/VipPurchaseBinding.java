/*
 * Binds a purchase layout with a LinearLayout root. bind checks fifteen ids in a fixed order,
 * stops at the first one missing with a NullPointerException that names it, and otherwise builds
 * the binding from nine of them. cl_pay, iv_alipay, iv_wechat, ll_rule, tv_alipay and tv_wechat
 * must exist but are not kept. All fields, including the RecyclerView from rv_vip and the
 * SkuPriceCard from price_card, are final and refer to the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.member.view.SkuPriceCard;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class VipPurchaseBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clRenewNow;

  /**
   * userSelectIcon receives the view from R.id.iv_user_select, passed in as ivUserSelect.
   */
  public final ImageView userSelectIcon;

  public final SkuPriceCard priceCard;

  public final RadiusConstraintLayout rbAlipay;

  public final RadiusConstraintLayout rbWechatPay;

  public final TextView renewNow;

  public final RecyclerView rvVip;

  public final TextView tvPriceDesc;

  /**
   * vipRule holds the text view from R.id.tv_vip_rule, passed as the last constructor argument.
   */
  public final TextView vipRule;

  /**
   * There are no null checks here; bind is the only place that makes sure each argument was found.
   */
  public VipPurchaseBinding(LinearLayout rootView, ConstraintLayout clRenewNow,
      ImageView ivUserSelect, SkuPriceCard priceCard,
      RadiusConstraintLayout rbAlipay, RadiusConstraintLayout rbWechatPay,
      TextView renewNow, RecyclerView rvVip, TextView tvPriceDesc,
      TextView vipRule) {
    this.rootView = rootView;
    this.clRenewNow = clRenewNow;
    this.userSelectIcon = ivUserSelect;
    this.priceCard = priceCard;
    this.rbAlipay = rbAlipay;
    this.rbWechatPay = rbWechatPay;
    this.renewNow = renewNow;
    this.rvVip = rvVip;
    this.tvPriceDesc = tvPriceDesc;
    this.vipRule = vipRule;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static VipPurchaseBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it on the failing view.
    // If everything up to rv_vip is present and tv_alipay is missing, the message names tv_alipay.
    missingId: {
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

      id = R.id.iv_user_select;
      ImageView ivUserSelect = ViewStorageHelper.findViewRecursive(R.id.iv_user_select, rootView);
      if (ivUserSelect == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewStorageHelper.findViewRecursive(R.id.iv_wechat, rootView);
      if (ivWechat == null) {
        break missingId;
      }

      // ll_rule is required but not kept; only tv_vip_rule reaches the binding.
      id = R.id.ll_rule;
      LinearLayout llRule = ViewStorageHelper.findViewRecursive(R.id.ll_rule, rootView);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.price_card;
      SkuPriceCard priceCard = ViewStorageHelper.findViewRecursive(R.id.price_card, rootView);
      if (priceCard == null) {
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

      id = R.id.rv_vip;
      RecyclerView rvVip = ViewStorageHelper.findViewRecursive(R.id.rv_vip, rootView);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewStorageHelper.findViewRecursive(R.id.tv_alipay, rootView);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewStorageHelper.findViewRecursive(R.id.tv_price_desc, rootView);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_rule;
      TextView tvVipRule = ViewStorageHelper.findViewRecursive(R.id.tv_vip_rule, rootView);
      if (tvVipRule == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewStorageHelper.findViewRecursive(R.id.tv_wechat, rootView);
      if (tvWechat == null) {
        break missingId;
      }

      // Argument order has to match the constructor: ivUserSelect third, priceCard fourth,
      // tvVipRule last. A root other than LinearLayout fails with ClassCastException at this cast.
      return new VipPurchaseBinding((LinearLayout) rootView, clRenewNow, ivUserSelect, priceCard,
          rbAlipay, rbWechatPay, renewNow, rvVip, tvPriceDesc, tvVipRule);
    }
    // The numeric id is turned into its package:type/entry name; an id without a resource makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
