/*
 * Gives typed access to the TabLayout and ViewPager2 of a layout whose root is a LinearLayout.
 * bind looks up tab_layout, then view_pager, and throws naming the first id it cannot find. It
 * only finds the two views and does not connect the tabs to the pages.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores its arguments without checking them.
   */
  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout is checked before view_pager, so a layout missing both reports tab_layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewStorageHelper.findViewRecursive(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewStorageHelper.findViewRecursive(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with ClassCastException.
      return new TabPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example ending in ":id/view_pager" when only
    // the pager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
