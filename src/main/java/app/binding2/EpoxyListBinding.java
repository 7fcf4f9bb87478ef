/*
 * Wraps an already inflated view tree whose root is a LinearLayoutCompat and exposes its recycler,
 * refresh layout, state view and header bar as typed final fields. The static bind method looks up
 * each child by ID and calls the constructor only when every lookup succeeds. getRoot then returns
 * the same root that was bound.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class EpoxyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final HeadBar toolbar;

  /**
   * Stores the views as given without checking them, so bind is what guarantees that none of them
   * is null.
   */
  public EpoxyListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StateView stateView, @NonNull HeadBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateView = stateView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the block is left at the first one that returns null, so
    // id still holds the failed ID and the message names that view.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewStorageHelper.findViewRecursive(id, rootView);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // four children were found.
      return new EpoxyListBinding((LinearLayoutCompat) rootView, recyclerView, smartRefreshLayout,
          stateView, toolbar);
    }
    // getResourceName turns the numeric ID into a "package:id/name" string, such as one ending in
    // id/state_view when only the state view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
