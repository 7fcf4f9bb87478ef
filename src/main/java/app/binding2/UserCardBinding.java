/*
 * Binds an inflated card rooted in a LinearLayoutCompat to its icon, its diamond row, its author,
 * name and diamond-count text, and two rounded text views. bind resolves all seven children by ID
 * in the order their fields are declared. It builds the binding only when none is missing;
 * otherwise it throws with the name of the first child not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final RadiusLinearLayout llDiamond;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvDiamondNumber;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final RadiusTextView tvUnlock;

  @NonNull
  public final RadiusTextView tvUseNum;

  /**
   * Each parameter maps straight onto the field of the same name with no check, so a null passed
   * in directly would end up in a field marked non-null.
   */
  public UserCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull RadiusLinearLayout llDiamond,
      @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvDiamondNumber,
      @NonNull AppCompatTextView tvName, @NonNull RadiusTextView tvUnlock,
      @NonNull RadiusTextView tvUseNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llDiamond = llDiamond;
    this.tvAuthor = tvAuthor;
    this.tvDiamondNumber = tvDiamondNumber;
    this.tvName = tvName;
    this.tvUnlock = tvUnlock;
    this.tvUseNum = tvUseNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still identifies the child
    // that failed; for example, if tv_name is absent, the four earlier lookups succeed and the
    // message ends with id/tv_name.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      RadiusLinearLayout llDiamond = ViewStorageHelper.findViewRecursive(id, rootView);
      if (llDiamond == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_diamond_number;
      AppCompatTextView tvDiamondNumber = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvDiamondNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      RadiusTextView tvUnlock = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUnlock == null) {
        break missingId;
      }

      // This is the last required child; once it is found, control goes straight to the
      // constructor.
      id = R.id.tv_use_num;
      RadiusTextView tvUseNum = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvUseNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the card's root is not a LinearLayoutCompat.
      return new UserCardBinding((LinearLayoutCompat) rootView, ivIcon, llDiamond, tvAuthor, tvDiamondNumber, tvName, tvUnlock, tvUseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
