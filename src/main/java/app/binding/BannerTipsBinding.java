/*
 * Checks a banner layout and holds its views. bind looks up the image and the tips text by id
 * under the given root, in a fixed order. It builds the binding only when both are found;
 * otherwise it throws a NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class BannerTipsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView image;

  public final TextView tvBannerTips;

  public BannerTipsBinding(FrameLayout rootView, ImageView image,
      TextView tvBannerTips) {
    this.rootView = rootView;
    this.image = image;
    this.tvBannerTips = tvBannerTips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BannerTipsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
    // the image is found but the tips text is absent, id stays at R.id.tv_banner_tips and the
    // message names that view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewStorageHelper.findViewRecursive(R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_banner_tips;
      TextView tvBannerTips = ViewStorageHelper.findViewRecursive(R.id.tv_banner_tips, rootView);
      if (tvBannerTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type raises
      // ClassCastException here, after both lookups have passed.
      return new BannerTipsBinding((FrameLayout) rootView, image, tvBannerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
