/*
 * Binds a loading layout to typed fields for its icon and progress text. bind looks up the icon
 * first, then the progress text, under the given root. The first null lookup breaks out of the
 * labelled block to an exception naming that id, and only when both are found is the root cast to
 * FrameLayout and the binding built.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView loadingIcon;

    @NonNull
    public final TextView progressText;

    public LoadingBinding(@NonNull FrameLayout rootView,
                          @NonNull AppCompatImageView loadingIcon, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.loadingIcon = loadingIcon;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            id = R.id.iv_loading;
            AppCompatImageView loadingIcon = (AppCompatImageView) ViewStorageHelper.findViewRecursive(R.id.iv_loading, rootView);
            if (loadingIcon == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView progressText = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_progress, rootView);
            if (progressText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, after both
            // child lookups have passed.
            return new LoadingBinding((FrameLayout) rootView, loadingIcon, progressText);
        }
        // id still holds whichever lookup failed, so if iv_loading is missing the message names it
        // and tv_progress is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
