/*
 * Binds an inflated layout whose root is a ConstraintLayout to three required children, an image,
 * a delete image and a text, using the same first-missing-ID lookup chain as the other bindings
 * here; getRoot returns the root that was passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class AddPicBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final ImageView deleteButton;

  public final TextView addPicText;

  public AddPicBinding(ConstraintLayout rootView, ImageView image, ImageView deleteButton,
      TextView addPicText) {
    this.rootView = rootView;
    this.image = image;
    this.deleteButton = deleteButton;
    this.addPicText = addPicText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run as image, iv_delete, then tv_add_pic; the first one that comes back null ends the
   * chain, and its ID is the one named in the thrown exception.
   */
  public static AddPicBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int imageId = R.id.image;
      ImageView image = (ImageView) ViewStorageHelper.lookForViews(imageId, rootView);
      if (image == null) {
        id = imageId;
        break missingId;
      }

      int deleteButtonId = R.id.iv_delete;
      ImageView deleteButton = (ImageView) ViewStorageHelper.lookForViews(deleteButtonId, rootView);
      if (deleteButton == null) {
        id = deleteButtonId;
        break missingId;
      }

      int addPicTextId = R.id.tv_add_pic;
      TextView addPicText = (TextView) ViewStorageHelper.lookForViews(addPicTextId, rootView);
      if (addPicText == null) {
        id = addPicTextId;
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new AddPicBinding((ConstraintLayout) rootView, image, deleteButton, addPicText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
