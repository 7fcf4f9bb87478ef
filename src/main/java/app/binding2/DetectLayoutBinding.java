/*
 * Groups three nested bindings under one FrameLayout root. bind finds each container by ID and
 * hands it to that child binding's own bind. A container missing here is reported with its own ID,
 * while a missing view inside a container is reported by the child's bind. The containers are
 * checked in the order layout_default, layout_detect_result, layout_detecting.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class DetectLayoutBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final DetectDefaultBinding defaultLayout;

  /**
   * Built from the layout_detect_result container, so its fields are the views that
   * MakeModelBinding.bind found there.
   */
  public final MakeModelBinding layoutDetectResult;

  public final DetectingBinding detectingLayout;

  public DetectLayoutBinding(FrameLayout rootView, DetectDefaultBinding defaultLayout,
      MakeModelBinding detectResultLayout, DetectingBinding detectingLayout) {
    this.rootView = rootView;
    this.defaultLayout = defaultLayout;
    this.layoutDetectResult = detectResultLayout;
    this.detectingLayout = detectingLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DetectLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout_default;
      View layoutDefault = ViewStorageHelper.findViewRecursive(id, rootView);
      if (layoutDefault == null) {
        break missingId;
      }
      // The child bind runs before the next container is looked up, so a failure inside
      // layout_default throws before layout_detect_result is ever checked.
      DetectDefaultBinding defaultLayout = DetectDefaultBinding.bind(layoutDefault);

      id = R.id.layout_detect_result;
      View layoutDetectResult = ViewStorageHelper.findViewRecursive(id, rootView);
      if (layoutDetectResult == null) {
        break missingId;
      }
      MakeModelBinding detectResultLayout = MakeModelBinding.bind(layoutDetectResult);

      id = R.id.layout_detecting;
      View layoutDetecting = ViewStorageHelper.findViewRecursive(id, rootView);
      if (layoutDetecting == null) {
        break missingId;
      }
      DetectingBinding detectingLayout = DetectingBinding.bind(layoutDetecting);

      return new DetectLayoutBinding((FrameLayout) rootView, defaultLayout, detectResultLayout,
          detectingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
