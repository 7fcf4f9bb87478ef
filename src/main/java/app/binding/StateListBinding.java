/*
 * Binds a list screen made of a RecyclerView and three state containers for empty, loading and
 * network error. For each container, bind finds the view and then passes it to that container
 * binding's own bind, so the result nests three child bindings. A missing id throws a
 * NullPointerException naming it. The root is cast to FrameLayout only once every view has been
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class StateListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final EmptyStateBinding containerEmpty;

  public final LoadingStateBinding containerLoading;

  public final NetworkErrorStateBinding containerNetworkError;

  public final RecyclerView recyclerView;

  public StateListBinding(FrameLayout rootView,
      EmptyStateBinding containerEmpty,
      LoadingStateBinding containerLoading,
      NetworkErrorStateBinding containerNetworkError,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerEmpty = containerEmpty;
    this.containerLoading = containerLoading;
    this.containerNetworkError = containerNetworkError;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StateListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container_empty;
      View containerEmpty = ViewStorageHelper.findViewRecursive(R.id.container_empty, rootView);
      if (containerEmpty == null) {
        break missingId;
      }
      // The child bind runs right after its container is found, so any exception it throws
      // propagates before container_loading and the later ids are checked.
      EmptyStateBinding binding_containerEmpty = EmptyStateBinding.bind(containerEmpty);

      id = R.id.container_loading;
      View containerLoading = ViewStorageHelper.findViewRecursive(R.id.container_loading, rootView);
      if (containerLoading == null) {
        break missingId;
      }
      LoadingStateBinding binding_containerLoading = LoadingStateBinding.bind(containerLoading);

      id = R.id.container_network_error;
      View containerNetworkError = ViewStorageHelper.findViewRecursive(R.id.container_network_error, rootView);
      if (containerNetworkError == null) {
        break missingId;
      }
      NetworkErrorStateBinding binding_containerNetworkError = NetworkErrorStateBinding.bind(containerNetworkError);

      // recycler_view is checked last; a missing list is reported only after all three containers
      // have been found and bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(R.id.recycler_view, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The fields hold the child bindings rather than the raw container views, so callers reach
      // the container contents through those bindings.
      return new StateListBinding((FrameLayout) rootView, binding_containerEmpty,
          binding_containerLoading, binding_containerNetworkError, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
