/*
 * Binds a picture-source picker layout with two RadiusView backgrounds, camera and picture icons,
 * and a camera label. bind checks seven IDs in order: bg_1, bg_2, iv_camera, iv_pic, tv_camera,
 * tv_pic and tv_title. tv_pic and tv_title must exist but are not stored. The first lookup that
 * returns null ends the labeled block, and the method throws NullPointerException with that ID's
 * resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class PicPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusView bg1View;

  @NonNull
  public final RadiusView bg2View;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatImageView picIcon;

  @NonNull
  public final AppCompatTextView cameraText;

  /**
   * The constructor takes exactly the five child views that become fields. Both backgrounds share
   * RadiusView, and both icons share AppCompatImageView, so argument order decides which is which.
   */
  public PicPickerBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusView bg1View,
      @NonNull RadiusView bg2View, @NonNull AppCompatImageView cameraIcon,
      @NonNull AppCompatImageView picIcon, @NonNull AppCompatTextView cameraText) {
    this.rootView = rootView;
    this.bg1View = bg1View;
    this.bg2View = bg2View;
    this.cameraIcon = cameraIcon;
    this.picIcon = picIcon;
    this.cameraText = cameraText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PicPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.bg_1;
      RadiusView bg1View = (RadiusView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (bg1View == null) {
        break missingId;
      }

      id = R.id.bg_2;
      RadiusView bg2View = (RadiusView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (bg2View == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView cameraIcon = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView picIcon = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      AppCompatTextView cameraText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cameraText == null) {
        break missingId;
      }

      // tv_pic is checked as an AppCompatTextView but stays local; a missing or differently typed
      // view here still stops the bind.
      id = R.id.tv_pic;
      AppCompatTextView picText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (picText == null) {
        break missingId;
      }

      // tv_title only needs to be some TextView, so any TextView subclass with this ID passes.
      id = R.id.tv_title;
      TextView title = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Only reached after all seven checks pass; the root cast requires a ConstraintLayout.
      return new PicPickerBinding((ConstraintLayout) rootView, bg1View, bg2View, cameraIcon,
          picIcon, cameraText);
    }
    // Example: with every view present except tv_title, the message ends with the resource name
    // for tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
