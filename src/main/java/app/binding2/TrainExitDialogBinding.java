/*
 * Binds a dialog layout with two text views under a LinearLayout root. bind looks up tv_continue,
 * then tv_give_up_train, keeps both, and fails with a NullPointerException naming the first one
 * absent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.util.ViewStorageHelper;
import com.mkxzg.portrait.gallery.R;

public final class TrainExitDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvGiveUpTrain;

    public TrainExitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContinue, @NonNull TextView tvGiveUpTrain) {
        this.rootView = rootView;
        this.tvContinue = tvContinue;
        this.tvGiveUpTrain = tvGiveUpTrain;
    }

    @NonNull
    public static TrainExitDialogBinding bind(@NonNull View view) {
        // id of the child checked last, named in the error if it is missing
        int missingId = R.id.tv_continue;
        TextView tvContinue = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_continue, view);
        if (tvContinue != null) {
            missingId = R.id.tv_give_up_train;
            TextView tvGiveUpTrain = (TextView) ViewStorageHelper.findViewRecursive(R.id.tv_give_up_train, view);
            if (tvGiveUpTrain != null) {
                return new TrainExitDialogBinding((LinearLayout) view, tvContinue, tvGiveUpTrain);
            }
        }
        // If tv_continue is absent, tv_give_up_train is never looked up and the message names
        // tv_continue. If only tv_give_up_train is absent, missingId was already moved to it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
