/*
 * Gives typed access to a page whose root is a ConstraintLayout: a RecyclerView, a
 * SmartRefreshLayout and a HeadBar. bind resolves recycler_view, smart_refresh_layout and toolbar
 * in that order. It throws a NullPointerException naming the first id it cannot find, or returns
 * the three views with the cast root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HeadBar toolbar;

  /**
   * Stores its arguments without checking them; the non-null values normally come from bind.
   */
  public ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull HeadBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // Uses the underscored smart_refresh_layout id, the same as RecyclerRefreshBinding and
      // unlike RecyclerStateBinding2.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is looked up last, so a layout without a header still passes the list and refresh
      // checks before failing here.
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, recyclerView, refreshLayout,
          toolbar);
    }
    // Example: if recycler_view is absent, id still holds R.id.recycler_view, and neither of the
    // later ids is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
