/*
 * Binds an inflated layout whose root is a NestedScrollView to typed references for a list and an
 * upload text view. The static bind method first looks up every required id under the root in a
 * fixed order. It throws on the first id it cannot find, and only then builds the binding from the
 * root and the two views it keeps. The constructor only stores references, and getRoot hands the
 * root back.
 */
package app.binding2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class DetectDefaultBinding implements ViewBinding {
    /**
     * Outermost view of the layout. bind casts the passed root to NestedScrollView, so a root of
     * any other class fails there with ClassCastException.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * List view found by rv_detect_default. bind never constructs the binding without it.
     */
    @NonNull
    public final RecyclerView rvDetectDefault;

    /**
     * Found by tv_upload_pic, the last id bind checks, so it is present only when every earlier
     * check has passed too.
     */
    @NonNull
    public final TextView tvUploadPic;

    /**
     * Stores the references as given, with no checks. The NonNull annotations are not enforced at
     * runtime, so any caller other than bind must pass real views itself.
     */
    public DetectDefaultBinding(
            @NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvDetectDefault,
            @NonNull TextView tvUploadPic) {
        this.rootView = rootView;
        this.rvDetectDefault = rvDetectDefault;
        this.tvUploadPic = tvUploadPic;
    }

    /**
     * Checks the ids one by one and stops at the first lookup that returns null. It throws
     * NullPointerException with that id's resource name, taken from the root's Resources. Views
     * such as bg_1, the spaces and the tv_ex texts are only checked for presence and are not kept.
     */
    @NonNull
    public static DetectDefaultBinding bind(@NonNull View rootView) {
        // One variable is reused for every id, so each throw line reports exactly the id being
        // checked at that moment.
        int id;
        // No cast is applied, so a view of any class under bg_1 passes; only its presence matters.
        id = R.id.bg_1;
        if (ViewStorageHelper.findViewRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bg_2;
        if (ViewStorageHelper.findViewRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_detect_default;
        RecyclerView rvDetectDefault = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (rvDetectDefault == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casting null succeeds in Java, so this check fails only when the lookup returns null. A
        // non-null view of a class other than Space throws ClassCastException instead.
        id = R.id.space_1;
        if (((Space) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.space_3;
        if (((Space) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_1;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_2;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_3;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_error_1;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // For example, if tv_ex_error_1 is found but tv_ex_error_2 is not, the exception names
        // tv_ex_error_2 and no later id is looked up.
        id = R.id.tv_ex_error_2;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_error_3;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_ex_error_4;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_pic_ex;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_pic_ex_error;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_upload_pic;
        TextView tvUploadPic = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvUploadPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after every child check has passed, so a missing child is reported
        // before a wrong root type.
        return new DetectDefaultBinding((NestedScrollView) rootView, rvDetectDefault, tvUploadPic);
    }

    /**
     * Returns the stored root as a View, as ViewBinding requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
