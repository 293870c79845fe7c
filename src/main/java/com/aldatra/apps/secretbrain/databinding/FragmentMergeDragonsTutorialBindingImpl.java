/*
 * Connects the merge-dragons tutorial layout to a MergeDragonsTutorialViewModel. It collects the
 * views into 13 slots, hands them to the superclass, and wires the next button and the included
 * toolbar. setViewModel, invalidateAll and toolbar changes set bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears those bits under the lock and applies only the selected
 * updates. A single click callback reaches the view model through _internalCallbackOnClick, and
 * the toolbar child is invalidated, rebound and given the lifecycle owner together with this
 * binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatra.apps.secretbrain.BR;

public class FragmentMergeDragonsTutorialBindingImpl extends FragmentMergeDragonsTutorialBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits directly under slot 0, the root layout. Its binding fills slot 2, which
        // the constructor casts to LayoutToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new java.lang.String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.aldatra.merge.dragons.magic.R.layout.layout_toolbar});
        // Views found by id take slots 3 to 12; slot 1, the next button, is not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.title1, 3);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.grassTile1, 4);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.grassTile2, 5);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.bushTile, 6);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.smallArrow, 7);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.finger, 8);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.title2, 9);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.eggTile1, 10);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.eggTile2, 11);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.questionTile, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The only callback, built with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMergeDragonsTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMergeDragonsTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the toolbar child. The casts follow the
        // superclass constructor's order: slot 1 is the next button and slot 2 the toolbar
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) bindings[2]
            );
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child so its whole-object changes arrive in onFieldChange
        // under local id 0.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Called last, after mCallback1 exists, so the full rebind installs a non-null listener on
        // the next button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the full-rebind bit 0x4, which passes both checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has a dirty bit or the toolbar child reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.mergedragons.tutorial.MergeDragonsTutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; clicks are then dropped and the toolbar handler becomes null. Bit 0x2 is
     * set before notifying observers and scheduling the rebind.
     */
    public void setViewModel(@Nullable com.aldatra.apps.secretbrain.ui.mergedragons.tutorial.MergeDragonsTutorialViewModel ViewModel) {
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
                return onChangeToolbar((com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is the whole-object change, and only it sets the toolbar bit 0x1 and asks for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldatra.apps.secretbrain.ui.mergedragons.tutorial.MergeDragonsTutorialViewModel viewModel = mViewModel;
        // Only a full rebind sets the button listener and the toolbar title. With bits 0x2 alone,
        // 0x2 & 0x4 is 0 and this is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.nextButton.setOnClickListener(mCallback1);
            this.toolbarBinding.setTitle(getRoot().getResources().getString(com.aldatra.merge.dragons.magic.R.string.dragons_gameplay_title));
        }
        // 0x6 covers the view model and full-rebind bits. Bits 0x2 update the handler, while bits
        // 0x1 alone give 0x1 & 0x6 = 0 and skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setHandler(viewModel);
        }
        // Brings the toolbar child up to date in this pass, so the title and handler apply at
        // once.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * sourceId is not checked. Any click routed here, which is the next button's, calls
     * onCloseClicked when a view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.mergedragons.tutorial.MergeDragonsTutorialViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCloseClicked();
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
