/*
 * Builds or binds an invitee list item and gives typed access to its views: a user icon, the
 * user's name, a cash amount, a time and a RadiusTextView type label, all inside a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up five ids in a fixed
 * order and throws a NullPointerException naming the first one absent. If all are found, the views
 * and the cast root are returned in one holder.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class InvitationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivUserIcon;

  @NonNull
  public final TextView invitationCash;

  @NonNull
  public final TextView invitationTime;

  @NonNull
  public final RadiusTextView tvInvitationType;

  @NonNull
  public final TextView userName;

  /**
   * Stores its arguments without checking them. userIcon becomes ivUserIcon and invitationType
   * becomes tvInvitationType; the other names carry over unchanged.
   */
  public InvitationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView userIcon, @NonNull TextView invitationCash,
      @NonNull TextView invitationTime, @NonNull RadiusTextView invitationType,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivUserIcon = userIcon;
    this.invitationCash = invitationCash;
    this.invitationTime = invitationTime;
    this.tvInvitationType = invitationType;
    this.userName = userName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root's XML width and height are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root itself. parent only supplies
    // layout params, and attaching is done below. attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.item_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      ShapeableImageView userIcon =
          (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.tv_invitation_cash;
      // Casting to TextView accepts any TextView subclass the layout declares for this id.
      TextView invitationCash = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (invitationCash == null) {
        break missingId;
      }

      id = R.id.tv_invitation_time;
      TextView invitationTime = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (invitationTime == null) {
        break missingId;
      }

      id = R.id.tv_invitation_type;
      RadiusTextView invitationType =
          (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (invitationType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise ClassCastException is thrown after every
      // lookup succeeds.
      return new InvitationItemBinding((ConstraintLayout) rootView, userIcon, invitationCash,
          invitationTime, invitationType, userName);
    }
    // Example: if the first four ids are found but tv_user_name is not, id holds
    // R.id.tv_user_name, and the message ends in ":id/tv_user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
