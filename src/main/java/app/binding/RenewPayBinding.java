/*
 * Binds a renew-and-pay layout whose root is a LinearLayout. bind(view) checks thirteen children
 * in a fixed order and builds the binding only when all are present. Seven are kept: the renew
 * layout, the selection image, the price card, the two payment-option layouts, the renew-now text
 * and the rule text. The icons, their labels, the rule row and the pay container are presence
 * checks only. The first missing id is reported through a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitro.member.view.SkuPriceCard;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class RenewPayBinding implements ViewBinding {

    /**
     * Holds the layout found under rb_alipay, not the iv_alipay icon or the tv_alipay label, which
     * bind checks but drops.
     */
    public final RadiusConstraintLayout alipayButton;

    public final ConstraintLayout renewLayout;

    public final TextView renewNow;

    public final SkuPriceCard priceCard;

    public final LinearLayout root;

    public final ImageView userSelect;

    public final TextView vipRule;

    /**
     * Holds the rb_wechat_pay layout; the matching icon and label ids, iv_wechat and tv_wechat,
     * are checked but not stored.
     */
    public final RadiusConstraintLayout wechatButton;

    /**
     * Parameters are named after the fields with a 2 suffix, in this order: root, renew layout,
     * selection image, price card, alipay layout, wechat layout, renew-now text, rule text. bind
     * must follow this order exactly, because the compiler cannot tell the two
     * RadiusConstraintLayouts or the two TextViews apart.
     */
    public RenewPayBinding(LinearLayout parentLayout, ConstraintLayout renewLayout2, ImageView userSelect2, SkuPriceCard priceCard2, RadiusConstraintLayout alipayButton2, RadiusConstraintLayout wechatButton2, TextView renewNow2, TextView vipRule2) {
        this.root = parentLayout;
        this.renewLayout = renewLayout2;
        this.userSelect = userSelect2;
        this.priceCard = priceCard2;
        this.alipayButton = alipayButton2;
        this.wechatButton = wechatButton2;
        this.renewNow = renewNow2;
        this.vipRule = vipRule2;
    }

    public static RenewPayBinding bind(View view) {
        // id is reassigned before each of the thirteen lookups, so a failure reports the earliest
        // missing id in this order. For example, with price_card absent, the message names
        // price_card and the later payment views are never searched.
        int id = R.id.cl_pay;
        ConstraintLayout memberPay = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_pay, view);
        if (memberPay != null) {
            id = R.id.cl_renew_now;
            ConstraintLayout renewNowLayout = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_renew_now, view);
            if (renewNowLayout != null) {
                id = R.id.iv_alipay;
                ImageView alipayIcon = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_alipay, view);
                if (alipayIcon != null) {
                    id = R.id.iv_user_select;
                    ImageView userSelect = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_user_select, view);
                    if (userSelect != null) {
                        id = R.id.iv_wechat;
                        ImageView wechatIcon = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_wechat, view);
                        if (wechatIcon != null) {
                            id = R.id.ll_rule;
                            LinearLayout layout = (LinearLayout) ViewStorageHelper.findViewRecursive(R.id.ll_rule, view);
                            if (layout != null) {
                                id = R.id.price_card;
                                // The cast requires price_card to be inflated as a SkuPriceCard;
                                // otherwise a ClassCastException is thrown instead of the
                                // missing-view error.
                                SkuPriceCard priceCard = (SkuPriceCard) ViewStorageHelper.findViewRecursive(R.id.price_card, view);
                                if (priceCard != null) {
                                    id = R.id.rb_alipay;
                                    RadiusConstraintLayout alipayLayout = (RadiusConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.rb_alipay, view);
                                    if (alipayLayout != null) {
                                        id = R.id.rb_wechat_pay;
                                        RadiusConstraintLayout wechatLayout = (RadiusConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.rb_wechat_pay, view);
                                        if (wechatLayout != null) {
                                            id = R.id.renew_now;
                                            TextView renewNow = (TextView) ViewStorageHelper.findViewRecursive(R.id.renew_now, view);
                                            if (renewNow != null) {
                                                id = R.id.tv_alipay;
                                                TextView alipay = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_alipay, view);
                                                if (alipay != null) {
                                                    id = R.id.tv_vip_rule;
                                                    TextView vipRule = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_vip_rule, view);
                                                    if (vipRule != null) {
                                                        id = R.id.tv_wechat;
                                                        TextView wechat = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_wechat, view);
                                                        if (wechat != null) {
                                                            // renewNowLayout comes from cl_renew_now and fills
                                                            // renewLayout, while renewNow is the renew_now text.
                                                            // The two are easy to confuse when editing this
                                                            // call.
                                                            return new RenewPayBinding((LinearLayout) view, renewNowLayout, userSelect, priceCard, alipayLayout, wechatLayout, renewNow, vipRule);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
