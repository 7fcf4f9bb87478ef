/*
 * Binds an inflated view rooted in a FrameLayout to its recycler and state view, which bind finds
 * by ID and the constructor stores.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class RecyclerStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * The constructor trusts its arguments; only bind checks that each child exists.
   */
  public RecyclerStateBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked before the state view, so if both are missing the message names
    // recycler_view.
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

      // Even with both children found, the root still has to be a FrameLayout, or this cast throws
      // ClassCastException.
      return new RecyclerStateBinding((FrameLayout) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
