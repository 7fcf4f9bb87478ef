/*
 * Holds only the given root, which getRoot returns unchanged. bind rejects null with a
 * NullPointerException whose message is rootView, because NonNull annotations are not enforced at
 * runtime.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The loading state layout included in StateListBinding; only its root is used (shown or
 * hidden), so any root view binds.
 */
public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LoadingStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LoadingStateBinding(rootView);
  }
}
