/*
 * Binds a LinearLayout root holding one required text view, tv_sub_desc, and exposes both through
 * the tvSubDesc field and getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class SubDescBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvSubDesc;

    public SubDescBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSubDesc) {
        this.rootView = rootView;
        this.tvSubDesc = tvSubDesc;
    }

    @NonNull
    public static SubDescBinding bind(@NonNull View view) {
        // With only one child to find, the error names tv_sub_desc directly rather than tracking a
        // missing id. The root is cast to LinearLayout only after the child is found.
        AppCompatTextView tvSubDesc = (AppCompatTextView) ViewStorageHelper.findViewRecursive(R.id.tv_sub_desc, view);
        if (tvSubDesc != null) {
            return new SubDescBinding((LinearLayout) view, tvSubDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_sub_desc)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
