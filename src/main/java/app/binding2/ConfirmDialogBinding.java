/*
 * Gives typed access to the confirm, description and tip text views of a dialog layout rooted in a
 * ConstraintLayout. bind checks four IDs in a fixed order and throws on the first one that is
 * absent, so the constructor is reached only when all four were found.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTip;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_content is required: if it is absent the bind fails, even though the binding keeps no
      // reference to it and callers cannot reach it through this object.
      id = R.id.cl_content;
      RadiusConstraintLayout clContent = ViewStorageHelper.findViewRecursive(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must itself be a ConstraintLayout; the
      // cl_content container is a separate child.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, tvConfirm, tvDesc, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
