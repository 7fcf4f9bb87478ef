/*
 * Binds a progress screen rooted in a LinearLayout: a progress image, a ProgressBar, a HeadBar
 * toolbar, a give-up text, a notify text, a RadiusTextView progress label and two tip texts. bind
 * checks ten IDs in order and keeps eight of the found views in fields. The card container and
 * icon must also be present but are not kept. A missing ID ends the bind with a
 * NullPointerException carrying its resource name. The root itself is never looked up; it is cast
 * from the view passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class TaskProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivProgress;

  /**
   * Holds the view found under the sb_progress ID; because the local type is ProgressBar, any
   * ProgressBar subclass there satisfies it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final TextView tvGiveUpTrain;

  @NonNull
  public final AppCompatTextView tvNotify;

  @NonNull
  public final RadiusTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvSubTips;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Building an instance directly skips all ID checks; the parameters are stored as given.
   */
  public TaskProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivProgress, @NonNull ProgressBar progressBar,
      @NonNull HeadBar toolbar, @NonNull TextView tvGiveUpTrain,
      @NonNull AppCompatTextView tvNotify, @NonNull RadiusTextView tvProgress,
      @NonNull AppCompatTextView tvSubTips, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvGiveUpTrain = tvGiveUpTrain;
    this.tvNotify = tvNotify;
    this.tvProgress = tvProgress;
    this.tvSubTips = tvSubTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_container, a MaterialCardView, and iv_icon, a ShapeableImageView, are required here,
      // but no field or constructor parameter carries them.
      id = R.id.fl_container;
      MaterialCardView flContainer = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivProgress == null) {
        break missingId;
      }

      // This is checked before the toolbar, so when both are absent the message names sb_progress.
      id = R.id.sb_progress;
      ProgressBar progressBar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HeadBar toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_give_up_train;
      TextView tvGiveUpTrain = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvGiveUpTrain == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      AppCompatTextView tvNotify = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      RadiusTextView tvProgress = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_sub_tips;
      AppCompatTextView tvSubTips = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the LinearLayout cast can still fail
      // if the root is another class.
      return new TaskProgressBinding((LinearLayout) rootView, ivProgress, progressBar, toolbar,
          tvGiveUpTrain, tvNotify, tvProgress, tvSubTips, tvTips);
    }
    // The name lookup runs only on failure, so the success path never calls into the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
