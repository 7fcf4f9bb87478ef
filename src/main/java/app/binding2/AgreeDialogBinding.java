/*
 * Binds the privacy-agreement dialog layout. inflate builds the view tree from
 * dialog_privacy_agree, optionally adds it to a parent, and passes it to bind. bind requires
 * fifteen IDs to resolve, checked in a fixed order, and throws NullPointerException naming the
 * first missing one. Only tv_3 and the agree and refuse buttons are kept in fields, alongside the
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class AgreeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView agreeButton;

  @NonNull
  public final RadiusTextView refusedButton;

  @NonNull
  public final TextView tv3;

  public AgreeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv3,
      @NonNull RadiusTextView agreeButton, @NonNull RadiusTextView refusedButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.refusedButton = refusedButton;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated layout itself rather than the parent,
    // so bind receives the dialog's own root. Layout params still come from parent when one is
    // given.
    View root = inflater.inflate(R.layout.dialog_privacy_agree, parent, false);
    // The child is added here instead of through inflate, which keeps the value passed to bind the
    // same whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below is a presence check; the iv_ and most tv_ results are local only, yet a
    // missing one still makes bind throw.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      ImageView tv1 = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv1 == null) {
        break missingId;
      }

      // Checks run in this order, not numeric order. If both tv_10 and tv_2 are missing, the
      // message names tv_10.
      id = R.id.tv_10;
      TextView tv10 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      ImageView tv2 = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      TextView tv9 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tv9 == null) {
        break missingId;
      }

      // The two buttons are cast to RadiusTextView, so the layout must declare them as that type
      // or the cast throws ClassCastException.
      id = R.id.tv_agree;
      RadiusTextView agreeButton = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tv_refused;
      RadiusTextView refusedButton = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (refusedButton == null) {
        break missingId;
      }

      // The constructor takes tv3 before the buttons, while the fields list it last; arguments are
      // matched by position.
      return new AgreeDialogBinding((ConstraintLayout) rootView, tv3, agreeButton, refusedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
