/*
 * Binds a list screen rooted at a ConstraintLayout to an EpoxyRecyclerView, a StateView and a
 * HeadBar toolbar. bind looks them up in that order through ViewStorageHelper, throws on the first
 * one missing, and otherwise stores all three. getRoot returns the root view passed to bind.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import app.util.ViewStorageHelper;

public final class StatefulListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final EpoxyRecyclerView recyclerView;

    public final StateView stateView;

    public final HeadBar toolbar;

    public static StatefulListBinding bind(View view) {
        int id;
        EpoxyRecyclerView epoxyRecyclerView;
        StateView stateView;
        HeadBar headBar;
        id = R.id.recycler_view;
        epoxyRecyclerView = (EpoxyRecyclerView)ViewStorageHelper.findViewRecursive(R.id.recycler_view, view);
        if (epoxyRecyclerView != null) {
            id = R.id.state_view;
            stateView = (StateView)ViewStorageHelper.findViewRecursive(R.id.state_view, view);
            if (stateView != null) {
                id = R.id.toolbar;
                headBar = (HeadBar)ViewStorageHelper.findViewRecursive(R.id.toolbar, view);
                if (headBar != null) {
                    return new StatefulListBinding((ConstraintLayout)view, epoxyRecyclerView, stateView, headBar);
                }
            }
        }

        // id names the first failed lookup. For example, with state_view absent, the message
        // carries its resource name and toolbar is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No null checks here. Only the bind path guarantees that all three fields are non-null.
     */
    public StatefulListBinding(ConstraintLayout rootLayout, EpoxyRecyclerView recyclerView, StateView stateView, HeadBar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
