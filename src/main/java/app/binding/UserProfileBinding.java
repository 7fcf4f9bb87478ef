/*
 * Binds a user profile screen. bind(view) checks nine children: the avatar frame and image, a
 * crown image, a user-info row, tabs, a head bar, a member-status text, the user-id text and a
 * ViewPager2. It returns a binding holding six of them along with the ConstraintLayout root. The
 * avatar frame, the info row and the status text must exist but are not kept, so code that needs
 * them has to look them up from root itself. Any missing child stops binding with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class UserProfileBinding implements ViewBinding {

    public final ShapeableImageView ivAvatar;

    /**
     * Typed as AppCompatImageView, so the crown view must be inflated as that class or a subclass
     * for the cast in bind to succeed.
     */
    public final AppCompatImageView ivCrown;

    public final ConstraintLayout root;

    public final TabLayout tabLayout;

    public final HeadBar toolbar;

    public final TextView tvUserId;

    public final ViewPager2 viewPager;

    public UserProfileBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, AppCompatImageView appCompatImageView, TabLayout tabLayout, HeadBar headBar, TextView textView, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.ivAvatar = shapeableImageView;
        this.ivCrown = appCompatImageView;
        this.tabLayout = tabLayout;
        this.toolbar = headBar;
        this.tvUserId = textView;
        this.viewPager = viewPager2;
    }

    public static UserProfileBinding bind(View view) {
        // The lookups stop at the first null. For example, a layout without ll_user_info fails
        // naming ll_user_info, and tab_layout onward are never searched.
        int id = R.id.cl_avatar;
        RadiusConstraintLayout clAvatar = (RadiusConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.cl_avatar, view);
        if (clAvatar != null) {
            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = (ShapeableImageView) ViewStorageHelper.findViewRecursive(R.id.iv_avatar, view);
            if (ivAvatar != null) {
                id = R.id.iv_crown;
                AppCompatImageView ivCrown = (AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_crown, view);
                if (ivCrown != null) {
                    id = R.id.ll_user_info;
                    LinearLayout llUserInfo = (LinearLayout) ViewStorageHelper.findViewRecursive(R.id.ll_user_info, view);
                    if (llUserInfo != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) ViewStorageHelper.findViewRecursive(R.id.tab_layout, view);
                        if (tabLayout != null) {
                            id = R.id.toolbar;
                            HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(R.id.toolbar, view);
                            if (toolbar != null) {
                                id = R.id.tv_member_status;
                                // The member-status text is checked but dropped; it is not a
                                // constructor argument.
                                TextView tvStatus = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_member_status, view);
                                if (tvStatus != null) {
                                    id = R.id.tv_user_id;
                                    TextView tvUserId = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_id, view);
                                    if (tvUserId != null) {
                                        id = R.id.view_pager;
                                        ViewPager2 viewPager = (ViewPager2) ViewStorageHelper.findViewRecursive(R.id.view_pager, view);
                                        if (viewPager != null) {
                                            // Arguments follow the constructor's order: root,
                                            // avatar, crown, tabs, head bar, user-id text, pager.
                                            return new UserProfileBinding((ConstraintLayout) view, ivAvatar, ivCrown, tabLayout, toolbar, tvUserId, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message gives the resource's full name from getResourceName, for example
        // package:id/view_pager when the pager is the first missing child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
