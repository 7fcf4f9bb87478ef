/*
 * Turns an inflated layout rooted at a ConstraintLayout into typed references: a banner with its
 * indicator, an inner container, two image views, a user icon and two text views. bind looks up
 * each id under the root in a fixed order and throws NullPointerException naming the first one it
 * cannot find. Only after all lookups succeed does it cast the root and call the constructor.
 * cl_switch is checked for presence only; every other view found is kept in a public final field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import app.util.ViewStorageHelper;

public final class DigitalAvatarBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. Any other root class throws
     * ClassCastException at that cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Banner found by the banner id. If the view under that id is not a Banner, the cast in bind
     * throws ClassCastException.
     */
    @NonNull
    public final Banner banner;

    /**
     * Indicator found by circle_indicator. Its declared type is RectangleIndicator, and bind casts
     * to that type.
     */
    @NonNull
    public final RectangleIndicator circleIndicator;

    /**
     * A ConstraintLayout found below the root by cl_digital_avatar, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout clDigitalAvatar;

    @NonNull
    public final AppCompatImageView ivCreativeCenter;

    /**
     * Found by iv_home_user_icon and cast to ShapeableImageView, not to AppCompatImageView like
     * the other two images.
     */
    @NonNull
    public final ShapeableImageView ivHomeUserIcon;

    @NonNull
    public final AppCompatImageView ivSwitch;

    @NonNull
    public final AppCompatTextView tvDigitalTitle;

    @NonNull
    public final AppCompatTextView tvSwitch;

    /**
     * Copies the references into final fields without validation. Use bind to get the presence
     * checks.
     */
    public DigitalAvatarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Banner banner,
            @NonNull RectangleIndicator circleIndicator,
            @NonNull ConstraintLayout clDigitalAvatar,
            @NonNull AppCompatImageView ivCreativeCenter,
            @NonNull ShapeableImageView ivHomeUserIcon,
            @NonNull AppCompatImageView ivSwitch,
            @NonNull AppCompatTextView tvDigitalTitle,
            @NonNull AppCompatTextView tvSwitch) {
        this.rootView = rootView;
        this.banner = banner;
        this.circleIndicator = circleIndicator;
        this.clDigitalAvatar = clDigitalAvatar;
        this.ivCreativeCenter = ivCreativeCenter;
        this.ivHomeUserIcon = ivHomeUserIcon;
        this.ivSwitch = ivSwitch;
        this.tvDigitalTitle = tvDigitalTitle;
        this.tvSwitch = tvSwitch;
    }

    /**
     * Resolves the ids in a fixed order. A null lookup throws NullPointerException with the id's
     * resource name from the root's Resources, so the first absent id is the only one reported.
     */
    @NonNull
    public static DigitalAvatarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.banner;
        Banner banner = (Banner) ViewStorageHelper.findViewRecursive(id, rootView);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.circle_indicator;
        RectangleIndicator circleIndicator = (RectangleIndicator) ViewStorageHelper.findViewRecursive(id, rootView);
        if (circleIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cl_digital_avatar;
        ConstraintLayout clDigitalAvatar = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
        if (clDigitalAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Only presence is checked here. The container is neither stored nor passed to the
        // constructor.
        id = R.id.cl_switch;
        if (((ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_creative_center;
        AppCompatImageView ivCreativeCenter = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivCreativeCenter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_home_user_icon;
        ShapeableImageView ivHomeUserIcon = (ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivHomeUserIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_switch;
        AppCompatImageView ivSwitch = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_digital_title;
        AppCompatTextView tvDigitalTitle = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvDigitalTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_switch;
        AppCompatTextView tvSwitch = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all the lookups above returned non-null views. The order of arguments
        // must match the constructor's parameter order.
        return new DigitalAvatarBinding((ConstraintLayout) rootView, banner, circleIndicator,
                clDigitalAvatar, ivCreativeCenter, ivHomeUserIcon, ivSwitch, tvDigitalTitle,
                tvSwitch);
    }

    /**
     * Returns the stored root, as the ViewBinding contract requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
