/*
 * Binds a ConstraintLayout-rooted layout that must contain a tv_add_pic text view, and throws
 * NullPointerException naming the ID when that view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class AddPicBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddPic;

  public AddPicBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView addPicText) {
    this.rootView = rootView;
    this.tvAddPic = addPicText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPicBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block exists so one throw path can serve every failed lookup; a null result
    // breaks out before the constructor runs.
    missingId: {
      id = R.id.tv_add_pic;
      TextView addPicText = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (addPicText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new AddPicBinding2((ConstraintLayout) rootView, addPicText);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
