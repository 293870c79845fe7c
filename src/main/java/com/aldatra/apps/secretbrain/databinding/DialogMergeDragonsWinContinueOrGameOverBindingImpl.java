/*
 * Connects the continue-or-game-over dialog to a MergeDragonsWinContinueOrFinishGameViewModel. The
 * primary button calls notifyFinish and the secondary button calls notifyContinue. The constructor
 * maps five views, gives the typed ones to the parent, builds click wrappers with ids 2 and 1, and
 * requests a first rebind. A long of dirty bits, locked on this object, is set by invalidateAll
 * and setViewModel and consumed by executeBindings, whose only work is attaching the listeners.
 * Each tap reads the current view model.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.merge.dragons.magic.R;

public class DialogMergeDragonsWinContinueOrGameOverBindingImpl extends DialogMergeDragonsWinContinueOrGameOverBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only title (slot 3) and description (slot 4) are mapped by id. Slots 0 to 2 hold the
        // root and both buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 goes on primaryButton and mCallback1 on secondaryButton. Each passes its id to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    public DialogMergeDragonsWinContinueOrGameOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 5 holds slots 0 through 4, which is one fewer than the other promo
        // dialog because this layout has no image or spacer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMergeDragonsWinContinueOrGameOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of zero means no observables are tracked. Slot 2 becomes primaryButton, 1
        // becomes secondaryButton, 4 becomes descriptionView and 3 becomes titleView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags once mapping has located these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from there.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the flags to 0x2, so the first executeBindings installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, which has no effect because executeBindings
                // checks only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set, including the 0x1 left by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id is rejected by returning false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for an object of another type. Null is allowed
            // and clears the view model.
            setViewModel((com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsWinContinueOrFinishGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsWinContinueOrFinishGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded but never acted on in executeBindings. Taps simply read the
            // newly assigned view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen together under the lock, so bits set during binding
            // survive for the next pass.
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2 and the test is nonzero, so the listeners
        // are set. A lone 0x1 gives 0x1 & 0x2 = 0, so nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is the primary button and id 1 is the secondary button. The view argument is not
        // used.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsWinContinueOrFinishGameViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model is set yet, the tap has no effect.
                if (viewModelJavaLangObjectNull) {




                    viewModel.notifyFinish();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsWinContinueOrFinishGameViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The secondary button is guarded the same way: with no view model, nothing is
                // called.
                if (viewModelJavaLangObjectNull) {




                    viewModel.notifyContinue();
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
