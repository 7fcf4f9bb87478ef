/*
 * Binds a pay-option row rooted at a LinearLayoutCompat to its checkbox, icon and title. bind
 * finds cb_pay, iv_icon and tv_title in that order and throws a NullPointerException naming the
 * first one that is missing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class PayOptionBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;

    public final AppCompatCheckBox cbPay;

    public final AppCompatImageView ivIcon;

    public final AppCompatTextView tvTitle;

    public static PayOptionBinding bind(View view) {
        int id;
        AppCompatCheckBox checkBox;
        LinearLayoutCompat linearLayoutCompat;
        AppCompatImageView imageView;
        AppCompatTextView textView;
        id = R.id.cb_pay;
        checkBox = (AppCompatCheckBox)ViewStorageHelper.findViewRecursive(R.id.cb_pay, view);
        if (checkBox != null) {
            // The root is cast here, after cb_pay is found but before the other two lookups. If
            // the root has the wrong type and cb_pay exists, a ClassCastException is thrown even
            // when iv_icon or tv_title is missing. If cb_pay is missing, the NullPointerException
            // comes first.
            linearLayoutCompat = (LinearLayoutCompat)view;
            id = R.id.iv_icon;
            imageView = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_icon, view);
            if (imageView != null) {
                id = R.id.tv_title;
                textView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                if (textView != null) {
                    return new PayOptionBinding(linearLayoutCompat, checkBox, imageView, textView);
                }
            }

        }

        // id holds whichever of the three ids was being searched when the chain broke.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Stores the views without checks, so the fields are guaranteed non-null only when the binding
     * comes from bind.
     */
    public PayOptionBinding(LinearLayoutCompat rootLayout, AppCompatCheckBox cbPay, AppCompatImageView ivIcon, AppCompatTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.cbPay = cbPay;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
