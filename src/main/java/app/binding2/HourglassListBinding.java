/*
 * Inflates the fragment_home layout and gathers its hourglass group, images, recycler view, state
 * view, nested close-button binding and count text into one object. Inflation feeds bind, which
 * checks eight IDs in order. The task_tips child is handed on to CloseButtonBinding.bind, so this
 * binding also depends on that child's own layout. Any missing view stops the bind with a
 * NullPointerException that names it, and no partial binding is returned.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class HourglassListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupHourglass;

  @NonNull
  public final AppCompatImageView ivAppName;

  @NonNull
  public final ImageView ivHourglass;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * A nested binding for the task_tips child rather than a plain view; its root and close image
   * are reached through taskTips.getRoot() and taskTips.ivClose.
   */
  @NonNull
  public final CloseButtonBinding taskTips;

  @NonNull
  public final TextView tvMakingCount;

  public HourglassListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupHourglass,
      @NonNull AppCompatImageView ivAppName, @NonNull ImageView ivHourglass,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StateView stateView,
      @NonNull CloseButtonBinding taskTips, @NonNull TextView tvMakingCount) {
    this.rootView = rootView;
    this.groupHourglass = groupHourglass;
    this.ivAppName = ivAppName;
    this.ivHourglass = ivHourglass;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.taskTips = taskTips;
    this.tvMakingCount = tvMakingCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourglassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourglassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the layout params taken from the parent
    // while returning the inflated root itself.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.fragment_home, parent, false);
    // A true flag with a null parent fails on addView; the one-argument overload avoids this by
    // passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourglassListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_hourglass;
      Group groupHourglass = ViewStorageHelper.findViewRecursive(id, rootView);
      if (groupHourglass == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      AppCompatImageView ivAppName = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_hourglass;
      ImageView ivHourglass = ViewStorageHelper.findViewRecursive(id, rootView);
      if (ivHourglass == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewStorageHelper.findViewRecursive(id, rootView);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.task_tips;
      // Kept as a plain View because its type is checked only by the nested bind below.
      View taskTips = ViewStorageHelper.findViewRecursive(id, rootView);
      if (taskTips == null) {
        break missingId;
      }
      // If iv_close is missing inside task_tips, CloseButtonBinding.bind throws with that ID's
      // name, not task_tips. Because this runs before the toolbar and tv_making_count checks, such
      // an error hides any later missing ID here.
      CloseButtonBinding binding_taskTips = CloseButtonBinding.bind(taskTips);

      id = R.id.toolbar;
      // toolbar must exist for the bind to succeed, though the binding stores no field for it.
      ConstraintLayout toolbar = ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_making_count;
      TextView tvMakingCount = ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvMakingCount == null) {
        break missingId;
      }

      return new HourglassListBinding((ConstraintLayout) rootView, groupHourglass, ivAppName,
          ivHourglass, recyclerView, stateView, binding_taskTips, tvMakingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
