/*
 * Binds an image cell with a ConstraintLayout root that holds two image views, one for the image
 * and one for the delete control. bind finds both by id and throws with the id name if either is
 * missing. getRoot exposes the root to the caller.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/**
 * Its fields are set once in the constructor and never change, so a binding stays tied to the view
 * tree it was built from.
 */
public final class PublishImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivDeleteImage;

  public final ImageView ivPublishImage;

  public PublishImageBinding(ConstraintLayout rootView, ImageView ivDeleteImage,
      ImageView ivPublishImage) {
    this.rootView = rootView;
    this.ivDeleteImage = ivDeleteImage;
    this.ivPublishImage = ivPublishImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Searches for iv_delete_image first, then iv_publish_image. When the block exits early, id is
   * left on the one that was not found.
   */
  public static PublishImageBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.iv_delete_image;
      ImageView ivDeleteImage = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.iv_publish_image;
      ImageView ivPublishImage = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivPublishImage == null) {
        break missingId;
      }

      return new PublishImageBinding((ConstraintLayout) rootView, ivDeleteImage, ivPublishImage);
    }
    // Resolves the failing id into its resource name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
