/*
 * Binds a layout rooted at a ConstraintLayout that holds a list inside a refresh container, a
 * state view and a header bar. bind looks up the four ids in order, throws NullPointerException
 * naming the first one missing, and then builds the binding. The binding keeps each of the four
 * views as a field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravitro.common.widget.HeadBar;
import com.github.nukc.stateview.StateView;
import com.mkxzg.portrait.gallery.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ViewStorageHelper;

public final class RefreshListBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout once all child lookups succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Refresh container found by smart_refresh_layout. The cast in bind requires it to be a
     * SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final HeadBar toolbar;

    /**
     * Assigns the references with no checks; bind is the validated entry point.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull StateView stateView,
            @NonNull HeadBar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateView = stateView;
        this.toolbar = toolbar;
    }

    /**
     * Each lookup that returns null throws NullPointerException with the resource name of the id,
     * so only the first missing view is reported.
     */
    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.smart_refresh_layout;
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewStorageHelper.findViewRecursive(id, rootView);
        if (smartRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.state_view;
        StateView stateView = (StateView) ViewStorageHelper.findViewRecursive(id, rootView);
        if (stateView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        HeadBar toolbar = (HeadBar) ViewStorageHelper.findViewRecursive(id, rootView);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all four views are found.
        return new RefreshListBinding((ConstraintLayout) rootView, recyclerView, smartRefreshLayout,
                stateView, toolbar);
    }

    /**
     * Returns the root kept by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
