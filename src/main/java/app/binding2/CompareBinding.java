/*
 * Binds a comparison screen with a ConstraintLayout root. bind resolves five IDs in order:
 * sub-description container, CompareView, HeadBar toolbar, description text and select-picture
 * button. Any lookup that yields null ends the labeled block early, and the method throws
 * NullPointerException carrying that ID's resource name. The constructor only stores the
 * references it is given.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.CompareView;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class CompareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubDesc;

  @NonNull
  public final CompareView compareView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final RadiusTextView selectPicButton;

  @NonNull
  public final HeadBar toolbar;

  /**
   * Parameters follow the lookup order in bind, with toolbar before descText. Callers constructing
   * this directly must pass them in that order, since several share a type.
   */
  public CompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubDesc, @NonNull CompareView compareView,
      @NonNull HeadBar toolbar, @NonNull AppCompatTextView descText,
      @NonNull RadiusTextView selectPicButton) {
    this.rootView = rootView;
    this.clSubDesc = clSubDesc;
    this.compareView = compareView;
    this.toolbar = toolbar;
    this.descText = descText;
    this.selectPicButton = selectPicButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID that failed.
    missingId: {
      id = R.id.cl_sub_desc;
      ConstraintLayout clSubDesc = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (clSubDesc == null) {
        break missingId;
      }

      id = R.id.cv_compare;
      CompareView compareView = (CompareView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (compareView == null) {
        break missingId;
      }

      // The view with ID toolbar is cast to HeadBar; a different view type here throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_select_pic;
      RadiusTextView selectPicButton = (RadiusTextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (selectPicButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new CompareBinding((ConstraintLayout) rootView, clSubDesc, compareView, toolbar,
          descText, selectPicButton);
    }
    // Example: with cl_sub_desc and cv_compare present but toolbar absent, the message ends with
    // the resource name for toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
