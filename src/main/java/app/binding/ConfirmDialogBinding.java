/*
 * Binds a confirm dialog's layout to typed fields. bind(view) looks up each required child by id
 * under the given root. Only when every lookup succeeds does it build the binding from the root,
 * the close image and the confirm text. The title view is required but not kept. getRoot returns
 * the root that was passed in, so callers use that as the dialog's content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class ConfirmDialogBinding implements ViewBinding {

    public final ImageView close;

    public final TextView confirm;

    public final ConstraintLayout root;

    public ConfirmDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.close = imageView;
        this.confirm = textView;
    }

    public static ConfirmDialogBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first child
        // that came back null.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
        if (ivClose != null) {
            id = R.id.tv_confirm;
            TextView tvConfirm = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_confirm, view);
            if (tvConfirm != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new ConfirmDialogBinding((ConstraintLayout) view, ivClose, tvConfirm);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
