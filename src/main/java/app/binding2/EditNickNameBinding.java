/*
 * Binds an edit-nickname layout rooted at a FrameLayout. bind walks ten ids in order, from
 * et_divider to tv_nick_name, casting each view it finds to the expected type and throwing on the
 * first id with no match. Eight of the views become public final fields, set once by the
 * constructor. et_divider and tv_nick_name only have to exist and are not stored. getRoot returns
 * the FrameLayout that was passed to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusFrameLayout;
import com.valnonix.ai.widget.radiusview.RadiusTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class EditNickNameBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final EditText etInputNickName;

    public final ShapeableImageView ivAvatar;

    public final ImageView ivClose;

    public final AppCompatImageView ivLoading;

    public final RadiusFrameLayout loading;

    public final TextView tvConfirm;

    public final RadiusTextView tvEditAvatar;

    public final TextView tvEditNicknameTips;

    /**
     * The lookups are nested, so each one runs only if every earlier one succeeded. The order
     * decides which id is reported when several views are missing: with both iv_close and
     * tv_confirm absent, the message names iv_close and tv_confirm is never searched.
     */
    public static EditNickNameBinding bind(View view) {
        int id;
        EditText editText;
        ShapeableImageView shapeableImageView;
        ImageView imageView;
        AppCompatImageView appCompatImageView;
        RadiusFrameLayout radiusFrameLayout;
        TextView textView;
        RadiusTextView radiusTextView;
        TextView textView2;
        id = R.id.et_divider;
        // et_divider is tested for presence only, with no cast, so a view of any type with that id
        // passes.
        if (ViewStorageHelper.findViewRecursive(R.id.et_divider, view) != null) {
            id = R.id.et_input_nick_name;
            editText = (EditText)ViewStorageHelper.findViewRecursive(R.id.et_input_nick_name, view);
            if (editText != null) {
                id = R.id.iv_avatar;
                shapeableImageView = (ShapeableImageView)ViewStorageHelper.findViewRecursive(R.id.iv_avatar, view);
                if (shapeableImageView != null) {
                    id = R.id.iv_close;
                    imageView = (ImageView)ViewStorageHelper.findViewRecursive(R.id.iv_close, view);
                    if (imageView != null) {
                        id = R.id.iv_loading;
                        appCompatImageView = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_loading, view);
                        if (appCompatImageView != null) {
                            id = R.id.loading;
                            radiusFrameLayout = (RadiusFrameLayout)ViewStorageHelper.findViewRecursive(R.id.loading, view);
                            if (radiusFrameLayout != null) {
                                id = R.id.tv_confirm;
                                textView = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_confirm, view);
                                if (textView != null) {
                                    id = R.id.tv_edit_avatar;
                                    radiusTextView = (RadiusTextView)ViewStorageHelper.findViewRecursive(R.id.tv_edit_avatar, view);
                                    if (radiusTextView != null) {
                                        id = R.id.tv_edit_nickname_tips;
                                        textView2 = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_edit_nickname_tips, view);
                                        if (textView2 != null) {
                                            id = R.id.tv_nick_name;
                                            // tv_nick_name is cast to TextView and checked, then
                                            // dropped. A view with this id that is not a TextView
                                            // still throws ClassCastException here.
                                            if ((TextView)ViewStorageHelper.findViewRecursive(R.id.tv_nick_name, view) != null) {
                                                return new EditNickNameBinding((FrameLayout)view, editText, shapeableImageView, imageView, appCompatImageView, radiusFrameLayout, textView, radiusTextView, textView2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the last id assigned, which is the one whose lookup failed, and
        // getResourceName gives its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Stores the views as given, without null checks. Only bind guarantees they are non-null; a
     * direct constructor call can leave fields null.
     */
    public EditNickNameBinding(FrameLayout rootLayout, EditText etInputNickName, ShapeableImageView ivAvatar, ImageView ivClose, AppCompatImageView ivLoading, RadiusFrameLayout loading, TextView tvConfirm, RadiusTextView tvEditAvatar, TextView tvEditNicknameTips) {
        this.rootLayout = rootLayout;
        this.etInputNickName = etInputNickName;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivLoading = ivLoading;
        this.loading = loading;
        this.tvConfirm = tvConfirm;
        this.tvEditAvatar = tvEditAvatar;
        this.tvEditNicknameTips = tvEditNicknameTips;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
