/*
 * Binds a question dialog whose ConstraintLayout root holds a close icon and three answer text
 * views. bind checks six ids in order, keeps four of them as fields, and throws a
 * NullPointerException naming the first id whose lookup returns null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class QuestionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  /**
   * Stores references as given, with no validation.
   */
  public QuestionDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3) {
    this.root = root;
    this.ivClose = ivClose;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static QuestionDialogBinding bind(@NonNull View view) {
    int id;
    // Order decides what is reported: with both iv_close and tv_answer_2 missing, the message
    // names iv_close, because the block is left there.
    missingId: {
      id = R.id.bg_content;
      // bg_content must exist and be a RadiusLinearLayout for bind to succeed, though no field
      // keeps it; a different view type at this id throws ClassCastException.
      RadiusLinearLayout bgContent = (RadiusLinearLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      // tv_1 is likewise required only for presence.
      id = R.id.tv_1;
      TextView tv1 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_1;
      TextView tvAnswer1 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_2;
      TextView tvAnswer2 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_3;
      TextView tvAnswer3 = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAnswer3 == null) {
        break missingId;
      }

      // The view passed to bind becomes root and must be a ConstraintLayout.
      return new QuestionDialogBinding((ConstraintLayout) view, ivClose, tvAnswer1, tvAnswer2,
          tvAnswer3);
    }
    // Only reached through a break; `id` then holds the id of the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
