/*
 * Binds a bottom bar with a RadiusConstraintLayout root, four image buttons and three text labels.
 * bind looks up seven ids in order, keeps the four image views, and throws naming the first id
 * whose lookup is null. ShareImageDialogBinding and SharePosterBinding both call this bind on
 * their cl_bottom view, so its checks and casts apply inside those layouts too.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ShareBottomBarBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShareToWechat;

  /**
   * Plain field assignment; nothing is checked here.
   */
  public ShareBottomBarBinding(@NonNull RadiusConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivCopyLink, @NonNull ImageView ivDownload,
      @NonNull ImageView ivShareToWechat) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivCopyLink = ivCopyLink;
    this.ivDownload = ivDownload;
    this.ivShareToWechat = ivShareToWechat;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ShareBottomBarBinding bind(@NonNull View view) {
    int id;
    // Lookups run in order and the first null ends the block. A bar without iv_download, for
    // instance, reports that id and never checks iv_share_to_wechat or the labels.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy_link;
      ImageView ivCopyLink = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share_to_wechat;
      ImageView ivShareToWechat = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivShareToWechat == null) {
        break missingId;
      }

      // tv_copy_link, tv_download and tv_wechat are required for bind to succeed although none is
      // kept in a field.
      id = R.id.tv_copy_link;
      TextView tvCopyLink = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast means a cl_bottom included by another layout must itself be a
      // RadiusConstraintLayout, or the enclosing bind fails with ClassCastException.
      return new ShareBottomBarBinding((RadiusConstraintLayout) view, ivClose, ivCopyLink,
          ivDownload, ivShareToWechat);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
