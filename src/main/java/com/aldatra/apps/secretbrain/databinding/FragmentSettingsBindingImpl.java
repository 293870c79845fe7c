/*
 * Connects the settings layout to a SettingsViewModel. It fills 5 view slots, keeps the settings
 * list in step with the view model's settingsAdapterItems LiveData, and routes back-button clicks
 * to onNavigationClick. Bits in mDirtyFlags mark a new view model, a LiveData emission or a full
 * rebind. executeBindings takes and clears them under the lock, re-subscribes to the LiveData and
 * resubmits its current list. LiveData updates are only observed once a lifecycle owner has been
 * set on the binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatra.apps.secretbrain.BR;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This screen has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is what the constructor casts to Toolbar.
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.toolbar, 3);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.levelNumberTextView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built with source id 1, the only id this binding's click handler receives.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 slots: root at 0, back button 1, list 2, toolbar 3 and level text
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which executeBindings uses for the settingsAdapterItems
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Called after the callback exists, so the first full rebind installs a non-null
        // back-button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits, including the all-ones start value, with the full-rebind bit
                // 0x4.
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the list then receives null and clicks are dropped. Bit 0x2 makes the next
     * executeBindings read the LiveData again.
     */
    public void setViewModel(@Nullable com.aldatra.apps.secretbrain.ui.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                return onChangeViewModelSettingsAdapterItems((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the LiveData registered at local id 0 emits. Field id 0 sets bit 0x1 so the list
     * is resubmitted.
     */
    private boolean onChangeViewModelSettingsAdapterItems(androidx.lifecycle.LiveData ViewModelSettingsAdapterItems, int fieldId) {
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
        // Copied and cleared under the lock, so an emission during this pass sets bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelSettingsAdapterItems = null;
        com.aldatra.apps.secretbrain.ui.settings.SettingsViewModel viewModel = mViewModel;
        java.util.List viewModelSettingsAdapterItemsGetValue = null;

        // 0x7 covers all three bits, so a new view model, a LiveData change or a full rebind each
        // re-read the items. For example, an emission alone gives bits 0x1, and 0x1 & 0x7 is 1.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.settingsAdapterItems
                    viewModelSettingsAdapterItems = viewModel.getSettingsAdapterItems();
                }
                // Moves the observation to the current LiveData, or drops it when the reference is
                // null, so a replaced view model's LiveData no longer updates the list.
                updateLiveDataRegistration(0, viewModelSettingsAdapterItems);

                if (viewModelSettingsAdapterItems != null) {
                    // read viewModel.settingsAdapterItems.getValue()
                    viewModelSettingsAdapterItemsGetValue = (java.util.List) viewModelSettingsAdapterItems.getValue();
                }
        }
        // Only a full rebind sets the back-button listener. A LiveData emission with bits 0x1
        // gives 0x1 & 0x4 = 0 and skips it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model, no LiveData or no value yet.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.settingsList, viewModelSettingsAdapterItemsGetValue, false);
        }
    }

    /**
     * sourceId is not checked; every click routed here calls onNavigationClick when a view model
     * is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.settings.SettingsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNavigationClick();
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.settingsAdapterItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
