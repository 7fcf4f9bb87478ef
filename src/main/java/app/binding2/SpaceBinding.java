/*
 * Binds a layout whose root is a single Space view, with no children to resolve.
 */
package app.binding2;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpaceBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public SpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the cast below would accept null and store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpaceBinding((Space) rootView);
  }
}
