/*
 * Connects the merge-dragons gameplay layout to a MergeDragonsGamePlayViewModel. It collects the
 * layout's views into numbered slots, passes them to the superclass, and wires the click callbacks
 * and the included toolbar. Changes are recorded as bits in mDirtyFlags: setViewModel,
 * invalidateAll and toolbar changes set bits and request a rebind. executeBindings then takes and
 * clears those bits under the lock and runs only the updates they select. All three click
 * callbacks come back through _internalCallbackOnClick, which routes by source id to the view
 * model, and the toolbar binding is invalidated, rebound and given the lifecycle owner along with
 * this one.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldatra.apps.secretbrain.BR;

public class FragmentMergeDragonsGameplayBindingImpl extends FragmentMergeDragonsGameplayBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 25 slots that mapBindings fills. The include below sits inside the view in
        // slot 1, and its binding goes into slot 5, which the constructor casts to
        // LayoutToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new java.lang.String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {com.aldatra.merge.dragons.magic.R.layout.layout_toolbar});
        // Views found by resource id go into slots 6 to 24. Slot 0 is the root, slot 5 is the
        // include, and slots 1 to 4 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.gameField, 6);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.scores, 7);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.currentScoreContainer, 8);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.scoreLogo, 9);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.scoreLabel, 10);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.score, 11);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.bestScoreContainer, 12);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.bestScoreLogo, 13);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.bestScoreLabel, 14);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.bestScore, 15);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.mergeDragonsView, 16);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.actionsZone, 17);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.boosterZone, 18);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.btnCancelTile, 19);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.boosters, 20);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.btnBoosterBack, 21);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.btnBoosterClean, 22);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.btnConfirmTile, 23);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.adView, 24);
    }
    /**
     * Held only in this class, taken from slot 2, and given the click callback with source id 1.
     */
    @NonNull
    private final android.widget.ImageView closeImage;
    /**
     * Each callback wraps this binding with a fixed source id, which comes back to
     * _internalCallbackOnClick on a click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentMergeDragonsGameplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array of 25 slots that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMergeDragonsGameplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only id 0, the toolbar, is handled in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, so
        // moving a slot means changing both.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.aldatra.core.view.booster.BoosterView) bindings[21]
            , (com.aldatra.core.view.booster.BoosterView) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.dralelia.dragons.game.MainView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags that marked these views for mapBindings, once the views are held in
        // fields.
        this.btnHint.setTag(null);
        this.btnReplay.setTag(null);
        this.overlayLayout.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[2];
        this.closeImage.setTag(null);
        // Registers the toolbar as a child binding so its changes reach this one through
        // onFieldChange with local id 0.
        setContainedBinding(this.toolbar);
        this.topPanel.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 2);
        // The ids 1 to 3 must match the cases in _internalCallbackOnClick: 1 is the close image
        // calling navigateBack, 2 is replay calling navigateToNewGame, and 3 is hint calling
        // onHintClicked.
        mCallback3 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, so the full rebind it schedules installs non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Earlier bits, including the all-ones start value, are
                // replaced by the full-rebind bit alone, which passes both checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Resets the child's bindings too, so its title and handler are applied again.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or the toolbar child has bindings
        // of its own waiting.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false so the caller knows it was
        // not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted; clicks then do nothing and the toolbar handler is set to
     * null. Bit 0x2 marks the view model as changed, observers of BR.viewModel are told, and a
     * rebind is scheduled.
     */
    public void setViewModel(@Nullable com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar registered in the constructor; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, the whole-object change, sets the toolbar bit and returns true to ask
        // for a rebind; any other field id returns false.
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
        // Passes the same owner to the toolbar so both bindings observe data on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made while this method runs
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step below uses the same view model even if setViewModel runs
        // meanwhile.
        com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel viewModel = mViewModel;
        // True only for a full rebind, so listeners and the toolbar title are set once. After
        // setViewModel alone the bits are 0x2, and 0x2 & 0x4 is 0, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            com.aldatra.utils.bindings.CommonDataBindingsKt.bindOnClickListener(this.btnHint, mCallback3, 0);
            this.btnReplay.setOnClickListener(mCallback2);
            this.closeImage.setOnClickListener(mCallback1);
            this.toolbar.setTitle(getRoot().getResources().getString(com.aldatra.merge.dragons.magic.R.string.dragons_gameplay_title));
        }
        // 0x6 joins the view model bit 0x2 and the full-rebind bit 0x4. With bits 0x2, 0x2 & 0x6
        // is 0x2 and the handler is updated; with only the toolbar bit 0x1, 0x1 & 0x6 is 0 and it
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setHandler(viewModel);
        }
        // Runs the toolbar's pending bindings now, so the title and handler set above take effect
        // in this same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. An id outside 1 to 3 does
        // nothing, and the clicked view is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // A click that comes before any view model is set is dropped; the same check
                // guards each case below.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateBack();
                }
                break;
            }
            case 2: {
                com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToNewGame();
                }
                break;
            }
            case 3: {
                com.aldatra.apps.secretbrain.ui.mergedragons.MergeDragonsGamePlayViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHintClicked();
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
