/*
 * Gives typed access to a log-off page whose root is a LinearLayout: a HeadBar, cancel and log-off
 * text views, and a description text. bind checks toolbar, tv_cancel, tv_logoff and tv_logoff_desc
 * in that order. It throws naming the first id it cannot find, or returns all four views with the
 * cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class LogoffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeadBar toolbar;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView logoffView;

  @NonNull
  public final TextView logoffDescView;

  /**
   * Stores its arguments without checking them; the non-null contract rests on the caller,
   * normally bind.
   */
  public LogoffBinding(@NonNull LinearLayout rootView, @NonNull HeadBar toolbar,
      @NonNull TextView cancelView, @NonNull TextView logoffView,
      @NonNull TextView logoffDescView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.cancelView = cancelView;
    this.logoffView = logoffView;
    this.logoffDescView = logoffDescView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // toolbar is checked first, so a layout containing none of these views reports the toolbar
      // id.
      HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Cast to TextView, so any TextView subclass declared for tv_cancel is accepted.
      TextView cancelView = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_logoff;
      TextView logoffView = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (logoffView == null) {
        break missingId;
      }

      id = R.id.tv_logoff_desc;
      TextView logoffDescView = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
      if (logoffDescView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LogoffBinding((LinearLayout) rootView, toolbar, cancelView, logoffView,
          logoffDescView);
    }
    // Example: if tv_logoff_desc is the only view missing, id holds R.id.tv_logoff_desc, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
