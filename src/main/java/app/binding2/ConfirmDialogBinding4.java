/*
 * Binds a dialog layout rooted at a FrameLayout to typed fields for two RadiusTextView buttons and
 * two text views. bind looks up each child by id through ViewStorageHelper in a fixed order. It
 * stops at the first lookup that returns null and throws, and otherwise builds the binding.
 * getRoot returns the same view that was passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class ConfirmDialogBinding4 implements ViewBinding {
    public final FrameLayout rootLayout;

    public final RadiusTextView tvCancel;

    public final RadiusTextView tvConfirm;

    public final TextView tvDesc;

    public final TextView tvTip;

    /**
     * Each step stores the id it is about to search for before the lookup, so when a lookup
     * returns null, id still names that view. For example, if tv_confirm is missing, tv_desc and
     * tv_tip are never searched and the error names tv_confirm.
     */
    public static ConfirmDialogBinding4 bind(View view) {
        int id;
        RadiusTextView radiusTextView;
        RadiusTextView radiusTextView2;
        TextView textView;
        TextView textView2;
        id = R.id.tv_cancel;
        radiusTextView = (RadiusTextView)ViewStorageHelper.findViewRecursive(R.id.tv_cancel, view);
        if (radiusTextView != null) {
            id = R.id.tv_confirm;
            radiusTextView2 = (RadiusTextView)ViewStorageHelper.findViewRecursive(R.id.tv_confirm, view);
            if (radiusTextView2 != null) {
                id = R.id.tv_desc;
                textView = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_desc, view);
                if (textView != null) {
                    id = R.id.tv_tip;
                    textView2 = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_tip, view);
                    if (textView2 != null) {
                        return new ConfirmDialogBinding4((FrameLayout)view, radiusTextView, radiusTextView2, textView, textView2);
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // package:type/entry name for the message. A root that is not a FrameLayout fails with
        // ClassCastException at the return above instead, because that cast runs only after all
        // four lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConfirmDialogBinding4(FrameLayout rootLayout, RadiusTextView tvCancel, RadiusTextView tvConfirm, TextView tvDesc, TextView tvTip) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
