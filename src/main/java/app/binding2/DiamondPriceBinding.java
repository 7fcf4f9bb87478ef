/*
 * Binds a diamond price row rooted at a ConstraintLayout and exposes four of its text views. bind
 * requires five children and looks them up in a fixed order. The first null result stops the
 * search and raises a NullPointerException naming that child's resource; otherwise the found views
 * are passed to the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class DiamondPriceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView tvDiamondNumber;

  public final AppCompatTextView tvDiamondOffer;

  public final AppCompatTextView priceText;

  public final AppCompatTextView tvPriceOffer;

  /**
   * Parameters map in order to tvDiamondNumber, tvDiamondOffer, priceText and tvPriceOffer. No
   * null checks happen here, so all four are known to be present only when the instance comes from
   * bind.
   */
  public DiamondPriceBinding(ConstraintLayout rootView,
      AppCompatTextView diamondNumberText, AppCompatTextView diamondOfferText,
      AppCompatTextView priceText, AppCompatTextView priceOfferText) {
    this.rootView = rootView;
    this.tvDiamondNumber = diamondNumberText;
    this.tvDiamondOffer = diamondOfferText;
    this.priceText = priceText;
    this.tvPriceOffer = priceOfferText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DiamondPriceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_diamond_number;
      AppCompatTextView tvDiamondNumber = ViewStorageHelper.findViewRecursive(R.id.tv_diamond_number, rootView);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tv_diamond_offer;
      AppCompatTextView tvDiamondOffer = ViewStorageHelper.findViewRecursive(R.id.tv_diamond_offer, rootView);
      if (tvDiamondOffer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewStorageHelper.findViewRecursive(R.id.tv_price, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_offer;
      AppCompatTextView tvPriceOffer = ViewStorageHelper.findViewRecursive(R.id.tv_price_offer, rootView);
      if (tvPriceOffer == null) {
        break missingId;
      }

      // The price unit view is only checked for presence: its absence aborts binding, yet it is
      // not passed to the constructor.
      id = R.id.tv_price_unit;
      AppCompatTextView tvPriceUnit = ViewStorageHelper.findViewRecursive(R.id.tv_price_unit, rootView);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DiamondPriceBinding((ConstraintLayout) rootView, tvDiamondNumber, tvDiamondOffer,
          tvPrice, tvPriceOffer);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
