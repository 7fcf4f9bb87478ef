/*
 * Wraps an inflated dialog layout whose root is a LinearLayout holding three text views, and
 * exposes those views as final fields. The static bind looks up each child id in a fixed order. It
 * either builds the binding or throws, naming the first id it could not find; the constructor only
 * stores what it is given.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class AigcRuleDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvAigcRule;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public AigcRuleDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvAigcRule,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.root = root;
    this.tvAigcRule = tvAigcRule;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AigcRuleDialogBinding bind(@NonNull View view) {
    int id;
    // `id` is set before every lookup, so when a lookup returns null the break skips the return
    // and the code after the block reports that exact id. For example, a layout without tv_cancel
    // fails with a message ending in id/tv_cancel.
    missingId: {
      id = R.id.tv_aigc_rule;
      TextView tvAigcRule = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAigcRule == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout.
      return new AigcRuleDialogBinding((LinearLayout) view, tvAigcRule, tvCancel, tvConfirm);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
