/*
 * Binds the daily reward dialog's views to a DailyRewardViewModel. The views are located once;
 * each rebind then reads ten LiveData values from the model, observes them and pushes them into
 * visibility, reveal animations, animation progress bounds and string resource ids. All pending
 * work is one bit set, mDirtyFlags, guarded by synchronized(this): LiveData callbacks,
 * setViewModel and invalidateAll set bits, while executeBindings snapshots and clears them and
 * refreshes only the views whose masks overlap. Clicks on the claim button and the gift animations
 * come back through _internalCallbackOnClick as callback ids 1 to 4 and are forwarded to the
 * model.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.dailyreward.DailyRewardViewModel;
import com.aldatra.merge.dragons.magic.R;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class DialogDailyRewardBindingImpl extends DialogDailyRewardBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title view is located by its id into slot 15 of the bindings array rather than by a
        // binding position.
        sViewsWithIds.put(R.id.title, 15);
    }

    /**
     * Views the layout binds to but does not expose as public fields; they are still updated in
     * executeBindings.
     */
    private final ConstraintLayout rootLayout;
    private final TextView secondGiftText;
    private final TextView firstGiftText;
    private final ImageView firstGiftSelectableImage;
    private final ImageView secondGiftSelectableImage;
    private final ImageView thirdGiftSelectableImage;
    private final TextView thirdGiftText;
    private final View.OnClickListener claimClickListener;
    private final View.OnClickListener firstGiftClickListener;
    private final View.OnClickListener secondGiftClickListener;
    private final View.OnClickListener thirdGiftClickListener;

    /**
     * Bits 0x1 to 0x200 mark the ten observed LiveData fields in local field order: 0x1
     * thirdGiftSelectable, 0x2 thirdGiftRevealed, 0x4 secondGiftSelectable, 0x8 firstGiftRevealed,
     * 0x10 targetProgress, 0x20 initialProgress, 0x40 giftOpenedState, 0x80 canClaimReward, 0x100
     * secondGiftRevealed and 0x200 firstGiftSelectable. Bit 0x400 marks a new view model and 0x800
     * a full rebind. Starting at -1 sets every bit, so the binding counts as pending until the
     * constructor's invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags = -1;

    public DialogDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into an array of 16 slots; slot 15 comes from the id
        // lookup above and the others from the views' binding positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogDailyRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 10 reserves one observer slot per LiveData registered in executeBindings (indices 0
        // to 9). The array index picks each view: slot 14 is the claim button, slot 1 the subtitle
        // and slot 15 the title.
        super(bindingComponent, root, 10
                , (Button) bindings[14], (ImageView) bindings[12], (LottieAnimationView) bindings[2],
                (ImageView) bindings[8], (LottieAnimationView) bindings[4], (ImageView) bindings[10],
                (LottieAnimationView) bindings[3], (TextView) bindings[1], (TextView) bindings[15]);
        // Clears the tag on each view that mapBindings located by position; the title was found by
        // id, so its tag is left alone.
        this.claimButton.setTag(null);
        this.firstImage.setTag(null);
        this.firstAnimation.setTag(null);
        this.secondImage.setTag(null);
        this.secondAnimation.setTag(null);
        this.thirdImage.setTag(null);
        this.thirdAnimation.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondGiftText = (TextView) bindings[11];
        this.secondGiftText.setTag(null);
        this.firstGiftText = (TextView) bindings[13];
        this.firstGiftText.setTag(null);
        this.firstGiftSelectableImage = (ImageView) bindings[5];
        this.firstGiftSelectableImage.setTag(null);
        this.secondGiftSelectableImage = (ImageView) bindings[6];
        this.secondGiftSelectableImage.setTag(null);
        this.thirdGiftSelectableImage = (ImageView) bindings[7];
        this.thirdGiftSelectableImage.setTag(null);
        this.thirdGiftText = (TextView) bindings[9];
        this.thirdGiftText.setTag(null);
        this.subtitleView.setTag(null);
        // Marks the root view with this binding so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        this.claimClickListener = new OnClickListener(this, 4);
        this.firstGiftClickListener = new OnClickListener(this, 1);
        this.secondGiftClickListener = new OnClickListener(this, 2);
        this.thirdGiftClickListener = new OnClickListener(this, 3);
        // Requests the first rebind with only 0x800 set; every mask in executeBindings includes
        // that bit, so all values, listeners and fixed styles are applied once.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when local field 6 emits. LiveData changes arrive with field
     * id 0, and returning true makes the base class schedule a rebind. Bit 0x40 selects the 0xc40
     * block, which re-reads the value and resets the claim button text. The changed object itself
     * is ignored because the value is re-read from the model.
     */
    private boolean onChangeViewModelGiftOpenedState(MutableLiveData<Boolean> ViewModelGiftOpenedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local field 7: bit 0x80 drives the 0xc80 block, which updates the three
     * animations' visibility and the subtitle text.
     */
    private boolean onChangeViewModelCanClaimReward(LiveData<Boolean> ViewModelCanClaimReward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3; bit 0x8 drives the 0xc08 block, which updates firstImage and firstGiftText.
     */
    private boolean onChangeViewModelFirstGiftRevealed(MutableLiveData<Boolean> ViewModelFirstGiftRevealed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9; bit 0x200 drives the 0xe00 block, which sets the visibility of
     * firstGiftSelectableImage.
     */
    private boolean onChangeViewModelFirstGiftSelectable(MutableLiveData<Boolean> ViewModelFirstGiftSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8; bit 0x100 is picked up by the 0xd00 blocks.
     */
    private boolean onChangeViewModelSecondGiftRevealed(MutableLiveData<Boolean> ViewModelSecondGiftRevealed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2; bit 0x4 drives the 0xc04 block, which sets the visibility of
     * secondGiftSelectableImage.
     */
    private boolean onChangeViewModelSecondGiftSelectable(MutableLiveData<Boolean> ViewModelSecondGiftSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1; bit 0x2 is picked up by the 0xc02 blocks.
     */
    private boolean onChangeViewModelThirdGiftRevealed(MutableLiveData<Boolean> ViewModelThirdGiftRevealed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0; bit 0x1 drives the 0xc01 block, which sets the visibility of
     * thirdGiftSelectableImage.
     */
    private boolean onChangeViewModelThirdGiftSelectable(MutableLiveData<Boolean> ViewModelThirdGiftSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5; bit 0x20 drives the 0xc20 block, which updates all three animations.
     */
    private boolean onChangeViewModelInitialProgress(MutableLiveData<Float> ViewModelInitialProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4; bit 0x10 drives the 0xc10 block, which updates all three animations.
     */
    private boolean onChangeViewModelTargetProgress(MutableLiveData<Float> ViewModelTargetProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any set bit, including the initial -1, means
        // executeBindings still has work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 is part of every mask in executeBindings, so any
            // older pending bits add nothing and everything is recomputed.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, so
        // these cases must stay in step with those indices. An unknown id returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelThirdGiftSelectable((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelThirdGiftRevealed((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelSecondGiftSelectable((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelFirstGiftRevealed((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelTargetProgress((MutableLiveData<Float>) object, fieldId);
            case 5:
                return onChangeViewModelInitialProgress((MutableLiveData<Float>) object, fieldId);
            case 6:
                return onChangeViewModelGiftOpenedState((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelCanClaimReward((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelSecondGiftRevealed((MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelFirstGiftSelectable((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DailyRewardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // Each case reads mViewModel once into a local; with no model set, the click is dropped.
        boolean viewModelJavaLangObjectNull = false;
        switch (callbackId) {
            // Callback ids map to a zero-based gift index: 1 gives selectGift(0), 2 gives 1 and 3
            // gives 2.
            case 1: {
                DailyRewardViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGift(0);
                }
                break;
            }
            case 2: {
                DailyRewardViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGift(1);
                }
                break;
            }
            case 3: {
                DailyRewardViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectGift(2);
                }
                break;
            }
            // Id 4 comes only from claimClickListener, which is attached to the claim button.
            case 4: {
                DailyRewardViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOkClick();
                }
                break;
            }
        }
    }

    public void setViewModel(DailyRewardViewModel ViewModel) {
        // Stores the model before setting 0x400. Every LiveData mask includes 0x400, so the next
        // pass fetches all ten LiveData from the new model and moves the observers onto them.
        // notifyPropertyChanged tells anyone observing this binding that the variable changed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock in one step. A LiveData change that lands while
        // this pass runs sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in force when the model or a LiveData value is null: false for
        // flags, 0f for progress and 0 for resource ids.
        boolean ViewModelThirdGiftSelectableV = false;
        LiveData<Boolean> ViewModelThirdGiftSelectable = null;
        boolean ViewModelThirdGiftRevealedV = false;
        LiveData<Boolean> ViewModelThirdGiftRevealed = null;
        boolean ViewModelSecondGiftSelectableV = false;
        LiveData<Boolean> ViewModelSecondGiftSelectable = null;
        boolean ViewModelFirstGiftRevealedV = false;
        LiveData<Boolean> ViewModelFirstGiftRevealed = null;
        float ViewModelTargetProgressV = 0f;
        LiveData<Float> ViewModelTargetProgress = null;
        float ViewModelInitialProgressV = 0f;
        LiveData<Float> ViewModelInitialProgress = null;
        boolean ViewModelGiftOpenedStateV = false;
        LiveData<Boolean> ViewModelGiftOpenedState = null;
        // giftOpenedState ? @string/dialog_daily_reward_claim : @string/hints_button_ok
        int ViewModelGiftOpenedStateVViewModelClaimHintsButtonOk = 0;
        boolean ViewModelCanClaimRewardV = false;
        LiveData<Boolean> ViewModelCanClaimReward = null;
        // canClaimReward ? @string/dialog_daily_reward_subtitle : @string/dialog_daily_reward_later_subtitle
        int ViewModelCanClaimRewardVViewModelDialogDailyRewardSubtitleViewModelDialogDailyRewardLater = 0;
        boolean ViewModelSecondGiftRevealedV = false;
        LiveData<Boolean> ViewModelSecondGiftRevealed = null;
        boolean ViewModelFirstGiftSelectableV = false;
        LiveData<Boolean> firstGiftSelectable = null;
        // Reads the field once so the whole pass works against a single view model.
        DailyRewardViewModel viewModel = mViewModel;

        // 0xfff spans bits 0x1 through 0x800, so any pending field, model or full rebind bit
        // enters the fetch stage.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each fetch block tests its own field bit plus 0xc00 (model and full rebind). A field
            // is re-read when it changed, when the model changed or on a full rebind; for example,
            // a pass with dirty 0x4 alone re-reads only secondGiftSelectable.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    ViewModelThirdGiftSelectable = viewModel.getThirdGiftSelectable();
                } else
                    ViewModelThirdGiftSelectable = null;
                // Points observer slot 0 at the current LiveData and drops any earlier one;
                // passing null, as happens with no model, only removes the observation.
                updateLiveDataRegistration(0, ViewModelThirdGiftSelectable);
                // safeUnbox turns a missing value into false, so an unset or null LiveData hides
                // the view bound to it.
                ViewModelThirdGiftSelectableV = ViewDataBinding.safeUnbox(
                        ViewModelThirdGiftSelectable != null ? ViewModelThirdGiftSelectable.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    ViewModelThirdGiftRevealed = viewModel.getThirdGiftRevealed();
                } else
                    ViewModelThirdGiftRevealed = null;
                updateLiveDataRegistration(1, ViewModelThirdGiftRevealed);
                ViewModelThirdGiftRevealedV = ViewDataBinding.safeUnbox(
                        ViewModelThirdGiftRevealed != null ? ViewModelThirdGiftRevealed.getValue() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    ViewModelSecondGiftSelectable = viewModel.getSecondGiftSelectable();
                } else
                    ViewModelSecondGiftSelectable = null;
                updateLiveDataRegistration(2, ViewModelSecondGiftSelectable);
                ViewModelSecondGiftSelectableV = ViewDataBinding.safeUnbox(
                        ViewModelSecondGiftSelectable != null ? ViewModelSecondGiftSelectable.getValue() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    ViewModelFirstGiftRevealed = viewModel.getFirstGiftRevealed();
                } else
                    ViewModelFirstGiftRevealed = null;
                updateLiveDataRegistration(3, ViewModelFirstGiftRevealed);
                ViewModelFirstGiftRevealedV = ViewDataBinding.safeUnbox(
                        ViewModelFirstGiftRevealed != null ? ViewModelFirstGiftRevealed.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    ViewModelTargetProgress = viewModel.getTargetProgress();
                } else
                    ViewModelTargetProgress = null;
                updateLiveDataRegistration(4, ViewModelTargetProgress);
                ViewModelTargetProgressV = ViewDataBinding.safeUnbox(
                        ViewModelTargetProgress != null ? ViewModelTargetProgress.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    ViewModelInitialProgress = viewModel.getInitialProgress();
                } else
                    ViewModelInitialProgress = null;
                updateLiveDataRegistration(5, ViewModelInitialProgress);
                ViewModelInitialProgressV = ViewDataBinding.safeUnbox(
                        ViewModelInitialProgress != null ? ViewModelInitialProgress.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    ViewModelGiftOpenedState = viewModel.getGiftOpenedState();
                } else
                    ViewModelGiftOpenedState = null;
                updateLiveDataRegistration(6, ViewModelGiftOpenedState);
                ViewModelGiftOpenedStateV = ViewDataBinding.safeUnbox(
                        ViewModelGiftOpenedState != null ? ViewModelGiftOpenedState.getValue() : null);

                if ((dirtyFlags & 0xc40L) != 0) {
                    if (ViewModelGiftOpenedStateV) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Example: giftOpenedState true gives dialog_daily_reward_claim as the button
                // text; false or null gives hints_button_ok.
                ViewModelGiftOpenedStateVViewModelClaimHintsButtonOk = ViewModelGiftOpenedStateV
                        ? R.string.dialog_daily_reward_claim : R.string.hints_button_ok;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    ViewModelCanClaimReward = viewModel.getCanClaimReward();
                } else
                    ViewModelCanClaimReward = null;
                updateLiveDataRegistration(7, ViewModelCanClaimReward);
                ViewModelCanClaimRewardV = ViewDataBinding.safeUnbox(
                        ViewModelCanClaimReward != null ? ViewModelCanClaimReward.getValue() : null);

                if ((dirtyFlags & 0xc80L) != 0) {
                    if (ViewModelCanClaimRewardV) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: canClaimReward true picks dialog_daily_reward_subtitle, and false or
                // null picks dialog_daily_reward_later_subtitle. The same boolean also drives the
                // animations' visibility further down.
                ViewModelCanClaimRewardVViewModelDialogDailyRewardSubtitleViewModelDialogDailyRewardLater =
                        ViewModelCanClaimRewardV ? R.string.dialog_daily_reward_subtitle
                                : R.string.dialog_daily_reward_later_subtitle;
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    ViewModelSecondGiftRevealed = viewModel.getSecondGiftRevealed();
                } else
                    ViewModelSecondGiftRevealed = null;
                updateLiveDataRegistration(8, ViewModelSecondGiftRevealed);
                ViewModelSecondGiftRevealedV = ViewDataBinding.safeUnbox(
                        ViewModelSecondGiftRevealed != null ? ViewModelSecondGiftRevealed.getValue() : null);
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    firstGiftSelectable = viewModel.getFirstGiftSelectable();
                } else
                    firstGiftSelectable = null;
                updateLiveDataRegistration(9, firstGiftSelectable);
                ViewModelFirstGiftSelectableV = ViewDataBinding.safeUnbox(
                        firstGiftSelectable != null ? firstGiftSelectable.getValue() : null);
            }
        }
        // Listeners and the fixed dimension and colour bindings depend on no model data, so they
        // are applied only on a full rebind, not on every field change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.claimButton.setOnClickListener(this.claimClickListener);
            this.firstAnimation.setOnClickListener(this.firstGiftClickListener);
            this.secondAnimation.setOnClickListener(this.thirdGiftClickListener);
            this.thirdAnimation.setOnClickListener(this.secondGiftClickListener);
            CommonDataBindingsKt.bindDimenAndColor(this.secondGiftText, R.dimen.m0, R.color.text_color_white);
            CommonDataBindingsKt.bindDimenAndColor(this.firstGiftText, R.dimen.m0, R.color.text_color_white);
            CommonDataBindingsKt
                    .bindDimenAndColor(this.firstGiftSelectableImage, R.dimen.m0, R.color.colorPrimary);
            CommonDataBindingsKt
                    .bindDimenAndColor(this.secondGiftSelectableImage, R.dimen.m0, R.color.colorPrimary);
            CommonDataBindingsKt
                    .bindDimenAndColor(this.thirdGiftSelectableImage, R.dimen.m0, R.color.colorPrimary);
            CommonDataBindingsKt.bindDimenAndColor(this.thirdGiftText, R.dimen.m0, R.color.text_color_white);
        }
        // The resource id is always set before this point, because this block and its fetch block
        // share mask 0xc40, and any bit in 0xc40 also passes the 0xfff test.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.claimButton.setText(ViewModelGiftOpenedStateVViewModelClaimHintsButtonOk);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.firstImage, ViewModelFirstGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.firstImage, ViewModelFirstGiftRevealedV);
            CommonDataBindingsKt.bindVisibility(this.firstGiftText, ViewModelFirstGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.firstGiftText, ViewModelFirstGiftRevealedV);
        }
        // Worked pass: canClaimReward emits, onFieldChange(7) sets 0x80, and executeBindings runs
        // with dirty 0x80. Only the 0xc80 fetch runs, and only this block writes to views: the
        // three animations' visibility and the subtitle.
        if ((dirtyFlags & 0xc80L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.firstAnimation, ViewModelCanClaimRewardV);
            CommonDataBindingsKt.bindVisibility(this.secondAnimation, ViewModelCanClaimRewardV);
            CommonDataBindingsKt.bindVisibility(this.thirdAnimation, ViewModelCanClaimRewardV);
            this.subtitleView.setText(ViewModelCanClaimRewardVViewModelDialogDailyRewardSubtitleViewModelDialogDailyRewardLater);
        }
        // Each progress block writes one value to all three animations; with a null model or value
        // that value is 0f.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.firstAnimation.setMaxProgress(ViewModelInitialProgressV);
            this.secondAnimation.setMaxProgress(ViewModelInitialProgressV);
            this.thirdAnimation.setMaxProgress(ViewModelInitialProgressV);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.firstAnimation.setMinProgress(ViewModelTargetProgressV);
            this.secondAnimation.setMinProgress(ViewModelTargetProgressV);
            this.thirdAnimation.setMinProgress(ViewModelTargetProgressV);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.secondImage, ViewModelThirdGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.secondImage, ViewModelThirdGiftRevealedV);
            CommonDataBindingsKt.bindVisibility(this.thirdGiftText, ViewModelThirdGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.thirdGiftText, ViewModelThirdGiftRevealedV);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.thirdImage, ViewModelSecondGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.thirdImage, ViewModelSecondGiftRevealedV);
            CommonDataBindingsKt.bindVisibility(this.secondGiftText, ViewModelSecondGiftRevealedV);
            CommonDataBindingsKt.bindRevealAnimation(this.secondGiftText, ViewModelSecondGiftRevealedV);
        }
        // Each selectable image has its own mask, so a change to one gift's selectable flag leaves
        // the other two images untouched.
        if ((dirtyFlags & 0xe00L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.firstGiftSelectableImage, ViewModelFirstGiftSelectableV);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.secondGiftSelectableImage, ViewModelSecondGiftSelectableV);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.thirdGiftSelectableImage, ViewModelThirdGiftSelectableV);
        }
    }

}
