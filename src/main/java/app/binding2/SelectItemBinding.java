/*
 * Binds a selectable item under a ConstraintLayout root. bind requires a fl_select frame and an
 * iv_head image, checked in that order, and throws NullPointerException naming the first one
 * missing.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final FrameLayout flSelect;

  /**
   * Takes the frame before the image, the reverse of the field order; bind passes them in lookup
   * order.
   */
  public SelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout selectLayout,
      @NonNull ImageView headImage) {
    this.rootView = rootView;
    this.ivHead = headImage;
    this.flSelect = selectLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared error path, so the constructor never sees a null child.
    missingId: {
      id = R.id.fl_select;
      FrameLayout selectLayout = (FrameLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (selectLayout == null) {
        break missingId;
      }

      // Looked up only after fl_select succeeded, so when both are missing the message names
      // fl_select.
      id = R.id.iv_head;
      ImageView headImage = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (headImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new SelectItemBinding((ConstraintLayout) rootView, selectLayout, headImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
