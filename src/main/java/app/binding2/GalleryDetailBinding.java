/*
 * Maps an inflated layout rooted at a ConstraintLayout onto typed references for a container, a
 * delete image and three text views. bind checks each required id under the root in order and
 * throws NullPointerException naming the first one missing. It then casts the root and constructs
 * the binding. The four iv_0x images are checked for presence only and are not kept.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class GalleryDetailBinding implements ViewBinding {
    /**
     * The root passed to bind; the cast to ConstraintLayout fails with ClassCastException for any
     * other class.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Inner container found by cl_gallery, distinct from the root.
     */
    @NonNull
    public final ConstraintLayout clGallery;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Stores references as given. The presence checks happen only in bind.
     */
    public GalleryDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGallery,
            @NonNull AppCompatImageView ivDelete,
            @NonNull AppCompatTextView tvDetail,
            @NonNull AppCompatTextView tvName,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clGallery = clGallery;
        this.ivDelete = ivDelete;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Looks up ids in a fixed order. Any null result throws NullPointerException carrying that
     * id's resource name, so later ids are not checked. For example, a layout without iv_03 fails
     * there even if iv_delete and the texts exist.
     */
    @NonNull
    public static GalleryDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.cl_gallery;
        ConstraintLayout clGallery = (ConstraintLayout) ViewStorageHelper.findViewRecursive(id, rootView);
        if (clGallery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_01;
        // A cast of null passes, so this throws only when the lookup returns null. A non-null view
        // that is not a ShapeableImageView throws ClassCastException instead.
        if (((com.google.android.material.imageview.ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_02;
        if (((com.google.android.material.imageview.ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_03;
        if (((com.google.android.material.imageview.ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_04;
        if (((com.google.android.material.imageview.ShapeableImageView) ViewStorageHelper.findViewRecursive(id, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_delete;
        AppCompatImageView ivDelete = (AppCompatImageView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_detail;
        AppCompatTextView tvDetail = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvDetail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_name;
        AppCompatTextView tvName = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_time;
        AppCompatTextView tvTime = (AppCompatTextView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // All required views have been found by this point. The argument order mirrors the
        // constructor's parameters.
        return new GalleryDetailBinding((ConstraintLayout) rootView, clGallery, ivDelete, tvDetail,
                tvName, tvTime);
    }

    /**
     * Returns the stored root for ViewBinding callers.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
