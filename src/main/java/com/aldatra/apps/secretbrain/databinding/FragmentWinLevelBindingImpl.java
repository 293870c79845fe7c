/*
 * Keeps the win-level screen's views in step with a WinLevelViewModel and sends its three clicks
 * back to it. Setting the view model, or a change in any of four observed LiveData values, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then swaps the flags to zero under
 * the lock and redoes only the view updates whose mask overlaps them. Each pass that reads a
 * LiveData also re-registers it in its local-field slot, so a new view model's LiveData replaces
 * the old observer. Click ids 1, 2 and 3 from the shared OnClickListener are dispatched in
 * _internalCallbackOnClick.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.win.WinLevelViewModel;
import com.aldatra.merge.dragons.magic.R;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class FragmentWinLevelBindingImpl extends FragmentWinLevelBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, and the id table lists the two views that carry no binding
     * tag, so mapBindings finds them by id and stores them at slots 11 and 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centerGuideline, 11);
        sViewsWithIds.put(R.id.card, 12);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * A bare view at slot 5 that is shown and hidden together with the gift view. It is private
     * because the base class has no field for it.
     */
    private final android.view.View giftOverlayView;
    // variables
    private final android.view.View.OnClickListener giftClickListener;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: 1 for the gift
     * view, 2 for the continue button and 3 for the secondary button.
     */
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener continueClickListener;
    // 0x1 ad available, 0x2 reward title, 0x4 reward, 0x8 daily reward visible, 0x10 view model, 0x20 everything
    private long mDirtyFlags = -1L;

    /**
     * 13 is one past the highest slot used (12), so the array that mapBindings returns covers
     * everything from the root at 0 to the card at 12.
     */
    public FragmentWinLevelBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWinLevelBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 reserves the LiveData observer slots 0 to 3 used by updateLiveDataRegistration.
        // Each cast takes a view from its mapBindings slot, so the order of these arguments must
        // match the base constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.aldatra.apps.secretbrain.ui.dailyreward.view.DailyRewardGiftView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that mapBindings used to find each tagged view. The guideline and the
        // card were found by id, so they are left alone.
        this.continueButton.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.giftView.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.continueLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftOverlayView = (android.view.View) bindings[5];
        this.giftOverlayView.setTag(null);
        this.secondaryButton.setTag(null);
        this.messageText.setTag(null);
        // Links the root back to this binding so that a later DataBindingUtil lookup on the root
        // returns this instance.
        setRootTag(root);
        // listeners
        giftClickListener = new OnClickListener(this, 1);
        secondaryClickListener = new OnClickListener(this, 3);
        continueClickListener = new OnClickListener(this, 2);
        // Marks everything dirty so that the first executeBindings reads every LiveData and
        // attaches the click listeners and animations.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the value instead of ORing it is enough, because 0x20 alone overlaps
                // every mask tested in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one update has been recorded but not yet applied to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            // A null view model leaves every LiveData read below as null. Registering null in each
            // slot drops the previous observer, and the values unbox to false and 0.
            setViewModel((WinLevelViewModel) variable);
        }
        else {
            // An unknown variable id returns false, which tells the caller that the variable does
            // not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WinLevelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 overlaps all four LiveData masks, so a new view model makes executeBindings
            // re-read and re-register every LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This only schedules work; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for ad availability, 1
        // for the reward title, 2 for the reward duration and 3 for daily-reward visibility.
        // Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAdAvailableLiveData((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRewardTitleLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRewardLiveData((LiveData<java.lang.Long>) object, fieldId);
            case 3 :
                return onChangeDailyRewardVisibleLiveData((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdAvailableLiveData(MutableLiveData<java.lang.Boolean> AdAvailableLiveData, int fieldId) {
        // Only a change reported with fieldId 0 sets the bit. Any other id returns false, so no
        // rebind follows; the three methods below apply the same rule to bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardTitleLiveData(MutableLiveData<java.lang.String> RewardTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRewardLiveData(LiveData<java.lang.Long> RewardLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDailyRewardVisibleLiveData(LiveData<java.lang.Boolean> DailyRewardVisibleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means a change that arrives during
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAdAvailableLiveDataGetValue = false;
        java.lang.String viewModelRewardTitleLiveDataGetValue = null;
        boolean viewModelDailyRewardVisibleLiveDataGetValue = false;
        WinLevelViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.Boolean> viewModelAdAvailableLiveData = null;
        long viewModelRewardLiveDataGetValue = 0;
        MutableLiveData<java.lang.String> viewModelRewardTitleLiveData = null;
        LiveData<java.lang.Long> viewModelRewardLiveData = null;
        LiveData<java.lang.Boolean> viewModelDailyRewardVisibleLiveData = null;
        java.lang.Boolean viewModelAdAvailableLiveDataGetValue1 = null;
        java.lang.Long viewModelRewardLiveDataGetValue1 = null;
        java.lang.Boolean viewModelDailyRewardVisibleLiveDataGetValue1 = null;

        // 0x3f is the union of all six bits; when none of them is set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 stands for ad available (0x1), view model (0x10) or everything (0x20). A lone
            // reward-title change, 0x2, therefore skips this read.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.adAvailable
                    viewModelAdAvailableLiveData = (viewModel != null) ? viewModel.getAdAvailable() : null;
                    // Slot 0 must match case 0 in onFieldChange. Passing a different LiveData
                    // moves the observer from the old one to the new one.
                    updateLiveDataRegistration(0, viewModelAdAvailableLiveData);


                    // read viewModel.adAvailable.value
                    viewModelAdAvailableLiveDataGetValue1 = (viewModelAdAvailableLiveData != null) ? viewModelAdAvailableLiveData.getValue() : null;
                    // safeUnbox turns a missing LiveData or a null value into false, and that
                    // false is what reaches setVisible below.
                    viewModelAdAvailableLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelAdAvailableLiveDataGetValue1);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.rewardTitle
                    viewModelRewardTitleLiveData = (viewModel != null) ? viewModel.getRewardTitle() : null;
                    // The title is a String and needs no unboxing, so a null value is passed to
                    // setText unchanged.
                    updateLiveDataRegistration(1, viewModelRewardTitleLiveData);


                    // read viewModel.rewardTitle.value
                    viewModelRewardTitleLiveDataGetValue = (viewModelRewardTitleLiveData != null) ? viewModelRewardTitleLiveData.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.rewardLiveData
                    viewModelRewardLiveData = (viewModel != null) ? viewModel.getDailyRewardDurationMs() : null;
                    // The LiveData from getDailyRewardDurationMs goes into slot 2, which
                    // onFieldChange maps to bit 0x4.
                    updateLiveDataRegistration(2, viewModelRewardLiveData);


                    // read viewModel.rewardLiveData.value
                    viewModelRewardLiveDataGetValue1 = (viewModelRewardLiveData != null) ? viewModelRewardLiveData.getValue() : null;
                    // A null duration unboxes to 0L, so the gift view is given 0 milliseconds.
                    viewModelRewardLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelRewardLiveDataGetValue1);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.isDailyRewardVisible
                    viewModelDailyRewardVisibleLiveData = (viewModel != null) ? viewModel.isDailyRewardVisible() : null;
                    updateLiveDataRegistration(3, viewModelDailyRewardVisibleLiveData);


                    // read viewModel.isDailyRewardVisible.value
                    viewModelDailyRewardVisibleLiveDataGetValue1 = (viewModelDailyRewardVisibleLiveData != null) ? viewModelDailyRewardVisibleLiveData.getValue() : null;
                    viewModelDailyRewardVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelDailyRewardVisibleLiveDataGetValue1);
            }
        }
        // This is the same 0x31 mask as the read above, so the button and its label always receive
        // a value read in this pass and share it.
        if ((dirtyFlags & 0x31L) != 0) {

            CommonDataBindingsKt.setVisible(this.continueButton, viewModelAdAvailableLiveDataGetValue);
            CommonDataBindingsKt.setVisible(this.continueLabel, viewModelAdAvailableLiveDataGetValue);
        }
        // Click listeners and the looping animations are set only on the everything pass; later
        // partial rebinds leave them as they are.
        if ((dirtyFlags & 0x20L) != 0) {

            this.continueButton.setOnClickListener(continueClickListener);
            CommonDataBindingsKt.setRotateAnimation(this.firstImage, true);
            CommonDataBindingsKt.setPulseAnimation(this.secondImage, true);
            this.giftView.setOnClickListener(giftClickListener);
            CommonDataBindingsKt.setBlinkAnimation(this.thirdImage, true);
            CommonDataBindingsKt.setBlinkAnimation(this.fourthImage, true);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }
        // The gift view and its overlay always share one visibility, and both stay hidden while
        // the visibility value is null.
        if ((dirtyFlags & 0x38L) != 0) {

            CommonDataBindingsKt.setVisible(this.giftView, viewModelDailyRewardVisibleLiveDataGetValue);
            CommonDataBindingsKt.setVisible(this.giftOverlayView, viewModelDailyRewardVisibleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs when bit 0x4, 0x10 or 0x20 is set, the same set of bits that re-read the
            // duration.
            this.giftView.setDurationMs(viewModelRewardLiveDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelRewardTitleLiveDataGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId comes from the listeners created in the constructor; an id outside 1 to 3 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // The field is read once into a local so the null check and the call use the same
                // object. A click that arrives before any view model is set is ignored.
                WinLevelViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.navigateToDailyReward();
                }
                break;
            }
            case 2: {
                WinLevelViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source id 2 is the continue button, which calls onPlusHintClicked rather
                    // than a navigation method.
                    viewModel.onPlusHintClicked();
                }
                break;
            }
            case 3: {
                WinLevelViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source id 3 is the secondary button, which moves on to the next level.
                    viewModel.navigateToNextLevel();
                }
                break;
            }
        }
    }
}
