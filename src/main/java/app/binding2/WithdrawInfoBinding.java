/*
 * Binds a layout rooted at a ConstraintLayout to typed references for three text views. bind
 * requires five ids under the root, looked up in order, and throws NullPointerException naming the
 * first one it cannot find. It then casts the root and builds the binding. The coin image and the
 * inner LinearLayout must be present and of the right type, but they are held only in locals and
 * are not exposed.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class WithdrawInfoBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout after all lookups succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Text view found by tv_withdraw_cash.
     */
    @NonNull
    public final TextView tvWithdrawCash;

    @NonNull
    public final TextView tvWithdrawStatus;

    @NonNull
    public final TextView tvWithdrawTime;

    /**
     * Stores the references unchanged. The checks happen only in bind.
     */
    public WithdrawInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvWithdrawCash,
            @NonNull TextView tvWithdrawStatus,
            @NonNull TextView tvWithdrawTime) {
        this.rootView = rootView;
        this.tvWithdrawCash = tvWithdrawCash;
        this.tvWithdrawStatus = tvWithdrawStatus;
        this.tvWithdrawTime = tvWithdrawTime;
    }

    /**
     * Each lookup that returns null throws NullPointerException carrying the id's resource name,
     * so the first missing id stops the method.
     */
    @NonNull
    public static WithdrawInfoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ic_coin;
        // Kept in a local so the cast also checks the view's type. A non-ImageView under ic_coin
        // throws ClassCastException.
        ImageView icCoin = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (icCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_withdraw_info;
        // Like icCoin, this is checked for presence and type but not passed to the constructor.
        LinearLayout llWithdrawInfo = (LinearLayout) ViewStorageHelper.findViewRecursive(id, rootView);
        if (llWithdrawInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_withdraw_cash;
        TextView tvWithdrawCash = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvWithdrawCash == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_withdraw_status;
        TextView tvWithdrawStatus = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvWithdrawStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_withdraw_time;
        TextView tvWithdrawTime = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvWithdrawTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all five lookups succeeded. Only the three text views and the root go
        // into the binding.
        return new WithdrawInfoBinding((ConstraintLayout) rootView, tvWithdrawCash,
                tvWithdrawStatus, tvWithdrawTime);
    }

    /**
     * Returns the root stored by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
