/*
 * Binds a notification-style item layout. bind looks up six ids under a ConstraintLayout root and
 * passes all six results, with the root, to the constructor. Unlike the larger bindings, every
 * looked-up view is stored and none is checked only for presence. A null lookup ends binding with
 * a NullPointerException naming that id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.valnonix.ai.widget.radiusview.RadiusView;
import com.mkxzg.portrait.gallery.R;

public final class NotifyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Held as plain View, and bind does no cast on its lookup, so any view class under v_line is
     * accepted.
     */
    @NonNull
    public final View vLine;

    /**
     * Must be a RadiusView or subclass under v_notify, which bind's cast enforces.
     */
    @NonNull
    public final RadiusView vNotify;

    public NotifyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView tvTitle,
            @NonNull View vLine,
            @NonNull RadiusView vNotify) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vNotify = vNotify;
    }

    @NonNull
    public static NotifyItemBinding bind(@NonNull View view) {
        // id of the child checked last, named in the error if it is missing
        int missingId = R.id.iv_icon;
        // Lookups run iv_icon, tv_desc, tv_time, tv_title, v_line, v_notify; when one returns
        // null, the rest are skipped.
        AppCompatImageView ivIcon = (AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_icon, view);
        if (ivIcon != null) {
            missingId = R.id.tv_desc;
            AppCompatTextView tvDesc = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_desc, view);
            if (tvDesc != null) {
                missingId = R.id.tv_time;
                AppCompatTextView tvTime = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_time, view);
                if (tvTime != null) {
                    missingId = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                    if (tvTitle != null) {
                        missingId = R.id.v_line;
                        View vLine = ViewStorageHelper.findViewRecursive(R.id.v_line, view);
                        if (vLine != null) {
                            missingId = R.id.v_notify;
                            RadiusView vNotify = (RadiusView) ViewStorageHelper.findViewRecursive(R.id.v_notify, view);
                            if (vNotify != null) {
                                // The root is cast to ConstraintLayout only here, after all six
                                // children were found. A root of another class therefore fails
                                // with ClassCastException rather than the missing-view error.
                                return new NotifyItemBinding((ConstraintLayout) view, ivIcon, tvDesc, tvTime, tvTitle, vLine, vNotify);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only v_notify is absent, five lookups succeed, missingId is v_notify
        // when its lookup returns null, and the message names v_notify.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
