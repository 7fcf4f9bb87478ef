/*
 * Binds the activity_main layout to a LinearLayout root with a bottom container and a ViewPager2.
 * inflate builds the view tree, optionally adds it to a parent, then hands it to bind, which can
 * also be called directly on a view inflated elsewhere. A missing child stops binding with a
 * NullPointerException naming the first absent id, checked as bottom_container then
 * home_viewpager.
 */
package app.binding2;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final ViewPager2 homeViewpager;

    public HomeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull ViewPager2 homeViewpager) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.homeViewpager = homeViewpager;
    }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated layout itself rather than the
    // parent. When a parent is given it still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(com.mkxzg.portrait.gallery.R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException. The view is added before bind runs, so a bind failure leaves it
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        // id of the child checked last, named in the error if it is missing
        int missingId = R.id.bottom_container;
        LinearLayout bottomContainer = (LinearLayout) ViewStorageHelper.findViewRecursive(R.id.bottom_container, view);
        if (bottomContainer != null) {
            missingId = R.id.home_viewpager;
            ViewPager2 homeViewpager = (ViewPager2) ViewStorageHelper.findViewRecursive(R.id.home_viewpager, view);
            if (homeViewpager != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new HomeBinding((LinearLayout) view, bottomContainer, homeViewpager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
