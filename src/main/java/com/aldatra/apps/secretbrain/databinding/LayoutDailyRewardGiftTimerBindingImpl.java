/*
 * Binds the gift timer layout, which has several root views and no variables. Its only binding
 * work is capping the Lottie animation's maximum progress at 0.7 on a full rebind. The constructor
 * maps the two views from the roots array, clears their tags and marks everything dirty, so the
 * first executeBindings applies the cap.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LayoutDailyRewardGiftTimerBindingImpl extends LayoutDailyRewardGiftTimerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only bit 0x1 is used, and invalidateAll sets it. The starting value of -1 keeps
     * hasPendingBindings true until then.
     */
    private long mDirtyFlags = -1;

    public LayoutDailyRewardGiftTimerBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }


    private LayoutDailyRewardGiftTimerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (LottieAnimationView) bindings[0]
            , (Button) bindings[1]);
        this.animation.setTag(null);
        this.button.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Lottie progress runs from 0 to 1, so 0.7F stops playback at 70 percent of the animation.
        // The cap is applied only when bit 1 is set.
        if ((dirtyFlags & 0x1L) != 0) {

                this.animation.setMaxProgress(0.7F);
        }
    }
}
