/*
 * Binds a confirm-style dialog layout to typed fields for its cancel and confirm buttons and two
 * text views. The static bind method looks up each required child by id under the given root, in a
 * fixed order, and stops at the first lookup that yields null. The labelled block then falls
 * through to an exception that names that id's resource. Only when every lookup succeeds is the
 * root cast to ConstraintLayout and the binding built, so a returned instance holds all four child
 * views.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class DialogConfirmBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  
  @NonNull
  public final RadiusTextView cancelView;
  
  @NonNull
  public final RadiusTextView confirmView;
  
  @NonNull
  public final TextView descText;
  
  @NonNull
  public final TextView tipText;
  
  public DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView cancelView, @NonNull RadiusTextView confirmView,
      @NonNull TextView descText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.descText = descText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      RadiusTextView cancelView = (RadiusTextView) ViewStorageHelper.findViewRecursive(R.id.tv_cancel, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RadiusTextView confirmView = (RadiusTextView) ViewStorageHelper.findViewRecursive(R.id.tv_confirm, rootView);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_desc, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_tip, rootView);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogConfirmBinding((ConstraintLayout) rootView, cancelView, confirmView,
          descText, tipText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing tv_confirm is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
