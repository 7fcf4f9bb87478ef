/*
 * Binds a screen whose root is a LinearLayout and keeps only the contact_phone item. The toolbar
 * ID must also be present, but it is checked and then discarded. The first missing ID, with
 * contact_phone checked first, is named in a NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView;
import com.mkxzg.portrait.gallery.R;

public final class ContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MineFuncItemView contactPhone;

  public ContactBinding(LinearLayout rootView, MineFuncItemView contactPhone) {
    this.rootView = rootView;
    this.contactPhone = contactPhone;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ContactBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      int contactPhoneId = R.id.contact_phone;
      MineFuncItemView contactPhone = (MineFuncItemView) ViewStorageHelper.lookForViews(contactPhoneId, rootView);
      if (contactPhone == null) {
        id = contactPhoneId;
        break missingId;
      }

      // The cast to HeadBar runs on the lookup result, so a toolbar view of another type throws
      // ClassCastException here instead of being reported as missing.
      if ((HeadBar) ViewStorageHelper.lookForViews(R.id.toolbar, rootView) == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ContactBinding((LinearLayout) rootView, contactPhone);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
