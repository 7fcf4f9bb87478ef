/*
 * Binds a result page layout rooted at a ConstraintLayout and exposes its make-again container,
 * icon, recycler view, header bar and six text views. bind checks fourteen children in a fixed
 * order and stops at the first one the lookup cannot find. It then throws a NullPointerException
 * that carries that child's resource name. Four of those children, the cl_guide layout, a vertical
 * guideline and two step texts, must be present for binding but are not kept.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewStorageHelper;
import androidx.viewbinding.ViewBinding;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class ResultPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The ConstraintLayout found under cl_make_again; it is distinct from rootView even though both
   * share a type.
   */
  public final ConstraintLayout makeAgainLayout;

  public final ShapeableImageView iconView;

  /**
   * Looked up under the ID recycler_View, whose capital V is part of the resource name, and typed
   * as a plain RecyclerView.
   */
  public final RecyclerView recyclerView;

  public final HeadBar toolbar;

  public final AppCompatTextView authorText;

  public final AppCompatTextView countDownText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView publishText;

  public final AppCompatTextView submitAgainText;

  public final AppCompatTextView waitingTipsText;

  /**
   * The ten child views follow the root in the same order as the fields and are stored as given,
   * without null checks.
   */
  public ResultPageBinding(ConstraintLayout rootView,
      ConstraintLayout makeAgainLayout, ShapeableImageView iconView,
      RecyclerView recyclerView, HeadBar toolbar,
      AppCompatTextView authorText, AppCompatTextView countDownText,
      AppCompatTextView nameText, AppCompatTextView publishText,
      AppCompatTextView submitAgainText, AppCompatTextView waitingTipsText) {
    this.rootView = rootView;
    this.makeAgainLayout = makeAgainLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.authorText = authorText;
    this.countDownText = countDownText;
    this.nameText = nameText;
    this.publishText = publishText;
    this.submitAgainText = submitAgainText;
    this.waitingTipsText = waitingTipsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ResultPageBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking it reports cl_guide even when later children are also
      // missing.
      id = R.id.cl_guide;
      RadiusConstraintLayout clGuide = ViewStorageHelper.findViewRecursive(R.id.cl_guide, rootView);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.cl_make_again;
      ConstraintLayout clMakeAgain = ViewStorageHelper.findViewRecursive(R.id.cl_make_again, rootView);
      if (clMakeAgain == null) {
        break missingId;
      }

      id = R.id.gl_v;
      Guideline glV = ViewStorageHelper.findViewRecursive(R.id.gl_v, rootView);
      if (glV == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewStorageHelper.findViewRecursive(R.id.iv_icon, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_View;
      RecyclerView recyclerView = ViewStorageHelper.findViewRecursive(R.id.recycler_View, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = ViewStorageHelper.findViewRecursive(R.id.tv_author, rootView);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewStorageHelper.findViewRecursive(R.id.tv_count_down, rootView);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewStorageHelper.findViewRecursive(R.id.tv_name, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      AppCompatTextView tvPublish = ViewStorageHelper.findViewRecursive(R.id.tv_publish, rootView);
      if (tvPublish == null) {
        break missingId;
      }

      // Both step texts are required here, yet the constructor call below skips them and goes
      // straight from tvPublish to tvSubmitAgain.
      id = R.id.tv_step_1;
      AppCompatTextView tvStep1 = ViewStorageHelper.findViewRecursive(R.id.tv_step_1, rootView);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      AppCompatTextView tvStep2 = ViewStorageHelper.findViewRecursive(R.id.tv_step_2, rootView);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_submit_again;
      AppCompatTextView tvSubmitAgain = ViewStorageHelper.findViewRecursive(R.id.tv_submit_again, rootView);
      if (tvSubmitAgain == null) {
        break missingId;
      }

      id = R.id.tv_waiting_tips;
      AppCompatTextView tvWaitingTips = ViewStorageHelper.findViewRecursive(R.id.tv_waiting_tips, rootView);
      if (tvWaitingTips == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast then requires the root
      // itself to be a ConstraintLayout.
      return new ResultPageBinding((ConstraintLayout) rootView, clMakeAgain, ivIcon, recyclerView,
          toolbar, tvAuthor, tvCountDown, tvName, tvPublish, tvSubmitAgain, tvWaitingTips);
    }
    // id holds whichever ID was assigned last before the failing lookup, e.g. R.id.tv_count_down
    // if tv_author was found and tv_count_down was not.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
