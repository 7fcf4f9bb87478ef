/*
 * Binds a tips layout with a LinearLayout root and three text views, found by the ids
 * tv_bg_making, tv_cancel and tv_tips. bind looks up each view in that order and stops at the
 * first one that is missing. It then throws an exception with that id's resource name. Otherwise
 * it returns a binding whose getRoot gives back the root layout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;
import androidx.viewbinding.ViewBinding;

/** MakingTipsBinding 的 View binding. */
public final class MakingTipsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvBgMaking;

  public final TextView tvCancel;

  public final TextView tvTips;

  public MakingTipsBinding(LinearLayout rootView, TextView tvBgMaking,
      TextView tvCancel, TextView tvTips) {
    this.rootView = rootView;
    this.tvBgMaking = tvBgMaking;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * All three views are required. If tv_cancel is missing, tv_tips is never searched for, and the
   * message names tv_cancel.
   */
  public static MakingTipsBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.tv_bg_making;
      TextView tvBgMaking = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvBgMaking == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type throws a ClassCastException
      // here instead of the NullPointerException below.
      return new MakingTipsBinding((LinearLayout) rootView, tvBgMaking, tvCancel, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
