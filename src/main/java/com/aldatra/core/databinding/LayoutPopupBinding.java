package com.aldatra.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Typed as a ViewBinding; it exposes only the root view.
 */
public final class LayoutPopupBinding implements ViewBinding {
    private final View rootView;

    private LayoutPopupBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutPopupBinding bind(View rootView) {
        return new LayoutPopupBinding(rootView);
    }
}
