/*
 * Binds a LinearLayout root holding one required RecyclerView, rv_detecting, exposed as
 * detectingList; DetectLayoutBinding uses it for its layout_detecting container.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class DetectingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView detectingList;

  public DetectingBinding(LinearLayout rootView, RecyclerView detectingList) {
    this.rootView = rootView;
    this.detectingList = detectingList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DetectingBinding bind(View rootView) {
    int id = R.id.rv_detecting;
    RecyclerView rvDetecting = ViewStorageHelper.findViewRecursive(id, rootView);
    // With a single lookup no labeled block is needed; the missing-view message is built inline
    // with the same wording as the other bindings.
    if (rvDetecting == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DetectingBinding((LinearLayout) rootView, rvDetecting);
  }
}
