/*
 * Checks that a ConstraintLayout-rooted layout contains three AppCompatTextView children,
 * tv_content, tv_diamond_offer and tv_title, then wraps only the root; none of the three is kept
 * as a field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class DiamondOfferBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public static DiamondOfferBinding bind(View view) {
        int id;
        AppCompatTextView textView;
        id = R.id.tv_content;
        // The same local is reused for every lookup and serves only the null test, so only each
        // view's presence and its castable type matter.
        textView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_content, view);
        if (textView != null) {
            id = R.id.tv_diamond_offer;
            textView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_diamond_offer, view);
            if (textView != null) {
                id = R.id.tv_title;
                textView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_title, view);
                if (textView != null) {
                    return new DiamondOfferBinding((ConstraintLayout)view);
                }
            }

        }

        // id names the first of the three views that was not found. The root is cast to
        // ConstraintLayout only after all three are present.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public DiamondOfferBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
