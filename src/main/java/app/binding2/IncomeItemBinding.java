/*
 * Binds an already inflated ConstraintLayout row to its template image and three text views:
 * income date, template name and withdraw amount. bind fetches each view by ID in declaration
 * order and stops at the first null, turning that ID into a resource name for the
 * NullPointerException message. A returned instance therefore never carries a null field. The
 * class has no inflate method, so the caller must supply the inflated root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class IncomeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIncomeTemplate;

  @NonNull
  public final TextView tvIncomeDate;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvWithdrawCash;

  public IncomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIncomeTemplate, @NonNull TextView tvIncomeDate,
      @NonNull TextView tvTemplateName, @NonNull TextView tvWithdrawCash) {
    this.rootView = rootView;
    this.ivIncomeTemplate = ivIncomeTemplate;
    this.tvIncomeDate = tvIncomeDate;
    this.tvTemplateName = tvTemplateName;
    this.tvWithdrawCash = tvWithdrawCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so the shared error path below always
    // reports the lookup that just failed.
    missingId: {
      id = R.id.iv_income_template;
      ShapeableImageView ivIncomeTemplate = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIncomeTemplate == null) {
        break missingId;
      }

      id = R.id.tv_income_date;
      TextView tvIncomeDate = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvIncomeDate == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_cash;
      TextView tvWithdrawCash = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvWithdrawCash == null) {
        break missingId;
      }

      return new IncomeItemBinding((ConstraintLayout) rootView, ivIncomeTemplate, tvIncomeDate,
          tvTemplateName, tvWithdrawCash);
    }
    // If the ID is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
