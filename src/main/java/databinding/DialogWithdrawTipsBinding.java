/*
 * Wraps the dialog_withdraw_tips layout. inflate builds the views and passes the root to bind,
 * which finds the cash, account and confirm text views by id and stores them in final fields with
 * the root. All three views are required: the first one missing stops bind with an exception
 * naming its id, so callers never get a binding with a null view.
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

/** View binding of R.layout.dialog_withdraw_tips: looks its views up by id. */
public final class DialogWithdrawTipsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView withdrawCash;
    @NonNull
    public final TextView withdrawAccount;
    @NonNull
    public final TextView confirm;

    private DialogWithdrawTipsBinding(@NonNull View rootView, @NonNull TextView withdrawCash, @NonNull TextView withdrawAccount, @NonNull TextView confirm) {
        this.rootView = rootView;
        this.withdrawCash = withdrawCash;
        this.withdrawAccount = withdrawAccount;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWithdrawTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWithdrawTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand afterwards, so the parent only supplies
        // layout params. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_withdraw_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWithdrawTipsBinding bind(@NonNull View rootView) {
        // Views are looked up in field order, so when several are missing, the error names the
        // first one, withdraw_cash.
        TextView withdrawCash = rootView.findViewById(R.id.withdraw_cash);
        if (withdrawCash == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdraw_cash));
        }
        TextView withdrawAccount = rootView.findViewById(R.id.withdraw_account);
        if (withdrawAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.withdraw_account));
        }
        TextView confirm = rootView.findViewById(R.id.confirm);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm));
        }
        // Reached only when all three lookups succeeded.
        return new DialogWithdrawTipsBinding(rootView, withdrawCash, withdrawAccount, confirm);
    }
}
