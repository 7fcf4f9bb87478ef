/*
 * Binds the two record texts under a LinearLayout root. Lookups go content first, then date, and
 * the first one missing throws a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

/**
 * Binding of sub_item_vip_record (a merge layout inflated into SubscribeRecordItemView, which is
 * the LinearLayout root): a date and a content text.
 */
public final class SubItemVipRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  public SubItemVipRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubItemVipRecordBinding bind(@NonNull View rootView) {
    int id;
    // Break target for failed lookups: id keeps the last id searched, so a missing tv_content is
    // the one reported even when tv_date is absent too.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      // The root must itself be the LinearLayout the merge layout was inflated into; another root
      // type fails this cast.
      return new SubItemVipRecordBinding((LinearLayout) rootView, tvContent, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
