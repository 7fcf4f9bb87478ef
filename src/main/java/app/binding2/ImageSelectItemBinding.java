/*
 * Gives typed access to an item whose root is a FrameLayout: an image, a selection icon and a
 * plain View for v_select. bind resolves iv_image, iv_select and v_select in that order and throws
 * on the first one absent, naming its id. If all are present, the three views and the cast root
 * are returned in one holder.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ImageSelectItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Typed as plain View, so v_select may be any kind of view in the layout.
   */
  @NonNull
  public final View vSelect;

  /**
   * Parameter names differ from the field names: imageView becomes ivImage, selectView becomes
   * ivSelect and selectIndicator becomes vSelect.
   */
  public ImageSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView selectView,
      @NonNull View selectIndicator) {
    this.rootView = rootView;
    this.ivImage = imageView;
    this.ivSelect = selectView;
    this.vSelect = selectIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ShapeableImageView imageView =
          (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView selectView =
          (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.v_select;
      // There is no cast here, unlike the two lookups above, so this step can fail only when the
      // view is absent.
      View selectIndicator = ViewStorageHelper.findViewRecursive(id, rootView);
      if (selectIndicator == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ImageSelectItemBinding((FrameLayout) rootView, imageView, selectView,
          selectIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
