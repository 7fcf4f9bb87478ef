/*
 * Binds a FrameLayout page whose only required child is a StateView at state_view. bind returns
 * the binding or throws a NullPointerException naming that id.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class StateViewPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final StateView stateView;

  /**
   * Stores the two references unchanged.
   */
  public StateViewPageBinding(@NonNull FrameLayout root, @NonNull StateView stateView) {
    this.root = root;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static StateViewPageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.state_view;
      // The cast requires the view at state_view to be a StateView, and the root cast below
      // requires a FrameLayout.
      StateView stateView = (StateView) ViewStorageHelper.findViewRecursive(id, view);
      if (stateView == null) {
        break missingId;
      }

      return new StateViewPageBinding((FrameLayout) view, stateView);
    }
    // Reached only when the single lookup returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
