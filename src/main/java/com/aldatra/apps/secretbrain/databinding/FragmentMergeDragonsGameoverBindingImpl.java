/*
 * Binds the merge dragons game over layout to a MergeDragonsGameOverViewModel. It maps sixteen
 * binding slots, including the included toolbar layout, wires the share, restart and home buttons
 * to view model actions, and sets the toolbar's title and handler. Changes set bits in mDirtyFlags
 * under the object lock and request a rebind; executeBindings consumes the bits and finally runs
 * the toolbar's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also
 * reach the toolbar binding, which keeps the two in step.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.merge.dragons.magic.R;

public class FragmentMergeDragonsGameoverBindingImpl extends FragmentMergeDragonsGameoverBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen matches the slot count given to mapBindings. setIncludes says the view in slot 1
        // holds one include of layout_toolbar, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
            1, new String[] {"layout_toolbar"},
            new int[] {5}, new int[] {R.layout.layout_toolbar});
        // Views found by id fill slots 6 to 15; slots 0 to 4 come from tagged views and slot 5
        // from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currentScoreContainer, 6);
        sViewsWithIds.put(R.id.scoreLogo, 7);
        sViewsWithIds.put(R.id.scoreLabel, 8);
        sViewsWithIds.put(R.id.score, 9);
        sViewsWithIds.put(R.id.bestScoreContainer, 10);
        sViewsWithIds.put(R.id.bestScoreLogo, 11);
        sViewsWithIds.put(R.id.bestScoreLabel, 12);
        sViewsWithIds.put(R.id.bestScore, 13);
        sViewsWithIds.put(R.id.dragonCard, 14);
        sViewsWithIds.put(R.id.dragonIcon, 15);
    }
    /**
     * The root view in slot 0, held here apart from rootLayout, which is slot 1.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that value with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMergeDragonsGameoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMergeDragonsGameoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, which onFieldChange handles as the toolbar in slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.homeButton.setTag(null);
        this.restartButton.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.shareButton.setTag(null);
        // Registers this binding as the toolbar binding's container, so the toolbar's rebind
        // requests are handled through this binding.
        setContainedBinding(toolbar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The numbers map to cases in _internalCallbackOnClick through the listener assignments in
        // executeBindings: 1 share, 2 restart, 3 home.
        mCallback2 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which every update block tests (masks 0x4 and 0x6), so the next
                // pass rebinds everything.
                mDirtyFlags = 4L;
        }
        // Invalidates the toolbar binding as well, so its own views are rebound in the same cycle.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it
        // through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and is ignored; a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.mergedragons.gameover.MergeDragonsGameOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aldatra.apps.secretbrain.ui.mergedragons.gameover.MergeDragonsGameOverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is tested only in the 0x6 mask, so a new view model updates only the toolbar
            // handler; the click listeners read mViewModel when clicked.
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
        // A toolbar change reported with fieldId 0 sets bit 0x1 and returns true, so the base
        // class requests a rebind; other ids are ignored.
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
            // Taking and clearing the flags together lets changes that arrive during the pass set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ToolbarTitleGetResourcesGetStringMergeDragonsGameoverTitleWin = null;
        com.aldatra.apps.secretbrain.ui.mergedragons.gameover.MergeDragonsGameOverViewModel viewModel = mViewModel;

        // The title string is loaded from the root view's resources only on the initial pass (0x4)
        // and handed to the toolbar in the block below.
        if ((dirtyFlags & 0x4L) != 0) {
                // read Toolbar.title.resources.getString(R.string.merge_dragons_gameover_title_win)
                ToolbarTitleGetResourcesGetStringMergeDragonsGameoverTitleWin = getRoot().getResources().getString(R.string.merge_dragons_gameover_title_win);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.homeButton.setOnClickListener(mCallback3);
            this.restartButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback1);
            this.toolbar.setTitle(ToolbarTitleGetResourcesGetStringMergeDragonsGameoverTitleWin);
        }
        // 0x6 is viewModel (0x2) plus initial (0x4); a null view model is passed to setHandler as
        // is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbar.setHandler(viewModel);
        }
        // Runs last, so the toolbar binds with the title and handler just set, within this same
        // pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner ties the toolbar's bindings to the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.mergedragons.gameover.MergeDragonsGameOverViewModel viewModel = mViewModel;
        // A null view model turns every click below into a no-op.
        boolean viewModelJavaLangObjectNull = false;



        // Source ids: 1 from shareButton, 2 from restartButton, 3 from homeButton; other ids do
        // nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToPlayAgain();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNavigationClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onShareClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
