/*
 * bind searches under the given root for btn_retry and keeps it as btnRetry beside the root.
 * Unlike the empty and loading bindings, this one fails for a root that lacks the expected child,
 * so the layout must contain the retry button.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

/**
 * The network-error state layout included in StateListBinding: its root and the retry button.
 */
public final class NetworkErrorStateBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View btnRetry;

  public NetworkErrorStateBinding(@NonNull View rootView, @NonNull View btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorStateBinding bind(@NonNull View rootView) {
    int id = R.id.btn_retry;
    View btnRetry = ViewStorageHelper.findViewRecursive(id, rootView);
    // A missing button throws a NullPointerException whose message is the fixed prefix followed by
    // the button's fully qualified resource name.
    if (btnRetry == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new NetworkErrorStateBinding(rootView, btnRetry);
  }
}
