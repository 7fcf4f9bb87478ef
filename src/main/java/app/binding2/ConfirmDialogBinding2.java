/*
 * Gives typed access to the four text views of a dialog layout whose root is a FrameLayout: title,
 * description, cancel and confirm. bind looks the views up by id in a fixed order. The first view
 * whose lookup returns null ends the search, and its id is named in the thrown exception. If all
 * four are found, they are stored together with the cast root in one holder whose fields are
 * final.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ConfirmDialogBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatTextView confirmView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Stores its arguments without checking them, so the non-null contract depends on the caller,
   * which is normally bind. The parameter descView becomes the field tvDesc.
   */
  public ConfirmDialogBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelView, @NonNull AppCompatTextView confirmView,
      @NonNull AppCompatTextView descView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.tvDesc = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so breaking out of this block leaves the id of the
    // missing view for the message below.
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView cancelView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleView =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException, even though every child was found.
      return new ConfirmDialogBinding2((FrameLayout) rootView, cancelView, confirmView, descView,
          titleView);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing tv_desc is reported as "Missing required view with ID: <package>:id/tv_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
