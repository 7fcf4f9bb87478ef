/*
 * Binds one process item, a LinearLayout root that holds a material card, an image, a FrameLayout
 * used for loading, and a name label. bind resolves the four children in a fixed order. It returns
 * a binding only when all four exist. Otherwise it throws a NullPointerException naming the first
 * id it failed to find. Callers reach the child views through the public final fields and the root
 * through getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ViewStorageHelper;
import com.google.android.material.card.MaterialCardView;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** ProcessItemBinding 的 View binding. */
public final class ProcessItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialCardView cardView;

  public final AppCompatImageView ivProcessImg;

  /**
   * Typed as FrameLayout, so the view behind loading_view must be a FrameLayout or one of its
   * subclasses, or the cast in bind fails.
   */
  public final FrameLayout loadingView;

  public final TextView tvProcessName;

  public ProcessItemBinding(LinearLayout rootView, MaterialCardView cardView,
      AppCompatImageView ivProcessImg, FrameLayout loadingView,
      TextView tvProcessName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivProcessImg = ivProcessImg;
    this.loadingView = loadingView;
    this.tvProcessName = tvProcessName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookup order is card_view, iv_process_img, loading_view, then tv_process_name. id is
   * updated before each search, so when the labelled block exits early it identifies the view that
   * was missing.
   */
  public static ProcessItemBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_process_img;
      AppCompatImageView ivProcessImg = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivProcessImg == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = (FrameLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_process_name;
      TextView tvProcessName = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvProcessName == null) {
        break missingId;
      }

      // Built only after all four lookups return non-null. Every field of the new binding is
      // therefore non-null.
      return new ProcessItemBinding((LinearLayout) rootView, cardView, ivProcessImg, loadingView,
          tvProcessName);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
