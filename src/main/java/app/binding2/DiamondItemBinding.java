/*
 * Binds a LinearLayoutCompat root and seven required children: a ShapeableImageView, a
 * RadiusLinearLayout, three AppCompatTextViews and two RadiusTextViews. bind looks them up in the
 * order iv_icon, ll_diamond, tv_author, tv_diamond_number, tv_name, tv_unlock, tv_use_num. It
 * throws naming the first missing one; otherwise it passes all seven to the constructor, so every
 * field of a returned instance is non-null.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ViewStorageHelper;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class DiamondItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ShapeableImageView ivIcon;

  public final RadiusLinearLayout llDiamond;

  public final AppCompatTextView author;

  public final AppCompatTextView diamondNumber;

  public final AppCompatTextView name;

  public final RadiusTextView tvUnlock;

  public final RadiusTextView useNum;

  /**
   * Parameter names do not match the fields: icon goes to ivIcon, diamondLayout to llDiamond and
   * unlock to tvUnlock. The argument order in bind must stay aligned with this list, since several
   * parameters share a type.
   */
  public DiamondItemBinding(LinearLayoutCompat rootView, ShapeableImageView icon,
      RadiusLinearLayout diamondLayout, AppCompatTextView author, AppCompatTextView diamondNumber,
      AppCompatTextView name, RadiusTextView unlock, RadiusTextView useNum) {
    this.rootView = rootView;
    this.ivIcon = icon;
    this.llDiamond = diamondLayout;
    this.author = author;
    this.diamondNumber = diamondNumber;
    this.name = name;
    this.tvUnlock = unlock;
    this.useNum = useNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DiamondItemBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView icon = ViewStorageHelper.findViewRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_diamond;
      RadiusLinearLayout diamondLayout = ViewStorageHelper.findViewRecursive(id, rootView);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView author = ViewStorageHelper.findViewRecursive(id, rootView);
      if (author == null) {
        break missingId;
      }

      id = R.id.tv_diamond_number;
      AppCompatTextView diamondNumber = ViewStorageHelper.findViewRecursive(id, rootView);
      if (diamondNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewStorageHelper.findViewRecursive(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      RadiusTextView unlock = ViewStorageHelper.findViewRecursive(id, rootView);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.tv_use_num;
      RadiusTextView useNum = ViewStorageHelper.findViewRecursive(id, rootView);
      if (useNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayoutCompat, even if
      // every child was found.
      return new DiamondItemBinding((LinearLayoutCompat) rootView, icon, diamondLayout, author,
          diamondNumber, name, unlock, useNum);
    }
    // For example, a root lacking tv_name yields a message ending in ":id/tv_name", and tv_unlock
    // and tv_use_num are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
