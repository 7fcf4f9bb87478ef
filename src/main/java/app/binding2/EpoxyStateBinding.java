/*
 * Pairs an EpoxyRecyclerView with a StateView inside a layout whose root is a ConstraintLayout.
 * bind resolves recycler_view, then state_view. It either returns both views with the cast root or
 * throws a NullPointerException carrying the resource name of the id that is missing.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class EpoxyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * Stores its arguments without checking them; non-null values normally come from bind.
   */
  public EpoxyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is checked first, so a layout that lacks both views reports recycler_view,
      // not state_view.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView =
          (EpoxyRecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = (StateView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails here with ClassCastException.
      return new EpoxyStateBinding((ConstraintLayout) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
