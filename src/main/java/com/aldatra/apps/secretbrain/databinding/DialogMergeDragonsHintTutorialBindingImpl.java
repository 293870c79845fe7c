/*
 * Wires the tutorial variant of the hint dialog to a MergeDragonsHintViewModel through one click
 * listener. The constructor takes the root and close button from the mapped layout, then requests
 * a full binding pass, and that pass attaches mCallback1 to the button. Clicks look up mViewModel
 * at click time, so swapping the view model needs no rebinding. mDirtyFlags, read and written
 * while synchronized on this, holds the work the next pass must do.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.merge.dragons.magic.R;

/**
 * Binds the merge-dragons hint (tutorial layout) dialog: the close button calls onCloseClicked on
 * the view model, if one is set.
 */
public class DialogMergeDragonsHintTutorialBindingImpl extends DialogMergeDragonsHintTutorialBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public DialogMergeDragonsHintTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The two-slot array from mapBindings holds the root ConstraintLayout at index 0 and the
        // close button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogMergeDragonsHintTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Removes the tags that marked these views for mapping.
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so looking up the root view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Placed after mCallback1 is assigned, since the pass it requests sets that listener on
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with just the full-refresh bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, even the view-model bit 0x1 by itself.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel yields false and leaves the binding as it was. A wrong type
        // throws ClassCastException; null is kept and turns clicks into no-ops.
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers a pass that binds nothing, because only bit 0x2 attaches the
            // listener and clicks fetch mViewModel themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a setViewModel racing with the pass
        // keeps its bit for the next one. Example: flags 0x2 attach the listener, flags 0x1 leave
        // the button untouched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 matches the source id given to mCallback1; other ids fall through without effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click with no view model set does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
