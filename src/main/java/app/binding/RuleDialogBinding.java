/*
 * Binds a rule dialog. bind(view) requires a background view, a close image, a rebuy text, the
 * rule text and a title under a ConstraintLayout root. It then keeps the close, rebuy and rule
 * views together with the root. The fields use the layout's underscore ids as their names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class RuleDialogBinding implements ViewBinding {

    public final ImageView iv_close;

    public final ConstraintLayout root;

    public final TextView tv_re_buy;

    public final TextView tv_rule;

    /**
     * textView becomes tv_re_buy and textView2 becomes tv_rule. Both are TextViews, so passing
     * them in the other order would compile and swap the two fields.
     */
    public RuleDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.iv_close = imageView;
        this.tv_re_buy = textView;
        this.tv_rule = textView2;
    }

    public static RuleDialogBinding bind(View view) {
        int id = R.id.bg;
        // bg is fetched as a plain View, so any widget type under that id passes; only its
        // presence matters.
        View bg = ViewStorageHelper.findViewRecursive(R.id.bg, view);
        if (bg != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
            if (ivClose != null) {
                id = R.id.tv_re_buy;
                TextView reBuy = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_re_buy, view);
                if (reBuy != null) {
                    id = R.id.tv_rule;
                    TextView rule = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_rule, view);
                    if (rule != null) {
                        id = R.id.tv_title;
                        TextView title = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                        if (title != null) {
                            return new RuleDialogBinding((ConstraintLayout) view, ivClose, reBuy, rule);
                        }
                    }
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
