/*
 * Binds a list page layout rooted at a ConstraintLayout and exposes its recycler view,
 * pull-to-refresh container, state view and header bar. bind resolves the four children by ID in
 * that order. It fails on the first missing one with a NullPointerException naming its resource;
 * otherwise it wraps the children together with the cast root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  /**
   * Found under the ID smartRefreshLayout in bind, though the field is named refreshLayout.
   */
  public final SmartRefreshLayout refreshLayout;

  public final StateView stateView;

  public final HeadBar toolbar;

  public ListPageBinding(ConstraintLayout rootView,
      EpoxyRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      StateView stateView, HeadBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ListPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewStorageHelper.findViewRecursive(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewStorageHelper.findViewRecursive(R.id.smartRefreshLayout, rootView);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewStorageHelper.findViewRecursive(R.id.state_view, rootView);
      if (stateView == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported missing only when the other three were
      // found.
      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ListPageBinding((ConstraintLayout) rootView, recyclerView, smartRefreshLayout,
          stateView, toolbar);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // the message identifies the layout child rather than a raw integer.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
