/*
 * Binds the completed-levels screen to a LevelsCompletedViewModel: its cross-promo games list
 * fills the RecyclerView, and the close button calls onRetry. Only the list is observed.
 * setViewModel and list changes set bits in mDirtyFlags and request a rebind, and executeBindings
 * clears the bits under the lock and refreshes the list and its observer. There is no included
 * layout, so no nested binding has to be kept in step.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.apps.secretbrain.BR;

public class FragmentLevelsCompletedBindingImpl extends FragmentLevelsCompletedBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // Star, title and subtitle have ids but no bindings, so mapBindings finds them by id and
        // stores them in slots 3, 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.starImageView, 3);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.titleTextView, 4);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.subTitleTextView, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Bits: 0x1 is the games list, 0x2 the view model and 0x4 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentLevelsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLevelsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the list LiveData at id 0. Slot 5 is passed as the subtitle and slot 4
        // as the title, matching the id table.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.levelsRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks in executeBindings, so the first pass sets the listener
                // and the list.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.aldatra.apps.secretbrain.ui.levelscompleted.LevelsCompletedViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(com.aldatra.apps.secretbrain.ui.levelscompleted.LevelsCompletedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLevelsChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLevelsChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelLevels = null;
        java.util.List viewModelLevelsGetValue = null;
        com.aldatra.apps.secretbrain.ui.levelscompleted.LevelsCompletedViewModel viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change reads the list again. For example, a list
        // change alone (0x1) skips the close button block below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    viewModelLevels = viewModel.getCrossPromoGames();
                }
                // Null when there is no model, which drops the old observer for id 0.
                updateLiveDataRegistration(0, viewModelLevels);


                if (viewModelLevels != null) {
                    viewModelLevelsGetValue = (java.util.List) viewModelLevels.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidate, which first happens in the constructor's pass.
            this.closeButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list may be null here and is passed through unchanged.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.levelsRecyclerView, viewModelLevelsGetValue, false);
        }
    }

    /**
     * Every click from mCallback3, the close button's listener, ends here and calls onRetry when a
     * model is set. With no model, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.levelscompleted.LevelsCompletedViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onRetry();
        }
    }
}
