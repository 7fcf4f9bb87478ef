/*
 * View binding for the member price card. bind finds the six price TextViews under a given root
 * and wraps them, with the root cast to ConstraintLayout. There is no inflate here, so the caller
 * inflates the merge layout into its own ConstraintLayout and then binds that view. Lookups run in
 * a fixed order, and the first missing id aborts the whole bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

/**
 * Binding of layout_member_price_card (a merge layout inflated into SkuPriceCard, which is the
 * ConstraintLayout root): price, discount price, billing period and the strike-through offer
 * texts.
 */
public final class SkuPriceCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMemberUnderlinePrice;

  @NonNull
  public final TextView tvMemberUnderlinePricePrefix;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPricePeriod;

  @NonNull
  public final TextView tvPromotionTips;

  public SkuPriceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvMemberUnderlinePrice,
      @NonNull TextView tvMemberUnderlinePricePrefix, @NonNull TextView tvPrice,
      @NonNull TextView tvPricePeriod, @NonNull TextView tvPromotionTips) {
    this.rootView = rootView;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMemberUnderlinePrice = tvMemberUnderlinePrice;
    this.tvMemberUnderlinePricePrefix = tvMemberUnderlinePricePrefix;
    this.tvPrice = tvPrice;
    this.tvPricePeriod = tvPricePeriod;
    this.tvPromotionTips = tvPromotionTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuPriceCardBinding bind(@NonNull View rootView) {
    int id;
    // Every successful path returns from inside this block. Reaching the code after it means a
    // lookup returned null, and id then holds that view's id. For example, if only tv_price_period
    // is absent, the first four lookups succeed and the message names tv_price_period.
    missingId: {
      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_underline_price;
      TextView tvMemberUnderlinePrice = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMemberUnderlinePrice == null) {
        break missingId;
      }

      id = R.id.tv_member_underline_price_prefix;
      TextView tvMemberUnderlinePricePrefix = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMemberUnderlinePricePrefix == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_period;
      TextView tvPricePeriod = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvPricePeriod == null) {
        break missingId;
      }

      id = R.id.tv_promotion_tips;
      TextView tvPromotionTips = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvPromotionTips == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, as the parent a merge layout
      // was inflated into; any other root type throws ClassCastException here.
      return new SkuPriceCardBinding((ConstraintLayout) rootView, tvDiscountPrice,
          tvMemberUnderlinePrice, tvMemberUnderlinePricePrefix, tvPrice, tvPricePeriod,
          tvPromotionTips);
    }
    // The message is the fixed prefix followed by the fully qualified resource name of the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
