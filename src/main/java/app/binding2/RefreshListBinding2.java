/*
 * Binds a ConstraintLayout screen that pairs a recycler view with a SmartRefreshLayout, a
 * StateView, a HeadBar toolbar and a text view. bind resolves the five children by ID and throws
 * naming the first missing one, so the constructor always receives five found views plus the cast
 * root. No inflate method is offered, so the caller supplies an inflated view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.util.ViewStorageHelper;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final HeadBar toolbar;

  /**
   * Filled from the tv_make_more ID, not tv_make_pic; any code that looks this view up by ID
   * elsewhere must use tv_make_more.
   */
  @NonNull
  public final AppCompatTextView tvMakePic;

  public RefreshListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StateView stateView, @NonNull HeadBar toolbar,
      @NonNull AppCompatTextView tvMakePic) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.tvMakePic = tvMakePic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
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

      // The field name and the ID differ here; on a miss the error message reports tv_make_more,
      // because getResourceName works from the ID.
      id = R.id.tv_make_more;
      AppCompatTextView tvMakePic = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMakePic == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error; this check happens only after all five children were found.
      return new RefreshListBinding2((ConstraintLayout) rootView, recyclerView, smartRefreshLayout,
          stateView, toolbar, tvMakePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
