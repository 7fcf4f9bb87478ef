/*
 * Binds a FrameLayout root that holds a RecyclerView (recycler_view) and a StateView (state_view).
 * bind requires both, checks recycler_view first and throws naming the first missing ID. A
 * returned instance has both fields non-null.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewStorageHelper;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class StateListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final StateView stateView;

  public StateListBinding(FrameLayout rootView, RecyclerView recyclerView, StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout rather than looked up, so a layout with another root type
      // fails here with ClassCastException after both children were found.
      return new StateListBinding((FrameLayout) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
