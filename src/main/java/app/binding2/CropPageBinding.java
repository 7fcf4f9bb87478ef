/*
 * Builds the image-crop screen and gives typed access to its UCropView, header bar, complete
 * button and bottom ratio area. The bottom ratio area is wrapped as a nested RatioGroupBinding.
 * Both inflate overloads end in bind, which resolves the views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. If every view is present, the casts
 * succeed and the holder is returned.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.yalantis.ucrop.view.UCropView;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class CropPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RatioGroupBinding bottomLayout;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final RadiusTextView completeView;

  public CropPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioGroupBinding bottomLayout, @NonNull UCropView cropView,
      @NonNull HeadBar toolbar, @NonNull RadiusTextView completeView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cropView = cropView;
    this.toolbar = toolbar;
    this.completeView = completeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML layout parameters of the inflated root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout's own root, not the parent. parent
    // is used only to build layout params, and attaching happens separately below. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewStorageHelper.findViewRecursive(id, rootView);
      if (bottomLayout == null) {
        break missingId;
      }
      // The bottom container is not stored as a plain view. It is handed to
      // RatioGroupBinding.bind, and that result becomes the bottomLayout field.
      RatioGroupBinding bottomLayoutBinding = RatioGroupBinding.bind(bottomLayout);

      // Binding fails with this id if the cl_tools view is absent, even though toolbar, crop view
      // and complete button are present.
      id = R.id.cl_tools;
      ConstraintLayout clTools = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (clTools == null) {
        break missingId;
      }

      id = R.id.cv_crop_field;
      UCropView cropView = (UCropView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      RadiusTextView completeView =
          (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (completeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all five lookups have passed.
      return new CropPageBinding((ConstraintLayout) rootView, bottomLayoutBinding, cropView,
          toolbar, completeView);
    }
    // Example: if bottom_layout, cl_tools and cv_crop_field are found but toolbar is not, id still
    // holds R.id.toolbar, and the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
