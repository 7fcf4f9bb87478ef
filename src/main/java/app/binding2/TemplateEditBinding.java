/*
 * Binds a layout rooted at a LinearLayout to typed references for two input fields, a container, a
 * picture list, a header bar, a scrolling text view and five text views. bind resolves each id
 * under the passed view in a fixed order. It throws NullPointerException naming the first id not
 * found, then casts the root to LinearLayout and constructs the binding. Every view it looks up is
 * kept in a field.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.camera.ui.view.MarqueeView;
import com.mkxzg.portrait.gallery.R;

import app.util.ViewStorageHelper;

public final class TemplateEditBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. Another root class throws ClassCastException
     * at construction.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Input field found by et_template_name.
     */
    @NonNull
    public final EditText etTemplateName;

    /**
     * Input field found by et_template_payment. It is separate from the tvTemplatePayment text
     * view.
     */
    @NonNull
    public final EditText etTemplatePayment;

    /**
     * A LinearLayout found by ll_push_type, below the root.
     */
    @NonNull
    public final LinearLayout llPushType;

    @NonNull
    public final RecyclerView rvTemplatePic;

    @NonNull
    public final HeadBar toolbar;

    /**
     * Found by tv_scroll but declared and cast as MarqueeView, so a plain TextView under that id
     * throws ClassCastException in bind.
     */
    @NonNull
    public final MarqueeView tvScroll;

    /**
     * Text view found by tv_template_arrive_at_once.
     */
    @NonNull
    public final TextView tvTemplateArriveAtOnce;

    @NonNull
    public final TextView tvTemplateArriveHand;

    /**
     * Text view found by tv_template_free.
     */
    @NonNull
    public final TextView tvTemplateFree;

    @NonNull
    public final TextView tvTemplatePayment;

    /**
     * Text view found by tv_template_submit, the last id bind resolves.
     */
    @NonNull
    public final TextView tvTemplateSubmit;

    /**
     * Stores the given references unchanged. Only bind performs the presence checks.
     */
    public TemplateEditBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etTemplateName,
            @NonNull EditText etTemplatePayment,
            @NonNull LinearLayout llPushType,
            @NonNull RecyclerView rvTemplatePic,
            @NonNull HeadBar toolbar,
            @NonNull MarqueeView tvScroll,
            @NonNull TextView tvTemplateArriveAtOnce,
            @NonNull TextView tvTemplateArriveHand,
            @NonNull TextView tvTemplateFree,
            @NonNull TextView tvTemplatePayment,
            @NonNull TextView tvTemplateSubmit) {
        this.rootView = rootView;
        this.etTemplateName = etTemplateName;
        this.etTemplatePayment = etTemplatePayment;
        this.llPushType = llPushType;
        this.rvTemplatePic = rvTemplatePic;
        this.toolbar = toolbar;
        this.tvScroll = tvScroll;
        this.tvTemplateArriveAtOnce = tvTemplateArriveAtOnce;
        this.tvTemplateArriveHand = tvTemplateArriveHand;
        this.tvTemplateFree = tvTemplateFree;
        this.tvTemplatePayment = tvTemplatePayment;
        this.tvTemplateSubmit = tvTemplateSubmit;
    }

    /**
     * Returns the LinearLayout root as the ViewBinding root view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up ids in order. When a lookup returns null it throws NullPointerException whose
     * message is built from view.getResources().getResourceName(id), so the first missing id is
     * named. For example, if tv_template_free is absent, the message names it, and
     * tv_template_payment and tv_template_submit are not looked up.
     */
    @NonNull
    public static TemplateEditBinding bind(@NonNull View view) {
        // A single id variable is reassigned before each lookup, so every throw line reports the
        // id just tried.
        int id;
        id = R.id.et_template_name;
        EditText etTemplateName = (EditText) ViewStorageHelper.findViewRecursive(id, view);
        if (etTemplateName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.et_template_payment;
        EditText etTemplatePayment = (EditText) ViewStorageHelper.findViewRecursive(id, view);
        if (etTemplatePayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.ll_push_type;
        LinearLayout llPushType = (LinearLayout) ViewStorageHelper.findViewRecursive(id, view);
        if (llPushType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.rv_template_pic;
        RecyclerView rvTemplatePic = (RecyclerView) ViewStorageHelper.findViewRecursive(id, view);
        if (rvTemplatePic == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The id is named toolbar, but the view must be a HeadBar for the cast to succeed.
        id = R.id.toolbar;
        HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, view);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_scroll;
        MarqueeView tvScroll = (MarqueeView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvScroll == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_template_arrive_at_once;
        TextView tvTemplateArriveAtOnce = (TextView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvTemplateArriveAtOnce == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_template_arrive_hand;
        TextView tvTemplateArriveHand = (TextView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvTemplateArriveHand == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_template_free;
        TextView tvTemplateFree = (TextView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvTemplateFree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_template_payment;
        TextView tvTemplatePayment = (TextView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvTemplatePayment == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.tv_template_submit;
        TextView tvTemplateSubmit = (TextView) ViewStorageHelper.findViewRecursive(id, view);
        if (tvTemplateSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The argument order must match the constructor's twelve parameters. Reached only when
        // every lookup above succeeded.
        return new TemplateEditBinding((LinearLayout) view, etTemplateName, etTemplatePayment,
                llPushType, rvTemplatePic, toolbar, tvScroll, tvTemplateArriveAtOnce,
                tvTemplateArriveHand, tvTemplateFree, tvTemplatePayment, tvTemplateSubmit);
    }
}
