/*
 * Binds a dialog layout with a LinearLayout root and three required TextViews, tv_aigc_rule,
 * tv_cancel and tv_confirm, checked in that order. bind throws a NullPointerException naming the
 * first one it cannot find; otherwise it returns an instance with all three fields set.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class RuleDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView aigcRule;

  public final TextView cancel;

  public final TextView confirm;

  public RuleDialogBinding(LinearLayout rootView, TextView aigcRule, TextView cancel,
      TextView confirm) {
    this.rootView = rootView;
    this.aigcRule = aigcRule;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RuleDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_aigc_rule;
      TextView aigcRule = ViewStorageHelper.findViewRecursive(id, rootView);
      if (aigcRule == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirm = ViewStorageHelper.findViewRecursive(id, rootView);
      if (confirm == null) {
        break missingId;
      }

      return new RuleDialogBinding((LinearLayout) rootView, aigcRule, cancel, confirm);
    }
    // If tv_aigc_rule is found but tv_cancel is not, the message ends in ":id/tv_cancel" and
    // tv_confirm is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
