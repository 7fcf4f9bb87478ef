/*
 * Binds a share poster layout: a ConstraintLayout root with the shared image, a mini-program QR
 * code, a share icon, a content container and a nested share bottom bar. bind checks ten ids in
 * order, building the bottom bar's binding as soon as cl_bottom is found. It throws a
 * NullPointerException naming the first id that fails to resolve. Five views and the nested
 * binding are kept.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class SharePosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Built from the view at cl_bottom via ShareBottomBarBinding.bind, so its four image views are
   * reached through this field.
   */
  @NonNull
  public final ShareBottomBarBinding bottomBar;

  @NonNull
  public final ImageView ivMiniProgramQrCode;

  /**
   * Typed as ShapeableImageView, so bind's cast requires that class, or a subclass, at
   * iv_share_image.
   */
  @NonNull
  public final ShapeableImageView ivShareImage;

  @NonNull
  public final ImageView ivWechatShareIcon;

  @NonNull
  public final ConstraintLayout shareContent;

  /**
   * Stores references only; a caller building this directly must supply every piece, including an
   * already bound bottom bar.
   */
  public SharePosterBinding(@NonNull ConstraintLayout root,
      @NonNull ShareBottomBarBinding bottomBar, @NonNull ImageView ivMiniProgramQrCode,
      @NonNull ShapeableImageView ivShareImage, @NonNull ImageView ivWechatShareIcon,
      @NonNull ConstraintLayout shareContent) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.ivMiniProgramQrCode = ivMiniProgramQrCode;
    this.ivShareImage = ivShareImage;
    this.ivWechatShareIcon = ivWechatShareIcon;
    this.shareContent = shareContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SharePosterBinding bind(@NonNull View view) {
    int id;
    // cl_bottom is resolved first, so a poster with a broken bottom bar fails before any other id
    // is examined.
    missingId: {
      id = R.id.cl_bottom;
      View clBottom = ViewStorageHelper.findViewRecursive(id, view);
      if (clBottom == null) {
        break missingId;
      }
      // Failures inside the nested bind surface here with the inner id. For example, a missing
      // tv_wechat inside cl_bottom is reported even if iv_app_icon is also missing.
      ShareBottomBarBinding bottomBar = ShareBottomBarBinding.bind(clBottom);

      // iv_app_icon, iv_share_desc, iv_share_title, share_divider and tv_wechat_scan_qr_code must
      // all exist, although the binding keeps none of them.
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_mini_program_qr_code;
      ImageView ivMiniProgramQrCode = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivMiniProgramQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share_desc;
      ImageView ivShareDesc = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivShareDesc == null) {
        break missingId;
      }

      id = R.id.iv_share_image;
      ShapeableImageView ivShareImage = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivShareImage == null) {
        break missingId;
      }

      id = R.id.iv_share_title;
      ImageView ivShareTitle = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivShareTitle == null) {
        break missingId;
      }

      id = R.id.iv_wechat_share_icon;
      ImageView ivWechatShareIcon = (ImageView) ViewStorageHelper.findViewRecursive(id, view);
      if (ivWechatShareIcon == null) {
        break missingId;
      }

      id = R.id.share_content;
      ConstraintLayout shareContent = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, view);
      if (shareContent == null) {
        break missingId;
      }

      id = R.id.share_divider;
      View shareDivider = ViewStorageHelper.findViewRecursive(id, view);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.tv_wechat_scan_qr_code;
      TextView tvWechatScanQrCode = (TextView) ViewStorageHelper.findViewRecursive(id, view);
      if (tvWechatScanQrCode == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout or this cast throws.
      return new SharePosterBinding((ConstraintLayout) view, bottomBar, ivMiniProgramQrCode,
          ivShareImage, ivWechatShareIcon, shareContent);
    }
    // `id` is the last one attempted, so the message names exactly the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
