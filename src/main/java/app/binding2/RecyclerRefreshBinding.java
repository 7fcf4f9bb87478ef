/*
 * Gives typed access to a list screen whose root is a FrameLayout: a RecyclerView, a
 * SmartRefreshLayout and a StateView. bind resolves recycler_view, smart_refresh_layout and
 * state_view in that order. It throws a NullPointerException naming the first id it cannot find,
 * or else returns the three views with the cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateView stateView;

  /**
   * Stores its arguments without checking them; bind normally supplies them.
   */
  public RecyclerRefreshBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The id here is smart_refresh_layout, while RecyclerStateBinding2 looks for
      // smartRefreshLayout, so those two bindings cannot both succeed on a layout that declares
      // only one of the ids.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = (StateView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type fails here with ClassCastException.
      return new RecyclerRefreshBinding((FrameLayout) rootView, recyclerView, refreshLayout,
          stateView);
    }
    // Example: if recycler_view is found but smart_refresh_layout is not, id holds
    // R.id.smart_refresh_layout, and state_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
