/*
 * Binds an upload screen layout rooted at a NestedScrollView to typed references for five groups,
 * three images, a loading animation and several text views. bind looks up a long fixed sequence of
 * ids under the root and throws NullPointerException naming the first one missing. It then casts
 * the root and constructs the binding. Ids such as the barrier, bg_1, the spaces, top_content, the
 * tv_ex texts and tv_tip_1, 2, 6 and 7 are checked for presence only. Only the views passed to the
 * constructor are kept.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class UploadPicBinding implements ViewBinding {
    /**
     * The root passed to bind; a root that is not a NestedScrollView throws ClassCastException at
     * the final cast.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * A ConstraintLayout Group found by group_1. A Group applies its visibility to the views it
     * references, so changing it shows or hides those views together.
     */
    @NonNull
    public final Group group1;

    /**
     * Group found by group_2, bound the same way as group1.
     */
    @NonNull
    public final Group group2;

    /**
     * Group found by group_3.
     */
    @NonNull
    public final Group group3;

    /**
     * Group found by group_4.
     */
    @NonNull
    public final Group group4;

    /**
     * Group found by group_5, the last group bind resolves.
     */
    @NonNull
    public final Group group5;

    /**
     * Image view found by iv_add_pic.
     */
    @NonNull
    public final ImageView ivAddPic;

    /**
     * Image view found by iv_detect_success.
     */
    @NonNull
    public final ImageView ivDetectSuccess;

    /**
     * Image view found by iv_pic.
     */
    @NonNull
    public final ImageView ivPic;

    /**
     * Found by ll_up_loading but declared and cast as LottieAnimationView. A layout container
     * under that id would throw ClassCastException in bind.
     */
    @NonNull
    public final LottieAnimationView llUpLoading;

    /**
     * Text view found by tv_re_upload_pic.
     */
    @NonNull
    public final TextView tvReUploadPic;

    /**
     * Text view found by tv_re_upload_pic_1. It is a separate view from tvReUploadPic.
     */
    @NonNull
    public final TextView tvReUploadPic1;

    /**
     * Text view found by tv_supplement_upload_pic.
     */
    @NonNull
    public final TextView tvSupplementUploadPic;

    /**
     * Text view found by tv_tip_3. Of the tip ids bind checks, only this one and tv_tip_4 are
     * kept.
     */
    @NonNull
    public final TextView tvTip3;

    @NonNull
    public final TextView tvTip4;

    /**
     * Text view found by tv_upload_pic, the final id checked.
     */
    @NonNull
    public final TextView tvUploadPic;

    /**
     * Assigns all references as given, without validation. bind is where presence and type are
     * checked.
     */
    public UploadPicBinding(
            @NonNull NestedScrollView rootView,
            @NonNull Group group1,
            @NonNull Group group2,
            @NonNull Group group3,
            @NonNull Group group4,
            @NonNull Group group5,
            @NonNull ImageView ivAddPic,
            @NonNull ImageView ivDetectSuccess,
            @NonNull ImageView ivPic,
            @NonNull LottieAnimationView llUpLoading,
            @NonNull TextView tvReUploadPic,
            @NonNull TextView tvReUploadPic1,
            @NonNull TextView tvSupplementUploadPic,
            @NonNull TextView tvTip3,
            @NonNull TextView tvTip4,
            @NonNull TextView tvUploadPic) {
        this.rootView = rootView;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.group5 = group5;
        this.ivAddPic = ivAddPic;
        this.ivDetectSuccess = ivDetectSuccess;
        this.ivPic = ivPic;
        this.llUpLoading = llUpLoading;
        this.tvReUploadPic = tvReUploadPic;
        this.tvReUploadPic1 = tvReUploadPic1;
        this.tvSupplementUploadPic = tvSupplementUploadPic;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.tvUploadPic = tvUploadPic;
    }

    /**
     * Resolves each id under the root in the order written. A null lookup throws
     * NullPointerException with that id's resource name from the root's Resources, so only the
     * first absent id is reported and later ones are never looked up.
     */
    @NonNull
    public static UploadPicBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so the message always names the id that failed.
        int id;
        id = R.id.barrier;
        // The Barrier is only checked for presence. Casting null passes, while a non-null view of
        // another class throws ClassCastException.
        if (((Barrier) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bg_1;
        // No cast, so any view class under bg_1 satisfies this check.
        if (ViewStorageHelper.findViewRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.group_1;
        // Kept for the binding. The cast requires a Group, and null is rejected on the next line.
        Group group1 = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
        if (group1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.group_2;
        Group group2 = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
        if (group2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.group_3;
        Group group3 = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
        if (group3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.group_4;
        Group group4 = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
        if (group4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.group_5;
        Group group5 = (Group) ViewStorageHelper.findViewRecursive(id, rootView);
        if (group5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_add_pic;
        ImageView ivAddPic = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivAddPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_detect_success;
        ImageView ivDetectSuccess = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivDetectSuccess == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_pic;
        ImageView ivPic = (ImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_up_loading;
        LottieAnimationView llUpLoading = (LottieAnimationView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (llUpLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The spaces are checked for presence only and are not kept.
        id = R.id.space_1;
        if (((Space) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.space_2;
        if (((Space) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.space_3;
        if (((Space) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.top_content;
        // top_content must exist and, if found, be a CardView. It is not kept in the binding.
        if (((CardView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The tv_ex texts and tv_pic_ex are checked for presence only.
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
        id = R.id.tv_ex_4;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_pic_ex;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_re_upload_pic;
        TextView tvReUploadPic = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvReUploadPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_re_upload_pic_1;
        TextView tvReUploadPic1 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvReUploadPic1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_supplement_upload_pic;
        TextView tvSupplementUploadPic = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvSupplementUploadPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // tv_tip_1 and tv_tip_2 are checked but not kept, unlike tv_tip_3 and tv_tip_4 below.
        id = R.id.tv_tip_1;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_tip_2;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_tip_3;
        TextView tvTip3 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvTip3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_tip_4;
        TextView tvTip4 = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvTip4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // For example, if tv_tip_6 is missing, the exception names tv_tip_6 even when
        // tv_upload_pic further down is present, because tv_upload_pic is never reached.
        id = R.id.tv_tip_6;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_tip_7;
        if (((TextView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_upload_pic;
        TextView tvUploadPic = (TextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvUploadPic == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs only after every lookup above has succeeded. The arguments must follow the
        // constructor's sixteen-parameter order.
        return new UploadPicBinding((NestedScrollView) rootView, group1, group2, group3, group4,
                group5, ivAddPic, ivDetectSuccess, ivPic, llUpLoading, tvReUploadPic, tvReUploadPic1,
                tvSupplementUploadPic, tvTip3, tvTip4, tvUploadPic);
    }

    /**
     * Returns the stored NestedScrollView root for ViewBinding callers.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
