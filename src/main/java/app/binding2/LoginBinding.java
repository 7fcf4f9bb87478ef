/*
 * Binds the login dialog layout, rooted at a RadiusConstraintLayout, to typed references for its
 * three input fields, close and loading icons, rule check box, loading overlay and three text
 * views. It can inflate the layout itself or bind a root the caller already has, and both paths
 * end in bind. bind looks up thirteen children in order and throws on the first missing one. Three
 * of those children, the two LinearLayouts and the top icon, are required for binding but are not
 * exposed as fields.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

public final class LoginBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final EditText inviteCodeInput;

  public final EditText phoneInput;

  public final EditText verCodeInput;

  public final ImageView closeIcon;

  public final AppCompatImageView loadingIcon;

  /**
   * Bound from the view with ID iv_rule_check; the lookup result is typed as a CheckBox.
   */
  public final CheckBox ruleCheckBox;

  /**
   * The FrameLayout found under the ID loading, not the loadingIcon image.
   */
  public final FrameLayout loadingLayout;

  public final TextView loginText;

  public final TextView ruleText;

  public final TextView verCodeText;

  public LoginBinding(RadiusConstraintLayout rootView,
      EditText inviteCodeInput, EditText phoneInput,
      EditText verCodeInput, ImageView closeIcon,
      AppCompatImageView loadingIcon, CheckBox ruleCheckBox,
      FrameLayout loadingLayout, TextView loginText, TextView ruleText,
      TextView verCodeText) {
    this.rootView = rootView;
    this.inviteCodeInput = inviteCodeInput;
    this.phoneInput = phoneInput;
    this.verCodeInput = verCodeInput;
    this.closeIcon = closeIcon;
    this.loadingIcon = loadingIcon;
    this.ruleCheckBox = ruleCheckBox;
    this.loadingLayout = loadingLayout;
    this.loginText = loginText;
    this.ruleText = ruleText;
    this.verCodeText = verCodeText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching, so no parent is used to
   * build the root's layout params.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout's own root rather
    // than the parent. A non-null parent still supplies the layout params, and attaching is done
    // explicitly below.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.dialog_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root checks every required child, so a layout mismatch surfaces
    // here as a NullPointerException naming the missing ID.
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_invite_code;
      EditText etInviteCode = ViewStorageHelper.findViewRecursive(R.id.et_invite_code, rootView);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewStorageHelper.findViewRecursive(R.id.et_phone, rootView);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewStorageHelper.findViewRecursive(R.id.et_ver_code, rootView);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewStorageHelper.findViewRecursive(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewStorageHelper.findViewRecursive(R.id.iv_loading, rootView);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_rule_check;
      CheckBox ivRuleCheck = ViewStorageHelper.findViewRecursive(R.id.iv_rule_check, rootView);
      if (ivRuleCheck == null) {
        break missingId;
      }

      // ll_privacy, ll_ver_code and top_icon below are only checked for presence; a missing one
      // aborts binding even though none of them is stored.
      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewStorageHelper.findViewRecursive(R.id.ll_privacy, rootView);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_ver_code;
      LinearLayout llVerCode = ViewStorageHelper.findViewRecursive(R.id.ll_ver_code, rootView);
      if (llVerCode == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewStorageHelper.findViewRecursive(R.id.loading, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.top_icon;
      ImageView topIcon = ViewStorageHelper.findViewRecursive(R.id.top_icon, rootView);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewStorageHelper.findViewRecursive(R.id.tv_login, rootView);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewStorageHelper.findViewRecursive(R.id.tv_rule, rootView);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_ver_code;
      TextView tvVerCode = ViewStorageHelper.findViewRecursive(R.id.tv_ver_code, rootView);
      if (tvVerCode == null) {
        break missingId;
      }

      // Argument order must match the constructor: the three inputs, close icon, loading icon,
      // check box, loading frame, then the login, rule and verification-code texts.
      return new LoginBinding((RadiusConstraintLayout) rootView, etInviteCode, etPhone, etVerCode,
          ivClose, ivLoading, ivRuleCheck, loading, tvLogin, tvRule, tvVerCode);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
