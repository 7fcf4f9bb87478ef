/*
 * Binds a product list item with a ConstraintLayout root. bind looks up seven ids in order, throws
 * a NullPointerException naming the first one absent, and keeps six of them. tv_price_label must
 * exist but is not stored. The fields name and price receive the views found under tv_name and
 * tv_price.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ProductItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RadiusTextView hotLabel;

  public final ImageView ivSelect;

  public final ConstraintLayout rvContainer;

  public final TextView name;

  public final TextView price;

  public final TextView tvPriceDesc;

  /**
   * tvName and tvPrice are stored as name and price; the constructor accepts its arguments without
   * null checks.
   */
  public ProductItemBinding(ConstraintLayout rootView,
      RadiusTextView hotLabel, ImageView ivSelect,
      ConstraintLayout rvContainer, TextView tvName, TextView tvPrice,
      TextView tvPriceDesc) {
    this.rootView = rootView;
    this.hotLabel = hotLabel;
    this.ivSelect = ivSelect;
    this.rvContainer = rvContainer;
    this.name = tvName;
    this.price = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ProductItemBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so the error path after the block reports the exact
    // view that was missing; hot_label is checked before any other.
    missingId: {
      id = R.id.hot_label;
      RadiusTextView hotLabel = ViewStorageHelper.findViewRecursive(R.id.hot_label, rootView);
      if (hotLabel == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewStorageHelper.findViewRecursive(R.id.iv_select, rootView);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rv_container;
      ConstraintLayout rvContainer = ViewStorageHelper.findViewRecursive(R.id.rv_container, rootView);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewStorageHelper.findViewRecursive(R.id.tv_name, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewStorageHelper.findViewRecursive(R.id.tv_price, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewStorageHelper.findViewRecursive(R.id.tv_price_desc, rootView);
      if (tvPriceDesc == null) {
        break missingId;
      }

      // This is only a presence check: tvPriceLabel is never passed to the constructor.
      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewStorageHelper.findViewRecursive(R.id.tv_price_label, rootView);
      if (tvPriceLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and raises ClassCastException
      // otherwise, after all seven lookups have passed.
      return new ProductItemBinding((ConstraintLayout) rootView, hotLabel, ivSelect, rvContainer,
          tvName, tvPrice, tvPriceDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
