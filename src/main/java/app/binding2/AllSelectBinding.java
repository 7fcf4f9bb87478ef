/*
 * Holds typed references to a LinearLayoutCompat root and its icon and label children, built by
 * bind from a view that is already inflated. bind looks up each required child by ID and throws on
 * the first one it cannot find, so a constructed instance always has every field set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class AllSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAll;

  @NonNull
  public final AppCompatTextView tvAll;

  public AllSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivAll,
      @NonNull AppCompatTextView tvAll) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AllSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. Because id
    // always holds the ID tried last, the message names the first missing child.
    missingId: {
      id = R.id.iv_all;
      AppCompatImageView ivAll = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvAll == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayoutCompat.
      return new AllSelectBinding((LinearLayoutCompat) rootView, ivAll, tvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
