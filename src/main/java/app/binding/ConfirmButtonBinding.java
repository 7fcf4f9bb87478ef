/*
 * Wraps a single confirm text view found under a LinearLayout root; bind throws a
 * NullPointerException carrying the resource name of tv_confirm when that view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ConfirmButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView confirm;

  public ConfirmButtonBinding(LinearLayout rootView, TextView confirm) {
    this.rootView = rootView;
    this.confirm = confirm;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConfirmButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView confirm = ViewStorageHelper.findViewRecursive(R.id.tv_confirm, rootView);
      if (confirm == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type raises ClassCastException
      // here, after the lookup has already succeeded.
      return new ConfirmButtonBinding((LinearLayout) rootView, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
