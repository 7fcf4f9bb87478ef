/*
 * Binds a layout whose root is itself the fragment container, so no child lookups are needed and
 * both fields refer to the same view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    // The cast alone would let a null root through, so this check makes a null argument fail at
    // bind time instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so the same object ends up in both fields.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new FragmentHostBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
