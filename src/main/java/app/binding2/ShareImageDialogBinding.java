/*
 * Binds a share-image dialog: a ConstraintLayout root holding the shared image, a mini-program
 * image, a tips label, a content container and a nested share bottom bar. bind checks eight ids in
 * order. It builds the bottom bar's own binding from the view at cl_bottom and throws naming the
 * first id that does not resolve. Five of the found views and the nested binding end up in fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ShareImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the nested ShareBottomBarBinding; the constructor receives it as bottomBar but stores it
   * under this name.
   */
  @NonNull
  public final ShareBottomBarBinding clBottom;

  @NonNull
  public final ImageView ivMiniProgram;

  @NonNull
  public final ImageView ivShareImage;

  @NonNull
  public final ConstraintLayout shareContent;

  @NonNull
  public final TextView tvShareTips;

  public ShareImageDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ShareBottomBarBinding bottomBar, @NonNull ImageView ivMiniProgram,
      @NonNull ImageView ivShareImage, @NonNull ConstraintLayout shareContent,
      @NonNull TextView tvShareTips) {
    this.root = root;
    this.clBottom = bottomBar;
    this.ivMiniProgram = ivMiniProgram;
    this.ivShareImage = ivShareImage;
    this.shareContent = shareContent;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareImageDialogBinding bind(@NonNull View view) {
    int id;
    // As in the other bindings, `id` records the current lookup, so the message after the block
    // names the first absent id.
    missingId: {
      // cl_app_info is required to exist but is not kept.
      id = R.id.cl_app_info;
      ConstraintLayout clAppInfo = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (clAppInfo == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      View clBottom = ViewStorageHelper.findViewRecursive(id, view);
      if (clBottom == null) {
        break missingId;
      }
      // The nested bind runs immediately. If cl_bottom lacks one of its own ids, such as iv_close,
      // the NullPointerException comes from ShareBottomBarBinding.bind and names that inner id,
      // and the lookups below are never reached.
      ShareBottomBarBinding bottomBar = ShareBottomBarBinding.bind(clBottom);

      id = R.id.container_mini_program;
      // container_mini_program must be a CardView; it is checked but not kept.
      CardView containerMiniProgram = (CardView) ViewStorageHelper.findViewRecursive(id, view);
      if (containerMiniProgram == null) {
        break missingId;
      }

      id = R.id.iv_mini_program;
      ImageView ivMiniProgram = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivMiniProgram == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      ImageView ivShareImage = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.share_content;
      ConstraintLayout shareContent = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      // The view at tv_app_name is cast to ImageView, so it must be an ImageView or a subclass for
      // bind to succeed.
      ImageView tvAppName = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvShareTips == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout.
      return new ShareImageDialogBinding((ConstraintLayout) view, bottomBar, ivMiniProgram,
          ivShareImage, shareContent, tvShareTips);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
