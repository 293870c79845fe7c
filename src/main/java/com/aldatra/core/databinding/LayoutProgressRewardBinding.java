/*
 * Wraps an already inflated view as a ViewBinding that exposes only that root; bind does no lookup
 * or checks and just stores the view it is given.
 */
package com.aldatra.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Typed as a ViewBinding; it exposes only the root view.
 */
public final class LayoutProgressRewardBinding implements ViewBinding {
    private final View rootView;

    private LayoutProgressRewardBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutProgressRewardBinding bind(View rootView) {
        return new LayoutProgressRewardBinding(rootView);
    }
}
