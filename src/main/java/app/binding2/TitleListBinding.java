/*
 * Binds a list screen rooted at a ConstraintLayout that has its own title bar. bind requires
 * back_btn, recycler_view, right_text, title_text and toolbar, in that order, and keeps the back
 * button, the EpoxyRecyclerView and the right text. title_text and toolbar, a LinearLayoutCompat,
 * are only checked for presence and type.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class TitleListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView backBtn;

    public final EpoxyRecyclerView recyclerView;

    public final TextView rightText;

    public static TitleListBinding bind(View view) {
        int id;
        ImageView imageView;
        EpoxyRecyclerView epoxyRecyclerView;
        TextView textView;
        id = R.id.back_btn;
        imageView = (ImageView)ViewStorageHelper.findViewRecursive(R.id.back_btn, view);
        if (imageView != null) {
            id = R.id.recycler_view;
            epoxyRecyclerView = (EpoxyRecyclerView)ViewStorageHelper.findViewRecursive(R.id.recycler_view, view);
            if (epoxyRecyclerView != null) {
                id = R.id.right_text;
                textView = (TextView)ViewStorageHelper.findViewRecursive(R.id.right_text, view);
                if (textView != null) {
                    id = R.id.title_text;
                    // title_text is cast to TextView and tested, then dropped. A view with this id
                    // of another type throws ClassCastException.
                    if ((TextView)ViewStorageHelper.findViewRecursive(R.id.title_text, view) != null) {
                        id = R.id.toolbar;
                        // Last check. bind reaches the constructor only here, so a layout without
                        // toolbar fails even though no field holds it.
                        if ((LinearLayoutCompat)ViewStorageHelper.findViewRecursive(R.id.toolbar, view) != null) {
                            return new TitleListBinding((ConstraintLayout)view, imageView, epoxyRecyclerView, textView);
                        }
                    }
                }
            }
        }

        // id names the lookup that returned null. For example, with right_text missing, title_text
        // and toolbar are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public TitleListBinding(ConstraintLayout rootLayout, ImageView backBtn, EpoxyRecyclerView recyclerView, TextView rightText) {
        this.rootLayout = rootLayout;
        this.backBtn = backBtn;
        this.recyclerView = recyclerView;
        this.rightText = rightText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
