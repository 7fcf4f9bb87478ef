/*
 * Wraps the dialog_refund_confirm layout. inflate builds the view tree and passes it to bind,
 * which looks up the cancel image and the confirm text by id and keeps them in final fields
 * together with the root. Both views are required, so a layout that lacks either one fails when it
 * is bound, not when the view is first used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

/** View binding of R.layout.dialog_refund_confirm: looks its views up by id. */
public final class DialogRefundConfirmBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final TextView tvConfirm;

    private DialogRefundConfirmBinding(@NonNull View rootView, @NonNull ImageView ivCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view itself afterwards, so a
        // parent only supplies layout params. When attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.dialog_refund_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRefundConfirmBinding bind(@NonNull View rootView) {
        ImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
        if (ivCancel == null) {
            // The message carries the resource name of the missing id, for example one naming
            // iv_cancel, so the faulty layout can be found.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_cancel));
        }
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        if (tvConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_confirm));
        }
        return new DialogRefundConfirmBinding(rootView, ivCancel, tvConfirm);
    }
}
