/*
 * Turns a view click into a call on a Listener, passing the fixed index given at construction so
 * that one listener can tell several clicked views apart.
 */
package com.aldatra.apps.secretbrain.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int viewIndex;

    public OnClickListener(Listener listener, int viewIndex) {
        this.listener = listener;
        this.viewIndex = viewIndex;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewIndex, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewIndex, View view);
    }
}
