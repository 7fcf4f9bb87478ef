/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup, github li-xiaojun/XPopup), which is not
 * served here. Only the members this app calls; see stubs/README.md. Subclasses name their
 * content layout in getImplLayoutId(); it is inflated into this view when first attached.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class BottomPopupView extends FrameLayout {
    private boolean inflated;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!inflated && getImplLayoutId() != 0) {
            inflated = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }
}
