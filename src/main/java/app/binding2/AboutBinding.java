/*
 * Holds typed references to the views of one screen layout: bind takes a root that is already
 * inflated, looks up six required children by resource ID and returns a binding whose getRoot
 * hands back that same root. Lookups run in a fixed order and stop at the first one that returns
 * null, which becomes a NullPointerException naming that ID. The root itself must be a
 * ConstraintLayout, because it is cast to one when the binding is built.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.camera.ui.mine.view.MineFuncItemView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class AboutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MineFuncItemView privacy;

  public final MineFuncItemView userAgreement;

  public final ShapeableImageView appIcon;

  public final HeadBar toolbar;

  public final AppCompatTextView caseNumber;

  public final TextView version;

  public AboutBinding(ConstraintLayout rootView, MineFuncItemView privacy,
      MineFuncItemView userAgreement, ShapeableImageView appIcon, HeadBar toolbar,
      AppCompatTextView caseNumber, TextView version) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.userAgreement = userAgreement;
    this.appIcon = appIcon;
    this.toolbar = toolbar;
    this.caseNumber = caseNumber;
    this.version = version;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Callers pass the root of the inflated layout, and a binding is returned only when every lookup
   * succeeds, so none of the six child fields of a binding made here is null.
   */
  public static AboutBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each failed lookup stores its ID and breaks out of this labeled block. The success path
    // returns from inside the block, so falling past it means one of the breaks set id.
    missingId: {
      int privacyId = R.id.container_privacy;
      MineFuncItemView privacy = (MineFuncItemView) ViewStorageHelper.lookForViews(privacyId, rootView);
      if (privacy == null) {
        id = privacyId;
        break missingId;
      }

      int userAgreementId = R.id.container_user_agreement;
      MineFuncItemView userAgreement = (MineFuncItemView) ViewStorageHelper.lookForViews(userAgreementId, rootView);
      if (userAgreement == null) {
        id = userAgreementId;
        break missingId;
      }

      int appIconId = R.id.iv_app;
      ShapeableImageView appIcon = (ShapeableImageView) ViewStorageHelper.lookForViews(appIconId, rootView);
      if (appIcon == null) {
        id = appIconId;
        break missingId;
      }

      int toolbarId = R.id.toolbar;
      HeadBar toolbar = (HeadBar) ViewStorageHelper.lookForViews(toolbarId, rootView);
      if (toolbar == null) {
        id = toolbarId;
        break missingId;
      }

      int caseNumberId = R.id.tv_case_number;
      AppCompatTextView caseNumber = (AppCompatTextView) ViewStorageHelper.lookForViews(caseNumberId, rootView);
      if (caseNumber == null) {
        id = caseNumberId;
        break missingId;
      }

      int versionId = R.id.tv_version;
      TextView version = (TextView) ViewStorageHelper.lookForViews(versionId, rootView);
      if (version == null) {
        id = versionId;
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new AboutBinding((ConstraintLayout) rootView, privacy, userAgreement, appIcon, toolbar, caseNumber, version);
    }
    // The check order decides the report: if both iv_app and tv_version are absent, the chain
    // stops at iv_app and only that name appears in the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
