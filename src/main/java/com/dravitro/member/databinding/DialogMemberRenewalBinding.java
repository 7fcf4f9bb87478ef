/*
 * Holds the views of the dialog_member_renewal layout. inflate inflates the layout and passes the
 * root to bind, which finds each child by id and stores it in a final field. Callers keep the
 * binding, reach the close, cancel, confirm, userSelect, userRule, account and pwd views through
 * its public fields, and use getRoot for the ConstraintLayout root to show.
 */
package com.dravitro.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

/** View binding of layout dialog_member_renewal. */
public final class DialogMemberRenewalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView userSelect;

  @NonNull
  public final TextView userRule;

  /**
   * account and pwd are EditTexts; this binding only holds them, and callers read and write their
   * text.
   */
  @NonNull
  public final EditText account;

  @NonNull
  public final EditText pwd;

  /**
   * Private, so every instance comes from bind after all seven views have been found.
   */
  private DialogMemberRenewalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull TextView cancel, @NonNull TextView confirm, @NonNull ImageView userSelect, @NonNull TextView userRule, @NonNull EditText account, @NonNull EditText pwd) {
    this.rootView = rootView;
    this.close = close;
    this.cancel = cancel;
    this.confirm = confirm;
    this.userSelect = userSelect;
    this.userRule = userRule;
    this.account = account;
    this.pwd = pwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the XML root are not resolved until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root's layout params be built for that
    // parent type; adding it is left to the next step.
    View root = inflater.inflate(R.layout.dialog_member_renewal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks every view up by id; a missing one throws NullPointerException naming it. */
  @NonNull
  public static DialogMemberRenewalBinding bind(@NonNull View rootView) {
    ImageView close = rootView.findViewById(R.id.close);
    // Views are checked in a fixed order, and the first missing one stops the bind with its
    // resource name in the message.
    if (close == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close));
    }
    TextView cancel = rootView.findViewById(R.id.cancel);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel));
    }
    TextView confirm = rootView.findViewById(R.id.confirm);
    if (confirm == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm));
    }
    ImageView userSelect = rootView.findViewById(R.id.user_select);
    if (userSelect == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_select));
    }
    TextView userRule = rootView.findViewById(R.id.user_rule);
    if (userRule == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.user_rule));
    }
    EditText account = rootView.findViewById(R.id.account);
    if (account == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account));
    }
    EditText pwd = rootView.findViewById(R.id.pwd);
    if (pwd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pwd));
    }
    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new DialogMemberRenewalBinding((ConstraintLayout) rootView, close, cancel, confirm, userSelect, userRule, account, pwd);
  }
}
