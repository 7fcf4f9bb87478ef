/*
 * Binds a layout rooted in a ConstraintLayout to an image, a LottieAnimationView and a text view,
 * checked as image, lottie, then tv_add_pic. The first ID whose lookup returns null is named in a
 * thrown NullPointerException; otherwise a binding holding all three is returned.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.airbnb.lottie.LottieAnimationView;
import com.mkxzg.portrait.gallery.R;

public final class LottieAddPicBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final LottieAnimationView lottie;

  public final TextView tvAddPic;

  /**
   * lottieView is stored as lottie and addPicText as tvAddPic, so the field names follow the
   * layout IDs, not the parameters.
   */
  public LottieAddPicBinding(ConstraintLayout rootView, ImageView image,
      LottieAnimationView lottieView, TextView addPicText) {
    this.rootView = rootView;
    this.image = image;
    this.lottie = lottieView;
    this.tvAddPic = addPicText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LottieAddPicBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int imageId = R.id.image;
      ImageView image = (ImageView) ViewStorageHelper.lookForViews(imageId, rootView);
      if (image == null) {
        id = imageId;
        break missingId;
      }

      int lottieViewId = R.id.lottie;
      // A lottie view of any other type throws ClassCastException at this cast instead of being
      // reported as missing.
      LottieAnimationView lottieView = (LottieAnimationView) ViewStorageHelper.lookForViews(lottieViewId, rootView);
      if (lottieView == null) {
        id = lottieViewId;
        break missingId;
      }

      int addPicTextId = R.id.tv_add_pic;
      TextView addPicText = (TextView) ViewStorageHelper.lookForViews(addPicTextId, rootView);
      if (addPicText == null) {
        id = addPicTextId;
        break missingId;
      }

      return new LottieAddPicBinding((ConstraintLayout) rootView, image, lottieView, addPicText);
    }
    // Example: with only tv_add_pic missing, the first two lookups pass and the message names
    // tv_add_pic.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
