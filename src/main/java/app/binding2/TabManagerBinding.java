/*
 * Binds a screen rooted in a LinearLayout to two tab text views and a ViewPager2. bind checks five
 * IDs in order; ll_tab_manager and toolbar must exist with the cast types but are not stored. The
 * first ID whose lookup returns null is named in a thrown NullPointerException.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.mkxzg.portrait.gallery.R;

public final class TabManagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView tabAudit;

  public final AppCompatTextView tabOpen;

  public final ViewPager2 viewPager;

  public TabManagerBinding(LinearLayout rootView, AppCompatTextView tabAudit,
      AppCompatTextView tabOpen, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabAudit = tabAudit;
    this.tabOpen = tabOpen;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TabManagerBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      // The LinearLayoutCompat cast only matters when the lookup returns a view; null passes the
      // cast and is then reported as missing.
      if ((LinearLayoutCompat) ViewStorageHelper.lookForViews(R.id.ll_tab_manager, rootView) == null) {
        id = R.id.ll_tab_manager;
        break missingId;
      }

      if ((HeadBar) ViewStorageHelper.lookForViews(R.id.toolbar, rootView) == null) {
        id = R.id.toolbar;
        break missingId;
      }

      int tabAuditId = R.id.tv_tab_audit;
      AppCompatTextView tabAudit = (AppCompatTextView) ViewStorageHelper.lookForViews(tabAuditId, rootView);
      if (tabAudit == null) {
        id = tabAuditId;
        break missingId;
      }

      int tabOpenId = R.id.tv_tab_open;
      AppCompatTextView tabOpen = (AppCompatTextView) ViewStorageHelper.lookForViews(tabOpenId, rootView);
      if (tabOpen == null) {
        id = tabOpenId;
        break missingId;
      }

      // view_pager is the last required ID, so it is looked up only after both tabs were found.
      int viewPagerId = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewStorageHelper.lookForViews(viewPagerId, rootView);
      if (viewPager == null) {
        id = viewPagerId;
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException after
      // all lookups succeeded.
      return new TabManagerBinding((LinearLayout) rootView, tabAudit, tabOpen, viewPager);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // Example: with tv_tab_open alone missing, the first three checks pass and the message names
    // tv_tab_open.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
