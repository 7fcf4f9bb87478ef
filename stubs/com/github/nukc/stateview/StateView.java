/*
 * Stand-in for StateView (com.github.nukc.stateview), which is not served here.
 * Only the members this app calls; see stubs/README.md. Like the library, it is an invisible,
 * zero-size view that inflates its empty / retry / loading layouts (attributes emptyResource,
 * retryResource, loadingResource) into its parent on demand and shows one of them at a time;
 * showContent hides them all.
 */
package com.github.nukc.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class StateView extends View {

    public interface OnInflateListener {
        void onInflate(int layoutResId, View view);
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int emptyResource;
    private int retryResource;
    private int loadingResource;
    private View emptyView;
    private View retryView;
    private View loadingView;
    private OnInflateListener inflateListener;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, com.mkxzg.portrait.gallery.R.styleable.StateView);
        emptyResource = a.getResourceId(com.mkxzg.portrait.gallery.R.styleable.StateView_emptyResource, 0);
        retryResource = a.getResourceId(com.mkxzg.portrait.gallery.R.styleable.StateView_retryResource, 0);
        loadingResource = a.getResourceId(com.mkxzg.portrait.gallery.R.styleable.StateView_loadingResource, 0);
        a.recycle();
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setEmptyResource(int layoutResId) {
        emptyResource = layoutResId;
    }

    public void setRetryResource(int layoutResId) {
        retryResource = layoutResId;
    }

    public void setLoadingResource(int layoutResId) {
        loadingResource = layoutResId;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        inflateListener = listener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public View showEmpty() {
        if (emptyView == null) emptyView = inflate(emptyResource);
        show(emptyView);
        return emptyView;
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = inflate(retryResource);
            if (retryView != null) {
                retryView.setOnClickListener(v -> {
                    if (retryClickListener != null) {
                        showLoading();
                        retryClickListener.onRetryClick();
                    }
                });
            }
        }
        show(retryView);
        return retryView;
    }

    public View showLoading() {
        if (loadingView == null) loadingView = inflate(loadingResource);
        show(loadingView);
        return loadingView;
    }

    private View inflate(int layoutResId) {
        if (layoutResId == 0) return null;
        ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (parent == null) {
            throw new IllegalStateException("StateView must have a non-null ViewGroup viewParent");
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        // Placed right after this view so it draws over the content before it. Like the library,
        // in a ConstraintLayout it takes this view's own constraints (the area the layout gives the
        // state pages), filling them; elsewhere it fills the parent.
        parent.addView(view, parent.indexOfChild(this) + 1, stateLayoutParams());
        if (inflateListener != null) inflateListener.onInflate(layoutResId, view);
        return view;
    }

    private ViewGroup.LayoutParams stateLayoutParams() {
        ViewGroup.LayoutParams own = getLayoutParams();
        if (own instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) own);
            boolean horizontal = (lp.startToStart != ConstraintLayout.LayoutParams.UNSET
                    || lp.startToEnd != ConstraintLayout.LayoutParams.UNSET
                    || lp.leftToLeft != ConstraintLayout.LayoutParams.UNSET
                    || lp.leftToRight != ConstraintLayout.LayoutParams.UNSET)
                    && (lp.endToEnd != ConstraintLayout.LayoutParams.UNSET
                    || lp.endToStart != ConstraintLayout.LayoutParams.UNSET
                    || lp.rightToRight != ConstraintLayout.LayoutParams.UNSET
                    || lp.rightToLeft != ConstraintLayout.LayoutParams.UNSET);
            boolean vertical = (lp.topToTop != ConstraintLayout.LayoutParams.UNSET
                    || lp.topToBottom != ConstraintLayout.LayoutParams.UNSET)
                    && (lp.bottomToBottom != ConstraintLayout.LayoutParams.UNSET
                    || lp.bottomToTop != ConstraintLayout.LayoutParams.UNSET);
            lp.width = horizontal ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = vertical ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ViewGroup.LayoutParams.MATCH_PARENT;
            return lp;
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void show(View target) {
        for (View v : new View[]{emptyView, retryView, loadingView}) {
            if (v != null) v.setVisibility(v == target ? VISIBLE : GONE);
        }
    }
}
