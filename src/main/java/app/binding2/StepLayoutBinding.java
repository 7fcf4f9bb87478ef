/*
 * Binds the activity_digital_avatar_make layout: a LinearLayout root with three step containers,
 * their labels, a MyHorizontalScrollview and a nested toolbar binding. The inflate methods inflate
 * that layout and pass its root to bind, which checks each required ID in order and throws naming
 * the first one missing. The toolbar view is handed to GiveUpTrainBinding.bind instead of being
 * stored directly.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewStorageHelper;
import com.valnonix.ai.camera.ui.view.MyHorizontalScrollview;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

public final class StepLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout step1;

  public final ConstraintLayout step2;

  public final ConstraintLayout step3;

  public final MyHorizontalScrollview stepScrollView;

  /**
   * This is a nested binding built from the view with ID toolbar, not a view itself.
   */
  public final GiveUpTrainBinding toolbar;

  /** The labels of steps 1, 2 and 3. */
  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public StepLayoutBinding(LinearLayout rootView, ConstraintLayout step1, ConstraintLayout step2,
      ConstraintLayout step3, MyHorizontalScrollview stepScrollView, GiveUpTrainBinding toolbar,
      TextView textView, TextView textView2, TextView textView3) {
    this.rootView = rootView;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepScrollView = stepScrollView;
    this.toolbar = toolbar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout parameters
    // generated for a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater create layout params for
    // that parent. root stays the layout's own top view, which bind needs to cast to LinearLayout.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_digital_avatar_make, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added only after inflation
    // has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven IDs are required, but fl_container, iv_step_1 and iv_step_2 are not stored. The toolbar
   * is bound last, so its inner views are checked only after all the outer ones are found.
   */
  public static StepLayoutBinding bind(View rootView) {
    // After any break, id names the lookup that failed, and the code below the block reports it.
    int id;
    missingId: {
      id = R.id.cl_step_1;
      ConstraintLayout step1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.cl_step_2;
      ConstraintLayout step2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.cl_step_3;
      ConstraintLayout step3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewStorageHelper.findViewRecursive(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_step_1;
      ImageView ivStep1 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step_2;
      ImageView ivStep2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewStorageHelper.findViewRecursive(id, rootView);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.step_scroll_view;
      MyHorizontalScrollview stepScrollView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (stepScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }
      // This is reached only after the toolbar lookup succeeded, so GiveUpTrainBinding.bind always
      // receives a non-null view.
      GiveUpTrainBinding toolbar1 = GiveUpTrainBinding.bind(toolbar);

      // Constructor order differs from lookup order: stepScrollView and toolbar come before the
      // three labels.
      return new StepLayoutBinding((LinearLayout) rootView, step1, step2, step3, stepScrollView, toolbar1,
          textView, textView2, textView3);
    }
    // If, for example, cl_step_3 is absent, id still holds R.id.cl_step_3 and the message ends in
    // ":id/cl_step_3"; no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
