/*
 * Binds an image preview layout rooted at a ConstraintLayout to its single PhotoView. If that view
 * is missing, it throws a NullPointerException that names the image ID.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.luck.picture.lib.photoview.PhotoView;
import com.mkxzg.portrait.gallery.R;

public final class ImagePreviewBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PhotoView image;

  public ImagePreviewBinding2(ConstraintLayout rootView, PhotoView photoView) {
    this.rootView = rootView;
    this.image = photoView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ImagePreviewBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Unlike the multi-view bindings, id is assigned only after the lookup fails. This works
      // because the single success path returns early from inside the block.
      PhotoView image = ViewStorageHelper.findViewRecursive(R.id.image, rootView);
      if (image != null) {
        return new ImagePreviewBinding2((ConstraintLayout) rootView, image);
      }
      id = R.id.image;
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
