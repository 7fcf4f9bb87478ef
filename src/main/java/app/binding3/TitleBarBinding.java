/*
 * Binds a title bar layout to typed fields for its back and right buttons, right-hand text and
 * title text. bind checks each child id in turn under the root and throws, naming the first id
 * whose lookup returns null. The titleBar field is not looked up at all but is the root itself, so
 * rootView and titleBar refer to the same RelativeLayout.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TitleBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  
  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final RelativeLayout titleBar;
  
  @NonNull
  public final ImageView rightButton;
  
  @NonNull
  public final TextView rightText;
  
  @NonNull
  public final TextView titleText;
  
  public TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout titleBar, @NonNull ImageView rightButton, @NonNull TextView rightText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = (ImageView) ViewStorageHelper.findViewRecursive(R.id.back_btn, rootView);
      if (backButton == null) {
        break missingId;
      }

      // No lookup for the bar: the root view doubles as titleBar, so if the root is not a
      // RelativeLayout this cast throws ClassCastException instead of reaching the missing-id
      // path.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.right_btn;
      ImageView rightButton = (ImageView) ViewStorageHelper.findViewRecursive(R.id.right_btn, rootView);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewStorageHelper.findViewRecursive(R.id.right_text, rootView);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewStorageHelper.findViewRecursive(R.id.title_text, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as titleBar.
      return new TitleBarBinding((RelativeLayout) rootView, backButton, titleBar, rightButton,
          rightText, titleText);
    }
    // Reached only by a break; id names the first missing view, e.g. right_text when back_btn and
    // right_btn were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
