/*
 * Holds the two views of the dialog_member_wechat_login layout. inflate creates the layout and
 * hands its root to bind, which resolves confirm and close by id and keeps them in final fields.
 * getRoot returns the ConstraintLayout that the dialog shows.
 */
package com.dravitro.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

/** View binding of layout dialog_member_wechat_login. */
public final class DialogMemberWechatLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView close;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private DialogMemberWechatLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm, @NonNull ImageView close) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberWechatLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_ attributes wait until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberWechatLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_member_wechat_login, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks every view up by id; a missing one throws NullPointerException naming it. */
  @NonNull
  public static DialogMemberWechatLoginBinding bind(@NonNull View rootView) {
    TextView confirm = rootView.findViewById(R.id.confirm);
    // confirm is checked first, so when both views are missing the error names confirm.
    if (confirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm));
    }
    ImageView close = rootView.findViewById(R.id.close);
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new DialogMemberWechatLoginBinding((ConstraintLayout) rootView, confirm, close);
  }
}
