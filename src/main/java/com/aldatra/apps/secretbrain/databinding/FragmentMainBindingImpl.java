/*
 * Binds the main screen layout to a MainViewModel. It maps the layout's nine views, shows the
 * current level text, the daily reward duration and the gift view's visibility, and sends five
 * click targets to view model actions. setViewModel and the LiveData change callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the object lock and updates just the views whose bits were set. Each click listener
 * carries a numeric source id, and _internalCallbackOnClick switches on that id to call the
 * matching view model method. The constructor ends with invalidateAll so that the first pass binds
 * everything.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import com.aldatra.apps.secretbrain.BR;

public class FragmentMainBindingImpl extends FragmentMainBinding implements com.aldatra.apps.secretbrain.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns binding slots to views found by id rather than by tag: brainImageView goes to slot 7
     * and title to slot 8, the two highest of the nine slots passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.brainImageView, 7);
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.title, 8);
    }
    @androidx.annotation.NonNull
    private final android.widget.ImageView mboundView1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit set of pending updates, using the bits in the flag mapping at the end of the class. It
     * starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a nine-element array from the root view, using sViewsWithIds for slots
        // 7 and 8. The private constructor then casts each slot to a fixed view type, so the
        // layout must put matching view types at those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData registration slots used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (com.aldatra.apps.secretbrain.ui.dailyreward.view.DailyRewardGiftView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find that view.
        this.giftView.setTag(null);
        this.titleTextView.setTag(null);
        this.primaryButton.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Each listener forwards a click to _internalCallbackOnClick with its number as sourceId,
        // and the numbers must match the cases there; for example mCallback4 reaches case 4 and
        // navigateToSettings.
        mCallback4 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x10 and schedules the first executeBindings, which then attaches the click
        // listeners and reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 is part of every mask executeBindings
                // tests; 0x10 & 0x19, 0x10 & 0x1a and 0x10 & 0x1c are all nonzero, so this one bit
                // reruns every block.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from setViewModel, a LiveData change or invalidateAll means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false and leaves the binding
        // unchanged. A non-null value of another type under BR.viewModel fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.aldatra.apps.secretbrain.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable com.aldatra.apps.secretbrain.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so a new view model makes
            // executeBindings fetch and re-register all three LiveData from it, or unregister them
            // when it is null.
            mDirtyFlags |= 8L;
        }
        // Tells observers of this binding that viewModel changed; requestRebind then schedules the
        // pass that consumes bit 0x8.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0
        // currentLevel, 1 reward, 2 isDailyRewardVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentLevel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReward((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDailyRewardVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentLevel(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentLevel, int fieldId) {
        // Only a change reported with fieldId 0 marks currentLevel dirty. Returning true lets the
        // base class request a rebind, while false means nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReward(androidx.lifecycle.LiveData<java.lang.Long> ViewModelReward, int fieldId) {
        // Same rule as for currentLevel, marking bit 0x2 for the reward duration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDailyRewardVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDailyRewardVisible, int fieldId) {
        // Same rule again, marking bit 0x4 for the gift view's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits and triggers a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below (null text, 0 duration, false visibility) are what the views receive
        // when the view model or a LiveData is null.
        java.lang.String viewModelCurrentLevelGetValue = null;
        com.aldatra.apps.secretbrain.ui.main.MainViewModel viewModel = mViewModel;
        long viewModelRewardGetValue = 0;
        boolean viewModelIsDailyRewardVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelReward = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentLevel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsDailyRewardVisible = null;

        // 0x1f covers all five flags; when none is set, no LiveData is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is currentLevel (0x1) plus viewModel (0x8) plus initial (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.currentLevel
                        viewModelCurrentLevel = viewModel.getCurrentLevel();
                    }
                    // Called even when viewModelCurrentLevel is null, so slot 0 drops the observer
                    // left from an earlier view model.
                    updateLiveDataRegistration(0, viewModelCurrentLevel);


                    if (viewModelCurrentLevel != null) {
                        // read viewModel.currentLevel.getValue()
                        viewModelCurrentLevelGetValue = viewModelCurrentLevel.getValue();
                    }
            }
            // 0x1a is reward (0x2) plus viewModel (0x8) plus initial (0x10); the reward slot holds
            // the LiveData returned by getDailyRewardDurationMs.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reward
                        viewModelReward = viewModel.getDailyRewardDurationMs();
                    }
                    updateLiveDataRegistration(1, viewModelReward);


                    // safeUnbox turns a null Long into 0, so a LiveData with no value yet shows a
                    // zero duration.
                    if (viewModelReward != null) {
                        // read viewModel.reward.getValue()
                        viewModelRewardGetValue = safeUnbox(viewModelReward.getValue());
                    }
            }
            // 0x1c is isDailyRewardVisible (0x4) plus viewModel (0x8) plus initial (0x10); a null
            // Boolean unboxes to false, which hides nothing only if setVisible treats false as
            // hidden.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDailyRewardVisible
                        viewModelIsDailyRewardVisible = viewModel.isDailyRewardVisible();
                    }
                    updateLiveDataRegistration(2, viewModelIsDailyRewardVisible);


                    if (viewModelIsDailyRewardVisible != null) {
                        // read viewModel.isDailyRewardVisible.getValue()
                        viewModelIsDailyRewardVisibleGetValue = safeUnbox(viewModelIsDailyRewardVisible.getValue());
                    }
            }
        }
        // The view updates use the same masks as the reads above, so a view is set only in the
        // pass that recomputed its value. For example, a reward change alone (0x2) runs just
        // setDurationMs and leaves the title and visibility untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.giftView.setDurationMs(viewModelRewardGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.aldatra.utils.bindings.CommonDataBindingsKt.setVisible(this.giftView, viewModelIsDailyRewardVisibleGetValue);
        }
        // Click listeners are attached only on the initial pass (0x10). They read mViewModel when
        // clicked, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.giftView.setOnClickListener(this.mCallback5);
            this.primaryButton.setOnClickListener(this.mCallback3);
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.secondaryButton.setOnClickListener(this.mCallback2);
            this.tertiaryButton.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelCurrentLevelGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldatra.apps.secretbrain.ui.main.MainViewModel viewModel = mViewModel;
        // A null view model makes every click below a no-op.
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the views set in executeBindings: 1 mboundView1, 2 secondaryButton, 3
        // primaryButton, 4 tertiaryButton, 5 giftView. An unknown id does nothing.
        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToSettings();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToDailyReward();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.navigateToLevelsScreen();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.playCurrentLevel();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showSpecialLevelPromo();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentLevel
        flag 1 (0x2L): viewModel.reward
        flag 2 (0x4L): viewModel.isDailyRewardVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
