/*
 * Binds the profile screen, whose root is a ConstraintLayout: bind checks fourteen IDs in a fixed
 * order, stores eight of them as typed fields and throws a NullPointerException naming the first
 * ID whose lookup returns null. Six IDs are required but discarded after the check: the two
 * indicators, ll_tab_community, ll_tab_template, ll_user_info and toolbar. The stored views go
 * into fields whose names partly differ from the constructor parameters, such as tabManager
 * becoming llTabManager and editButton becoming tvEdit.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewStorageHelper;
import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;

public final class MineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  /**
   * Holds the ll_tab_manager view; TabManagerBinding checks the same ID but does not keep it.
   */
  public final LinearLayoutCompat llTabManager;

  public final AppCompatTextView communityContent;

  public final RadiusTextView tvEdit;

  public final RadiusTextView starCounts;

  public final AppCompatTextView templateTab;

  public final TextView nickname;

  public final ViewPager2 viewPager;

  public MineBinding(ConstraintLayout rootView, ShapeableImageView avatar,
      LinearLayoutCompat tabManager, AppCompatTextView communityContent, RadiusTextView editButton,
      RadiusTextView starCounts, AppCompatTextView templateTab, TextView nickname,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.llTabManager = tabManager;
    this.communityContent = communityContent;
    this.tvEdit = editButton;
    this.starCounts = starCounts;
    this.templateTab = templateTab;
    this.nickname = nickname;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Order decides what is reported: with indicator_template and view_pager both absent, the chain
   * stops at the second check and never reaches view_pager.
   */
  public static MineBinding bind(View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    missingId: {
      // The two indicator checks carry no cast, so any view type satisfies them and only presence
      // is required.
      if (ViewStorageHelper.lookForViews(R.id.indicator_community, rootView) == null) {
        id = R.id.indicator_community;
        break missingId;
      }

      if (ViewStorageHelper.lookForViews(R.id.indicator_template, rootView) == null) {
        id = R.id.indicator_template;
        break missingId;
      }

      int avatarId = R.id.iv_avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewStorageHelper.lookForViews(avatarId, rootView);
      if (avatar == null) {
        id = avatarId;
        break missingId;
      }

      // The discarded checks below still cast, so ll_tab_community, ll_tab_template, ll_user_info
      // and toolbar must also be of the stated types, or binding throws ClassCastException.
      if ((ConstraintLayout) ViewStorageHelper.lookForViews(R.id.ll_tab_community, rootView) == null) {
        id = R.id.ll_tab_community;
        break missingId;
      }

      int tabManagerId = R.id.ll_tab_manager;
      LinearLayoutCompat tabManager = (LinearLayoutCompat) ViewStorageHelper.lookForViews(tabManagerId, rootView);
      if (tabManager == null) {
        id = tabManagerId;
        break missingId;
      }

      if ((ConstraintLayout) ViewStorageHelper.lookForViews(R.id.ll_tab_template, rootView) == null) {
        id = R.id.ll_tab_template;
        break missingId;
      }

      if ((LinearLayout) ViewStorageHelper.lookForViews(R.id.ll_user_info, rootView) == null) {
        id = R.id.ll_user_info;
        break missingId;
      }

      if ((HeadBar) ViewStorageHelper.lookForViews(R.id.toolbar, rootView) == null) {
        id = R.id.toolbar;
        break missingId;
      }

      int communityContentId = R.id.tv_community_content;
      AppCompatTextView communityContent = (AppCompatTextView) ViewStorageHelper.lookForViews(communityContentId, rootView);
      if (communityContent == null) {
        id = communityContentId;
        break missingId;
      }

      int editButtonId = R.id.tv_edit;
      RadiusTextView editButton = (RadiusTextView) ViewStorageHelper.lookForViews(editButtonId, rootView);
      if (editButton == null) {
        id = editButtonId;
        break missingId;
      }

      int starCountsId = R.id.tv_star_counts;
      RadiusTextView starCounts = (RadiusTextView) ViewStorageHelper.lookForViews(starCountsId, rootView);
      if (starCounts == null) {
        id = starCountsId;
        break missingId;
      }

      // tv_template is stored as templateTab, while ll_tab_template above is only checked.
      int templateTabId = R.id.tv_template;
      AppCompatTextView templateTab = (AppCompatTextView) ViewStorageHelper.lookForViews(templateTabId, rootView);
      if (templateTab == null) {
        id = templateTabId;
        break missingId;
      }

      int nicknameId = R.id.tv_user_nickname;
      TextView nickname = (TextView) ViewStorageHelper.lookForViews(nicknameId, rootView);
      if (nickname == null) {
        id = nicknameId;
        break missingId;
      }

      int viewPagerId = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewStorageHelper.lookForViews(viewPagerId, rootView);
      if (viewPager == null) {
        id = viewPagerId;
        break missingId;
      }

      // All fourteen lookups succeeded by this point; the root cast throws ClassCastException for
      // any other root type.
      return new MineBinding((ConstraintLayout) rootView, avatar, tabManager, communityContent, editButton, starCounts, templateTab, nickname, viewPager);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResources, for example
    // package:id/view_pager when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
