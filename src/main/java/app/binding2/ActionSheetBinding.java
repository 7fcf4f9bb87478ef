/*
 * Binds an action-sheet layout whose root is a RadiusLinearLayout and holds its five text views in
 * final fields. bind looks up each ID in a fixed order inside a labeled block. The first lookup
 * that returns null breaks out of the block, and the ID left in id names that view in the thrown
 * NullPointerException. getRoot hands back the root given to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvOnShelf;

  @NonNull
  public final TextView tvRemoveShelf;

  public ActionSheetBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView deleteText, @NonNull TextView editText,
      @NonNull TextView onShelfText, @NonNull TextView removeShelfText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.tvDelete = deleteText;
    this.tvEdit = editText;
    this.tvOnShelf = onShelfText;
    this.tvRemoveShelf = removeShelfText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after the block can still read the last ID tried and
    // report it.
    int id;
    // Every lookup must succeed before the return is reached; any break skips the constructor and
    // falls through to the throw below.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView editText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_on_shelf;
      TextView onShelfText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (onShelfText == null) {
        break missingId;
      }

      id = R.id.tv_remove_shelf;
      TextView removeShelfText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (removeShelfText == null) {
        break missingId;
      }

      // A root that is not a RadiusLinearLayout makes this cast throw ClassCastException, even
      // when all five IDs were found.
      return new ActionSheetBinding((RadiusLinearLayout) rootView, cancelText, deleteText, editText,
          onShelfText, removeShelfText);
    }
    // Example: if tv_cancel and tv_delete are found but tv_edit is not, id still equals
    // R.id.tv_edit here, so the message ends with the resource name for tv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
