/*
 * Wraps an already inflated root view as a ViewBinding; bind does no lookup or check, it only
 * stores the view that getRoot later returns.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
