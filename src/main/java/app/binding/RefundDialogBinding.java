/*
 * Binds a refund dialog. bind(view) requires a rounded content container, a close image and a
 * refund text under a ConstraintLayout root, and keeps the last two. Otherwise it throws, naming
 * the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class RefundDialogBinding implements ViewBinding {

    public final ImageView close;

    public final ConstraintLayout root;

    public final TextView reFund;

    public RefundDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.close = imageView;
        this.reFund = textView;
    }

    public static RefundDialogBinding bind(View view) {
        // The content container must exist but is not stored, so the binding gives no field for
        // it.
        int id = R.id.content;
        RadiusLinearLayout content = (RadiusLinearLayout) ViewStorageHelper.findViewRecursive(R.id.content, view);
        if (content != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
            if (ivClose != null) {
                id = R.id.tv_re_fund;
                TextView tvRefund = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_re_fund, view);
                if (tvRefund != null) {
                    return new RefundDialogBinding((ConstraintLayout) view, ivClose, tvRefund);
                }
            }
        }
        // At this point id still holds the id of the failed lookup, for example tv_re_fund when
        // only that text is missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
