/*
 * Binds a layout that is only a ConstraintLayout root with no child views to look up, so bind just
 * checks for null and casts.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding((ConstraintLayout) rootView);
  }
}
