/*
 * Inflates the dialog_contact_phone layout and exposes its close icon and two text views as final
 * fields. Both inflate overloads end in bind, which walks the required IDs in order and throws
 * naming the first missing one. The one-argument overload inflates with no parent and does not
 * attach.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactPhone;

  public ContactDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvContact, @NonNull TextView tvContactPhone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContact = tvContact;
    this.tvContactPhone = tvContactPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot set to false lets the inflater read the parent's layout
    // params while still returning the inflated root rather than the parent. The root is then
    // added by hand.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.dialog_contact_phone, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // Attachment happens before bind, so a failed bind still leaves the view added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content container must be present for bind to succeed, yet no field holds it.
      id = R.id.content;
      RadiusLinearLayout content = ViewStorageHelper.findViewRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvContactPhone == null) {
        break missingId;
      }

      return new ContactDialogBinding((ConstraintLayout) rootView, ivClose, tvContact,
          tvContactPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
