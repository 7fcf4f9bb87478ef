/*
 * Binds a title item made of a divider, an image and a title label under a root of any View type.
 * bind looks up three ids in order and throws naming the first one missing.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TitleItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root without a cast, unlike the other bindings here.
   */
  @NonNull
  public final View root;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  public TitleItemBinding(@NonNull View root, @NonNull View dividerLine,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvTitle) {
    this.root = root;
    this.dividerLine = dividerLine;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.divider_line;
      // The divider is kept as a plain View, so any view class is accepted at divider_line.
      View dividerLine = ViewStorageHelper.findViewRecursive(id, view);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // Must be an AppCompatImageView or subclass, or the cast throws ClassCastException.
      AppCompatImageView ivImage = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvTitle == null) {
        break missingId;
      }

      // The view passed in is stored as root unchanged.
      return new TitleItemBinding(view, dividerLine, ivImage, tvTitle);
    }
    // `id` holds the first id whose lookup was null; for a missing tv_title the message ends in
    // id/tv_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
