/*
 * Holds typed references to the four text views of a confirm-dialog layout whose root is a
 * ConstraintLayout. Callers pass an already inflated root to bind. bind looks up each child by
 * resource ID and throws an exception naming the first one it cannot find; if all are found it
 * builds the binding, and getRoot then returns that same root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class ConfirmDialogBinding3 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootView;

  public final TextView cancelText;

  public final TextView confirmText;

  public final TextView contentText;

  public final TextView tipsText;

  public ConfirmDialogBinding3(ConstraintLayout rootView, TextView cancelText,
      TextView confirmText, TextView contentText, TextView tipsText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.tipsText = tipsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ConfirmDialogBinding3 bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path below. id is set
    // before every lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewStorageHelper.findViewRecursive(R.id.tv_cancel, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewStorageHelper.findViewRecursive(R.id.tv_confirm, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewStorageHelper.findViewRecursive(R.id.tv_content, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewStorageHelper.findViewRecursive(R.id.tv_tips, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ConfirmDialogBinding3((ConstraintLayout) rootView, tvCancel, tvConfirm, tvContent,
          tvTips);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
