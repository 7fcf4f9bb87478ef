/*
 * Wraps a LinearLayout root whose only required child is the close image, which bind finds by ID;
 * a missing child makes bind throw with the child's resource name. HourglassListBinding binds its
 * task_tips view through this class, so any view passed in there must be a LinearLayout with this
 * child.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class CloseButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  public CloseButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      return new CloseButtonBinding((LinearLayout) rootView, ivClose);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
