/*
 * Gives typed access to the cancel and delete text views of a confirmation layout whose root is a
 * LinearLayout. bind checks tv_cancel first, then tv_delete. It throws naming the first one it
 * cannot find, or else returns both views with the cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class DeleteConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatTextView deleteView;

  /**
   * Stores its arguments without checking them; bind is the normal source of non-null values.
   */
  public DeleteConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelView, @NonNull AppCompatTextView deleteView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView cancelView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView deleteView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (deleteView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DeleteConfirmBinding((LinearLayout) rootView, cancelView, deleteView);
    }
    // Example: if tv_cancel is found but tv_delete is not, id still holds R.id.tv_delete, so the
    // message ends in ":id/tv_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
