/*
 * Binds a list-item layout with description, number and time text plus a divider, all under a
 * ConstraintLayout root. bind checks the four IDs in order and throws NullPointerException naming
 * the first one not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class DescItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final View vDivider;

  public DescItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView descText,
      @NonNull AppCompatTextView numberText, @NonNull AppCompatTextView timeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.descText = descText;
    this.numberText = numberText;
    this.timeText = timeText;
    this.vDivider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DescItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips straight to building the error message; no partial binding
    // is ever returned.
    missingId: {
      id = R.id.tv_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView numberText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView timeText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // No cast is applied to the divider, so any view type carrying v_divider satisfies this
      // check.
      View divider = ViewStorageHelper.findViewRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The root itself is cast; a root of another type throws ClassCastException after all
      // lookups passed.
      return new DescItemBinding((ConstraintLayout) rootView, descText, numberText, timeText,
          divider);
    }
    // id holds the ID of the failed lookup, e.g. R.id.tv_time when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
