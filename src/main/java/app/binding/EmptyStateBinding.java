/*
 * Wraps a root view and has no children to look up. bind fails fast with a NullPointerException
 * named rootView when given null, since Java callers are not stopped by the NonNull annotation.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-list state layout included in StateListBinding; only its root is used (shown or
 * hidden), so any root view binds.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public EmptyStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyStateBinding(rootView);
  }
}
