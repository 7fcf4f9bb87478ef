/*
 * Binds a login dialog's layout. bind(view) checks eight children in a fixed order: a close image,
 * a selection image, account and password inputs, cancel and confirm texts, the title and a rule
 * text. It builds the binding only once all of them are present. The root must be a
 * ConstraintLayout because it is cast. The title is checked but not stored, so the binding exposes
 * seven children plus the root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class LoginDialogBinding implements ViewBinding {

    public final EditText account;

    public final ImageView close;

    public final TextView confirm;

    public final TextView cancel;

    public final EditText pwd;

    public final ConstraintLayout root;

    public final ImageView user_select;

    public final TextView user_rule;

    /**
     * The argument order is close, user_select, account, cancel, confirm, pwd, user_rule, which is
     * not the field order. Swapping two arguments of the same type here would compile and bind the
     * wrong view.
     */
    public LoginDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, EditText editText, TextView textView, TextView textView2, EditText editText2, TextView textView3) {
        this.root = constraintLayout;
        this.close = imageView;
        this.user_select = imageView2;
        this.account = editText;
        this.cancel = textView;
        this.confirm = textView2;
        this.pwd = editText2;
        this.user_rule = textView3;
    }

    public static LoginDialogBinding bind(View view) {
        // Each step sets id before its lookup, and the first null ends the chain and falls through
        // to the throw with that id. For example, if tv_pwd is missing, the message names tv_pwd
        // even though five earlier views were found.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
        if (ivClose != null) {
            id = R.id.iv_user_select;
            ImageView ivSelect = (ImageView) ViewStorageHelper.findViewRecursive(R.id.iv_user_select, view);
            if (ivSelect != null) {
                id = R.id.tv_account;
                // tv_account is cast to EditText. A different widget type under that id fails with
                // ClassCastException rather than the missing-view error.
                EditText etAccount = (EditText) ViewStorageHelper.findViewRecursive(R.id.tv_account, view);
                if (etAccount != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_cancel, view);
                    if (tvCancel != null) {
                        id = R.id.tv_confirm;
                        TextView tvConfirm = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_confirm, view);
                        if (tvConfirm != null) {
                            id = R.id.tv_pwd;
                            EditText etPwd = (EditText) ViewStorageHelper.findViewRecursive(R.id.tv_pwd, view);
                            if (etPwd != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                                if (tvTitle != null) {
                                    id = R.id.tv_user_ruler;
                                    TextView tvUserRuler = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_user_ruler, view);
                                    if (tvUserRuler != null) {
                                        return new LoginDialogBinding((ConstraintLayout) view, ivClose, ivSelect, etAccount, tvCancel, tvConfirm, etPwd, tvUserRuler);
                                    }
                                }
                            }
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
