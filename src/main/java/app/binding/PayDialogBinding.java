/*
 * Binds the pay dialog's layout. bind(view) checks ten children in order and builds the binding
 * from the ConstraintLayout root and eight of them. The pay-group frame and the nested scroll view
 * are required but not stored. Two extra fields expose the count-down text and the toast container
 * under second names, so code using either naming reaches the same view objects. getRoot hands
 * back the root for use as the dialog's content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.util.ViewStorageHelper;

public final class PayDialogBinding implements ViewBinding {

    public final Banner banner;

    public final CircleIndicator circleIndicator;

    public final ConstraintLayout fl_toast_container;

    public final ImageView ivBacks;

    public final ImageView close;

    public final ConstraintLayout root;

    public final TextView tv_count_down;

    public final TextView reBuy;

    public final RecyclerView userRecyclerview;

    /** Same view as tv_count_down (the name the member page helpers use). */
    public final TextView tvCountDown;

    /** Same view as fl_toast_container (the network-error toast). */
    public final ConstraintLayout netErrorToast;

    /**
     * Takes nine arguments for eleven fields. textView fills both tv_count_down and tvCountDown,
     * and constraintLayout2 fills both fl_toast_container and netErrorToast, so each pair always
     * refers to one view. Changing one of these assignments without its twin would split a pair.
     */
    public PayDialogBinding(ConstraintLayout constraintLayout, Banner banner, CircleIndicator circleIndicator, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.banner = banner;
        this.circleIndicator = circleIndicator;
        this.fl_toast_container = constraintLayout2;
        // The two ImageViews are told apart only by position: the first becomes ivBacks (iv_backs)
        // and the second becomes close (iv_close), matching the call in bind.
        this.ivBacks = imageView;
        this.close = imageView2;
        this.tv_count_down = textView;
        this.reBuy = textView2;
        this.userRecyclerview = recyclerView;
        this.tvCountDown = textView;
        this.netErrorToast = constraintLayout2;
    }

    public static PayDialogBinding bind(View view) {
        // viewId tracks the id of the lookup in progress. For example, if the banner and indicator
        // are found but cl_pay_group is not, the exception names cl_pay_group.
        int viewId = R.id.banner;
        Banner banner = (Banner) ViewStorageHelper.findViewRecursive(R.id.banner, view);
        if (banner != null) {
            viewId = R.id.circle_indicator;
            CircleIndicator circleIndicator = (CircleIndicator) ViewStorageHelper.findViewRecursive(R.id.circle_indicator, view);
            if (circleIndicator != null) {
                viewId = R.id.cl_pay_group;
                FrameLayout payGroup = (FrameLayout) ViewStorageHelper.findViewRecursive(R.id.cl_pay_group, view);
                if (payGroup != null) {
                    viewId = R.id.fl_toast_container;
                    ConstraintLayout fllayout = (ConstraintLayout) ViewStorageHelper.findViewRecursive(R.id.fl_toast_container, view);
                    if (fllayout != null) {
                        viewId = R.id.iv_backs;
                        ImageView iv_backs = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_backs, view);
                        if (iv_backs != null) {
                            viewId = R.id.iv_close;
                            ImageView iv_close = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
                            if (iv_close != null) {
                                viewId = R.id.nsv_main;
                                // The scroll view is only tested for presence; it adds a
                                // required-view check without becoming a field.
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewStorageHelper.findViewRecursive(R.id.nsv_main, view);
                                if (nestedScrollView != null) {
                                    viewId = R.id.tv_count_down;
                                    TextView tvCountDown = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_count_down, view);
                                    if (tvCountDown != null) {
                                        viewId = R.id.tv_re_buy;
                                        TextView tvRebuy = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_re_buy, view);
                                        if (tvRebuy != null) {
                                            viewId = R.id.user_recyclerview;
                                            RecyclerView userRecyclerview = (RecyclerView) ViewStorageHelper.findViewRecursive(R.id.user_recyclerview, view);
                                            if (userRecyclerview != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // every child is found, so a root of another type
                                                // fails here with ClassCastException, not with the
                                                // missing-view message.
                                                return new PayDialogBinding((ConstraintLayout) view, banner, circleIndicator, fllayout, iv_backs, iv_close, tvCountDown, tvRebuy, userRecyclerview);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
