/*
 * Binds a template detail screen rooted at a ConstraintLayout to five image views and seven text
 * views. bind searches thirteen ids in name order, from iv_avatar to tv_use_num, and each lookup
 * runs only after the previous one succeeds. The first null ends the chain with a
 * NullPointerException naming that id. ll_like, a RadiusLinearLayout, must exist but is not kept,
 * so the constructor receives twelve child views plus the root. getRoot returns the root view
 * passed to bind.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class TemplateDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    /**
     * ivAvatar and ivTemplate are ShapeableImageView. The other three image fields must be
     * AppCompatImageView.
     */
    public final ShapeableImageView ivAvatar;

    public final AppCompatImageView ivLike;

    public final AppCompatImageView ivMenu;

    public final AppCompatImageView ivShare;

    public final ShapeableImageView ivTemplate;

    /**
     * All seven text fields are AppCompatTextView, so every tv_ lookup in bind is cast to that
     * type. A plain TextView with one of these ids would throw ClassCastException.
     */
    public final AppCompatTextView tvDesc;

    public final AppCompatTextView tvLikeNum;

    public final AppCompatTextView tvMakeAgain;

    public final AppCompatTextView tvNickName;

    public final AppCompatTextView tvTemplateAuthor;

    public final AppCompatTextView tvTemplateName;

    public final AppCompatTextView tvUseNum;

    /**
     * One local per looked-up view, with nested ifs so that later lookups depend on earlier
     * successes. For example, if the layout lacks tv_make_again, the lookups from iv_avatar to
     * tv_like_num succeed, id becomes R.id.tv_make_again, that lookup returns null, and the last
     * three are skipped.
     */
    public static TemplateDetailBinding bind(View view) {
        int id;
        ShapeableImageView shapeableImageView;
        AppCompatImageView appCompatImageView;
        AppCompatImageView appCompatImageView2;
        AppCompatImageView appCompatImageView3;
        ShapeableImageView shapeableImageView2;
        RadiusLinearLayout radiusLinearLayout;
        AppCompatTextView appCompatTextView;
        AppCompatTextView appCompatTextView2;
        AppCompatTextView appCompatTextView3;
        AppCompatTextView appCompatTextView4;
        AppCompatTextView appCompatTextView5;
        AppCompatTextView appCompatTextView6;
        AppCompatTextView appCompatTextView7;
        id = R.id.iv_avatar;
        shapeableImageView = (ShapeableImageView)ViewStorageHelper.findViewRecursive(R.id.iv_avatar, view);
        if (shapeableImageView != null) {
            id = R.id.iv_like;
            appCompatImageView = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_like, view);
            if (appCompatImageView != null) {
                id = R.id.iv_menu;
                appCompatImageView2 = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_menu, view);
                if (appCompatImageView2 != null) {
                    id = R.id.iv_share;
                    appCompatImageView3 = (AppCompatImageView)ViewStorageHelper.findViewRecursive(R.id.iv_share, view);
                    if (appCompatImageView3 != null) {
                        id = R.id.iv_template;
                        shapeableImageView2 = (ShapeableImageView)ViewStorageHelper.findViewRecursive(R.id.iv_template, view);
                        if (shapeableImageView2 != null) {
                            id = R.id.ll_like;
                            // ll_like is looked up, cast and checked so that its absence fails
                            // binding, but it is not passed on.
                            radiusLinearLayout = (RadiusLinearLayout)ViewStorageHelper.findViewRecursive(R.id.ll_like, view);
                            if (radiusLinearLayout != null) {
                                id = R.id.tv_desc;
                                appCompatTextView = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_desc, view);
                                if (appCompatTextView != null) {
                                    id = R.id.tv_like_num;
                                    appCompatTextView2 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_like_num, view);
                                    if (appCompatTextView2 != null) {
                                        id = R.id.tv_make_again;
                                        appCompatTextView3 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_make_again, view);
                                        if (appCompatTextView3 != null) {
                                            id = R.id.tv_nick_name;
                                            appCompatTextView4 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_nick_name, view);
                                            if (appCompatTextView4 != null) {
                                                id = R.id.tv_template_author;
                                                appCompatTextView5 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_template_author, view);
                                                if (appCompatTextView5 != null) {
                                                    id = R.id.tv_template_name;
                                                    appCompatTextView6 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_template_name, view);
                                                    if (appCompatTextView6 != null) {
                                                        id = R.id.tv_use_num;
                                                        appCompatTextView7 = (AppCompatTextView)ViewStorageHelper.findViewRecursive(R.id.tv_use_num, view);
                                                        if (appCompatTextView7 != null) {
                                                            // Arguments follow lookup order with ll_like left
                                                            // out: the five image views first, then the seven
                                                            // text views.
                                                            return new TemplateDetailBinding((ConstraintLayout)view, shapeableImageView, appCompatImageView, appCompatImageView2, appCompatImageView3, shapeableImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7);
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
                }
            }
        }

        // id holds the id of the failed lookup. Its full resource name from getResourceName is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Several adjacent parameters share a type, such as the three AppCompatImageView and the seven
     * AppCompatTextView. A call that swaps them would compile and bind the wrong views, so the
     * order must match bind.
     */
    public TemplateDetailBinding(ConstraintLayout rootLayout, ShapeableImageView ivAvatar, AppCompatImageView ivLike, AppCompatImageView ivMenu, AppCompatImageView ivShare, ShapeableImageView ivTemplate, AppCompatTextView tvDesc, AppCompatTextView tvLikeNum, AppCompatTextView tvMakeAgain, AppCompatTextView tvNickName, AppCompatTextView tvTemplateAuthor, AppCompatTextView tvTemplateName, AppCompatTextView tvUseNum) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivMenu = ivMenu;
        this.ivShare = ivShare;
        this.ivTemplate = ivTemplate;
        this.tvDesc = tvDesc;
        this.tvLikeNum = tvLikeNum;
        this.tvMakeAgain = tvMakeAgain;
        this.tvNickName = tvNickName;
        this.tvTemplateAuthor = tvTemplateAuthor;
        this.tvTemplateName = tvTemplateName;
        this.tvUseNum = tvUseNum;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
