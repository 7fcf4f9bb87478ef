/*
 * Binds a task dialog layout whose root is a FrameLayout and exposes its task icon, cancel and
 * confirm texts, content text and prepare-tips text. bind looks up the five children by ID in that
 * order. The first null result leaves the labelled block and triggers a NullPointerException
 * naming that resource; otherwise every found view is passed to the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

public final class TaskDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView ivTaskIcon;

  public final TextView cancelText;

  public final TextView confirmText;

  public final TextView contentText;

  public final TextView prepareTipsText;

  public TaskDialogBinding(FrameLayout rootView, ImageView taskIcon,
      TextView cancelText, TextView confirmText, TextView contentText,
      TextView prepareTipsText) {
    this.rootView = rootView;
    this.ivTaskIcon = taskIcon;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.prepareTipsText = prepareTipsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TaskDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // The icon is checked before the texts, so its absence is reported first.
      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewStorageHelper.findViewRecursive(R.id.iv_task_icon, rootView);
      if (ivTaskIcon == null) {
        break missingId;
      }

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

      id = R.id.tv_prepare_tips;
      TextView tvPrepareTips = ViewStorageHelper.findViewRecursive(R.id.tv_prepare_tips, rootView);
      if (tvPrepareTips == null) {
        break missingId;
      }

      // Every view looked up here is kept. The root cast requires a FrameLayout and throws
      // ClassCastException for any other root type.
      return new TaskDialogBinding((FrameLayout) rootView, ivTaskIcon, tvCancel, tvConfirm,
          tvContent, tvPrepareTips);
    }
    // getResourceName converts the failing ID into its full package:type/entry name for the
    // message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
