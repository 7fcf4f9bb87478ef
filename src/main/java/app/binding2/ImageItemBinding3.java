/*
 * Binds an item layout holding a single image view under a ConstraintLayout root, and throws
 * NullPointerException naming the ID if that view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ImageItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  public ImageItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding3 bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the same shape as the multi-view bindings: a
    // null result breaks to the shared error path.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      // Reached only when the image was found; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ImageItemBinding3((ConstraintLayout) rootView, image);
    }
    // Resolves the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
