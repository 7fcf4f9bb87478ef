/*
 * Binds a recharge layout rooted at a LinearLayoutCompat. It requires both tv_make and
 * tv_recharge_agreement but keeps only the agreement text view.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class RechargeBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;

    public final AppCompatTextView tvRechargeAgreement;

    public static RechargeBinding bind(View view) {
        int id;
        LinearLayoutCompat linearLayoutCompat;
        AppCompatTextView viewGroup;
        // The root cast comes before any lookup, so a root that is not a LinearLayoutCompat throws
        // ClassCastException even when both children are missing.
        linearLayoutCompat = (LinearLayoutCompat)view;
        id = R.id.tv_make;
        // The local is reused. After the second lookup it holds tv_recharge_agreement, the view
        // that gets stored; tv_make is only checked for presence and type.
        viewGroup = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_make, view);
        if (viewGroup != null) {
            id = R.id.tv_recharge_agreement;
            viewGroup = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_recharge_agreement, view);
            if (viewGroup != null) {
                return new RechargeBinding(linearLayoutCompat, viewGroup);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RechargeBinding(LinearLayoutCompat rootLayout, AppCompatTextView tvRechargeAgreement) {
        this.rootLayout = rootLayout;
        this.tvRechargeAgreement = tvRechargeAgreement;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
