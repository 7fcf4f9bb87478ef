/*
 * Binds a member dialog whose root is a RadiusConstraintLayout. bind(view) requires a pay-group
 * frame, an included func-top container, a close image, a contact text and a rebuy text. It keeps
 * only the last three plus the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusConstraintLayout;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class MemberDialogBinding implements ViewBinding {

    public final ImageView close;

    public final TextView contact;

    public final RadiusConstraintLayout root;

    public final TextView reBuy;

    public MemberDialogBinding(RadiusConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.close = imageView;
        this.contact = textView;
        this.reBuy = textView2;
    }

    public static MemberDialogBinding bind(View view) {
        // The order of the checks decides which id is reported when several views are missing:
        // only the first one is named.
        int id = R.id.cl_pay_group;
        FrameLayout payGroup = (FrameLayout) ViewStorageHelper.findViewRecursive(R.id.cl_pay_group, view);
        if (payGroup != null) {
            id = R.id.container_member_func;
            // container_member_func is fetched as a plain View because it is passed whole to
            // FuncTopBinding.bind on the next line.
            View funcView = ViewStorageHelper.findViewRecursive(R.id.container_member_func, view);
            if (funcView != null) {
                // Checks the included layout's required views; the binding itself is not kept.
                FuncTopBinding.bind(funcView);
                id = R.id.iv_close;
                ImageView close = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
                if (close != null) {
                    id = R.id.tv_contact;
                    TextView contact = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_contact, view);
                    if (contact != null) {
                        id = R.id.tv_re_buy;
                        TextView reBuy = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_re_buy, view);
                        if (reBuy != null) {
                            return new MemberDialogBinding((RadiusConstraintLayout) view, close, contact, reBuy);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the int id into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
