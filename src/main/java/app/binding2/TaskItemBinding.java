/*
 * Binds a task list item rooted at a ConstraintLayout. bind requires eight views in a fixed order,
 * starting with card_view, and throws a NullPointerException naming the first one absent.
 * card_view must be present and be a CardView, but it is not stored. The other seven views go into
 * public final fields alongside the root, and getRoot returns the root view bind received.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class TaskItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout flSelect;

    public final AppCompatImageView ivDelete;

    public final ImageView ivIcon;

    public final RadiusTextView tvCheckProgress;

    public final TextView tvSetDefault;

    public final TextView tvTaskTip;

    public final AppCompatTextView tvTime;

    public static TaskItemBinding bind(View view) {
        int id;
        CardView cardView;
        FrameLayout frameLayout;
        AppCompatImageView appCompatImageView;
        ImageView imageView;
        RadiusTextView radiusTextView;
        TextView textView;
        TextView textView2;
        AppCompatTextView appCompatTextView;
        id = R.id.card_view;
        // Searched first, so a layout missing card_view fails on it before any other view is
        // searched. The CardView reference is then dropped.
        cardView = (CardView)ViewStorageHelper.findViewRecursive(R.id.card_view, view);
        if (cardView != null) {
            id = R.id.fl_select;
            frameLayout = (FrameLayout)ViewStorageHelper.findViewRecursive(R.id.fl_select, view);
            if (frameLayout != null) {
                id = R.id.iv_delete;
                appCompatImageView = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_delete, view);
                if (appCompatImageView != null) {
                    id = R.id.iv_icon;
                    // ivIcon is cast to a plain ImageView while ivDelete must be an
                    // AppCompatImageView. Each cast only requires the found view to be at least
                    // that type.
                    imageView = (ImageView)ViewStorageHelper.findViewRecursive(R.id.iv_icon, view);
                    if (imageView != null) {
                        id = R.id.tv_check_progress;
                        radiusTextView = (RadiusTextView)ViewStorageHelper.findViewRecursive(R.id.tv_check_progress, view);
                        if (radiusTextView != null) {
                            id = R.id.tv_set_default;
                            textView = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_set_default, view);
                            if (textView != null) {
                                id = R.id.tv_task_tip;
                                textView2 = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_task_tip, view);
                                if (textView2 != null) {
                                    id = R.id.tv_time;
                                    // Last in the chain. bind reaches the constructor only when
                                    // tv_time is also found.
                                    appCompatTextView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_time, view);
                                    if (appCompatTextView != null) {
                                        return new TaskItemBinding((ConstraintLayout)view, frameLayout, appCompatImageView, imageView, radiusTextView, textView, textView2, appCompatTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the id of the lookup that returned null, and getResourceName gives its full
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Parameter order follows the fields. tvSetDefault and tvTaskTip are both TextView, so swapped
     * arguments would compile and bind the wrong views.
     */
    public TaskItemBinding(ConstraintLayout rootLayout, FrameLayout flSelect, AppCompatImageView ivDelete, ImageView ivIcon, RadiusTextView tvCheckProgress, TextView tvSetDefault, TextView tvTaskTip, AppCompatTextView tvTime) {
        this.rootLayout = rootLayout;
        this.flSelect = flSelect;
        this.ivDelete = ivDelete;
        this.ivIcon = ivIcon;
        this.tvCheckProgress = tvCheckProgress;
        this.tvSetDefault = tvSetDefault;
        this.tvTaskTip = tvTaskTip;
        this.tvTime = tvTime;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
