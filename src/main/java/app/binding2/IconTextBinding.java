/*
 * Inflates the item_main_tab layout and holds its LinearLayout root, icon and text children. The
 * inflate overloads pass through bind, which requires both children and throws naming whichever is
 * missing first.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.R;
import app.util.ViewStorageHelper;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  public IconTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is named with its full package because the R imported here is a library's class,
    // which supplies the icon and text IDs used in bind.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.item_main_tab, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs come through the library R import, so the children of the inflated layout must
      // carry these same IDs for the lookups to succeed.
      id = R.id.icon;
      AppCompatImageView icon = ViewStorageHelper.findViewRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewStorageHelper.findViewRecursive(id, rootView);
      if (text == null) {
        break missingId;
      }

      // The root cast requires the top element of the inflated layout to be a LinearLayout.
      return new IconTextBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
