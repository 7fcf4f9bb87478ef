/*
 * Binds a rename dialog layout with a ConstraintLayout root. The layout has a text input, a close
 * icon, and cancel and confirm labels. bind finds seven ids in a fixed order and throws on the
 * first one that is missing, naming its id. When all are found, bind keeps only four child views
 * plus the root. The content container, description and title must exist, but the binding does not
 * hold references to them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** RenameDialogBinding 的 View binding. */
public final class RenameDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatEditText etUserName;

  public final AppCompatImageView ivClose;

  public final AppCompatTextView tvCancel;

  public final AppCompatTextView tvConfirm;

  public RenameDialogBinding(ConstraintLayout rootView,
      AppCompatEditText etUserName, AppCompatImageView ivClose,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The order is cl_content, et_user_name, iv_close, tv_cancel, tv_confirm, tv_desc, tv_title. For
   * example, a layout without tv_desc passes the first five checks, sets id to R.id.tv_desc and
   * breaks. tv_title is never checked.
   */
  public static RenameDialogBinding bind(View rootView) {
    int id;
    missingId:
    {
      // The first required view. It is cast to RadiusConstraintLayout to check its type, then
      // dropped.
      id = R.id.cl_content;
      RadiusConstraintLayout clContent =
          (RadiusConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName =
          (AppCompatEditText) ViewStorageHelper.findViewRecursive(id, rootView);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose =
          (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_desc and tv_title only have to exist and be AppCompatTextView instances. Neither is
      // passed to the constructor.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle =
          (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to a plain ConstraintLayout. This passes for ConstraintLayout and any of
      // its subclasses.
      return new RenameDialogBinding((ConstraintLayout) rootView, etUserName, ivClose, tvCancel,
          tvConfirm);
    }
    // id still holds the failed lookup, which is turned into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
