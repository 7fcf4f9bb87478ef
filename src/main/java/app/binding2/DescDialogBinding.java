/*
 * Binds the five required child views of a dialog layout whose root is a FrameLayout, checking
 * iv_close, tv_cancel, tv_confirm, tv_desc and tv_title in that order. The first missing one
 * aborts bind with a NullPointerException that names it; otherwise all fields are non-null. There
 * is no inflate method, so the caller must supply an already inflated root.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class DescDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView close;

  public final AppCompatTextView cancel;

  public final AppCompatTextView confirm;

  public final AppCompatTextView desc;

  public final AppCompatTextView title;

  public DescDialogBinding(FrameLayout rootView, ImageView close, AppCompatTextView cancel,
      AppCompatTextView confirm, AppCompatTextView desc, AppCompatTextView title) {
    // Field names differ from the layout IDs: close comes from iv_close, title from tv_title, and
    // likewise for the rest.
    this.rootView = rootView;
    this.close = close;
    this.cancel = cancel;
    this.confirm = confirm;
    this.desc = desc;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DescDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewStorageHelper.findViewRecursive(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView cancel = ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirm = ViewStorageHelper.findViewRecursive(id, rootView);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView desc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewStorageHelper.findViewRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new DescDialogBinding((FrameLayout) rootView, close, cancel, confirm, desc, title);
    }
    // This is reached only through a break, and id is then the ID whose lookup returned null, e.g.
    // R.id.tv_desc when the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
