/*
 * Connects the language settings layout to a SettingsLanguageViewModel. It collects 5 view slots,
 * makes the list follow the view model's items LiveData, and sends back-button clicks to
 * onNavigationClick. setViewModel, invalidateAll and LiveData emissions set bits in mDirtyFlags.
 * executeBindings takes and clears them under the lock, moves its observation to the current items
 * LiveData and submits that LiveData's value to the list. Emissions are only observed once a
 * lifecycle owner is set on the binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatra.apps.secretbrain.BR;

public class FragmentSettingsLanguageBindingImpl extends FragmentSettingsLanguageBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The language screen has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 is the toolbar, found by its id. Slot 4 is the level label.
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.toolbar, 3);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.levelNumberTextView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created with source id 1; the click handler does not look at the id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentSettingsLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots returned: 0 root, 1 back button, 2 list, 3 toolbar, 4 level text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, used for the items LiveData.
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
        mCallback5 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Runs after the callback exists, so the full rebind gives the back button a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit; every earlier bit is dropped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; there is no child binding to ask.
     */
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
            setViewModel((com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the list is then given null and clicks are dropped. Bit 0x2 makes
     * executeBindings fetch getItems again.
     */
    public void setViewModel(@Nullable com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageViewModel ViewModel) {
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
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the registered items LiveData emits. Field id 0 sets bit 0x1 and asks for a
     * rebind.
     */
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData ViewModelItems, int fieldId) {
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
        // Copied and cleared under the lock, so bits set mid-pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelItems = null;
        com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageViewModel viewModel = mViewModel;
        java.util.List viewModelItemsGetValue = null;

        // Any of the three bits re-reads the items. For bits 0x2 from setViewModel, 0x2 & 0x7 is
        // 2, so getItems is called again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Subscribes local field 0 to the current items LiveData, replacing any earlier
                // one; a null reference ends observation.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = (java.util.List) viewModelItems.getValue();
                }
        }
        // The listener is set on full rebinds only, not on view model or item changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model, a null LiveData or an unset value all submit null.
            com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.settingsList, viewModelItemsGetValue, false);
        }
    }

    /**
     * Any click routed here calls onNavigationClick if a view model is present.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNavigationClick();
        }
    }

    /**
     * All bits are set until invalidateAll in the constructor sets 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
