/*
 * Gives typed access to a screen whose root is a ConstraintLayout: an EpoxyRecyclerView, a
 * SmartRefreshLayout, a StateView and a HeadBar. bind checks recycler_view, smartRefreshLayout,
 * state_view and toolbar in that order and throws naming the first id it cannot find. If all four
 * are found, they are returned together with the cast root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class RecyclerStateBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final HeadBar toolbar;

  /**
   * Stores its arguments without checking them; non-null values normally come from bind.
   */
  public RecyclerStateBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StateView stateView, @NonNull HeadBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView =
          (EpoxyRecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The id is camelCase, unlike the smart_refresh_layout id used by RecyclerRefreshBinding and
      // ToolbarRecyclerBinding, so a layout that declares only the underscored id fails at this
      // step.
      id = R.id.smartRefreshLayout;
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

      // toolbar is checked last, so a layout with the list, refresh and state views but no header
      // reports the toolbar id.
      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerStateBinding2((ConstraintLayout) rootView, recyclerView, refreshLayout,
          stateView, toolbar);
    }
    // Reached only through a break; id holds whichever of the four lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
