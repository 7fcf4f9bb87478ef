/*
 * Binds a publish screen rooted at a ConstraintLayout. bind requires seven views, from
 * et_publish_content to tv_template_name, and throws a NullPointerException naming the first one
 * not found. ll_template_name, a RadiusLinearLayout, and toolbar, a HeadBar, must exist with those
 * types. Only the edit text, the recycler view and the three text views are passed to the
 * constructor and kept.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.valnonix.ai.widget.radiusview.RadiusLinearLayout;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class PublishBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final EditText etPublishContent;

    public final RecyclerView recyclerView;

    public final TextView tvLimitCount;

    public final TextView tvPublish;

    public final TextView tvTemplateName;

    public static PublishBinding bind(View view) {
        int id;
        EditText editText;
        RadiusLinearLayout viewGroup;
        RecyclerView recyclerView;
        HeadBar headBar;
        TextView textView;
        TextView textView2;
        TextView textView3;
        id = R.id.et_publish_content;
        editText = (EditText)ViewStorageHelper.findViewRecursive(R.id.et_publish_content, view);
        if (editText != null) {
            id = R.id.ll_template_name;
            // Found and cast but not stored. This lookup still makes binding fail for a layout
            // without ll_template_name.
            viewGroup = (RadiusLinearLayout)ViewStorageHelper.findViewRecursive(R.id.ll_template_name, view);
            if (viewGroup != null) {
                id = R.id.recycler_view;
                recyclerView = (RecyclerView)ViewStorageHelper.findViewRecursive(R.id.recycler_view, view);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    // The HeadBar is also required and type-checked, but the binding has no field
                    // for it.
                    headBar = (HeadBar)ViewStorageHelper.findViewRecursive(R.id.toolbar, view);
                    if (headBar != null) {
                        id = R.id.tv_limit_count;
                        textView = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_limit_count, view);
                        if (textView != null) {
                            id = R.id.tv_publish;
                            textView2 = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_publish, view);
                            if (textView2 != null) {
                                id = R.id.tv_template_name;
                                textView3 = (TextView)ViewStorageHelper.findViewRecursive(R.id.tv_template_name, view);
                                if (textView3 != null) {
                                    return new PublishBinding((ConstraintLayout)view, editText, recyclerView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message names whichever id was being searched when the chain broke. For example, if
        // recycler_view is missing, id is R.id.recycler_view and the toolbar and text view lookups
        // never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Argument order must match the call in bind. The three TextView parameters share a type, so
     * swapping them would compile and bind the wrong views.
     */
    public PublishBinding(ConstraintLayout rootLayout, EditText etPublishContent, RecyclerView recyclerView, TextView tvLimitCount, TextView tvPublish, TextView tvTemplateName) {
        this.rootLayout = rootLayout;
        this.etPublishContent = etPublishContent;
        this.recyclerView = recyclerView;
        this.tvLimitCount = tvLimitCount;
        this.tvPublish = tvPublish;
        this.tvTemplateName = tvTemplateName;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
