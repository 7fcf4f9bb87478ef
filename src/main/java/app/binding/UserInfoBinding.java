/*
 * Binds a user info header with a ConstraintLayout root. bind looks up six ids in order and throws
 * a NullPointerException naming the first one missing. It keeps the avatar from iv_user, the
 * report text and the username. ll_func, tv_func_1 and tv_func_2 are only checked for presence.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class UserInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView report;

  public final TextView username;

  /**
   * ivUser and tvUsername are stored as avatar and username.
   */
  public UserInfoBinding(ConstraintLayout rootView, ImageView ivUser,
      TextView report, TextView tvUsername) {
    this.rootView = rootView;
    this.avatar = ivUser;
    this.report = report;
    this.username = tvUsername;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UserInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user;
      ImageView ivUser = ViewStorageHelper.findViewRecursive(R.id.iv_user, rootView);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = ViewStorageHelper.findViewRecursive(R.id.ll_func, rootView);
      if (llFunc == null) {
        break missingId;
      }

      // The cast happens midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here even if tv_func_1 or a later id is missing, while a missing
      // iv_user or ll_func is still reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_func_1;
      RadiusTextView tvFunc1 = ViewStorageHelper.findViewRecursive(R.id.tv_func_1, rootView);
      if (tvFunc1 == null) {
        break missingId;
      }

      id = R.id.tv_func_2;
      RadiusTextView tvFunc2 = ViewStorageHelper.findViewRecursive(R.id.tv_func_2, rootView);
      if (tvFunc2 == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView report = ViewStorageHelper.findViewRecursive(R.id.tv_report, rootView);
      if (report == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewStorageHelper.findViewRecursive(R.id.tv_username, rootView);
      if (tvUsername == null) {
        break missingId;
      }

      // rootLayout is passed in place of rootView, and the two func views are dropped.
      return new UserInfoBinding(rootLayout, ivUser, report, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
