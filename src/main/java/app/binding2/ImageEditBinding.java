/*
 * Binds a layout whose root is a FrameLayout to three required image views, iv_add, iv_delete and
 * iv_image, checked in that order. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class ImageEditBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ShapeableImageView ivAdd;

  public final ImageView ivDelete;

  public final ShapeableImageView ivImage;

  /**
   * Parameter names differ from the fields: addImage goes to ivAdd, deleteButton to ivDelete and
   * image to ivImage.
   */
  public ImageEditBinding(FrameLayout rootView, ShapeableImageView addImage,
      ImageView deleteButton, ShapeableImageView image) {
    this.rootView = rootView;
    this.ivAdd = addImage;
    this.ivDelete = deleteButton;
    this.ivImage = image;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageEditBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int addImageId = R.id.iv_add;
      // Cast to ShapeableImageView, so an iv_add declared as a plain ImageView throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView addImage = (ShapeableImageView) ViewStorageHelper.lookForViews(addImageId, rootView);
      if (addImage == null) {
        id = addImageId;
        break missingId;
      }

      int deleteButtonId = R.id.iv_delete;
      ImageView deleteButton = (ImageView) ViewStorageHelper.lookForViews(deleteButtonId, rootView);
      if (deleteButton == null) {
        id = deleteButtonId;
        break missingId;
      }

      int imageId = R.id.iv_image;
      ShapeableImageView image = (ShapeableImageView) ViewStorageHelper.lookForViews(imageId, rootView);
      if (image == null) {
        id = imageId;
        break missingId;
      }

      // The FrameLayout cast on the root is the last check, made only after all three children
      // were found.
      return new ImageEditBinding((FrameLayout) rootView, addImage, deleteButton, image);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
