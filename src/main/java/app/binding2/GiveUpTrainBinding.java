/*
 * Binds a layout whose root is a RelativeLayout to two required children, back_btn and
 * tv_give_up_train, looked up in that order. The first lookup that returns null becomes a
 * NullPointerException naming its ID, and getRoot returns the root passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class GiveUpTrainBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView backButton;

  public final TextView giveUpText;

  public GiveUpTrainBinding(RelativeLayout rootView, ImageView backButton, TextView giveUpText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.giveUpText = giveUpText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GiveUpTrainBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int backButtonId = R.id.back_btn;
      ImageView backButton = (ImageView) ViewStorageHelper.lookForViews(backButtonId, rootView);
      if (backButton == null) {
        id = backButtonId;
        break missingId;
      }

      int giveUpTextId = R.id.tv_give_up_train;
      TextView giveUpText = (TextView) ViewStorageHelper.lookForViews(giveUpTextId, rootView);
      if (giveUpText == null) {
        id = giveUpTextId;
        break missingId;
      }

      // Only reached with both children found. The root is cast, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new GiveUpTrainBinding((RelativeLayout) rootView, backButton, giveUpText);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Example: if neither child is present, the message names back_btn, since the chain breaks on
    // the first check.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
