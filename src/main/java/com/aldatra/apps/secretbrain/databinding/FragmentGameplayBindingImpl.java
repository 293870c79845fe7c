/*
 * Keeps the gameplay screen's views in step with a GamePlayViewModel and sends its clicks back to
 * it. Setting the view model, or a change in any of the eight LiveData values it exposes, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-reads only the sources whose bits are set, registers an observer for each, and writes only
 * the views that depend on them. Four click listeners carry source ids that
 * _internalCallbackOnClick maps to view model actions. The included toolbar binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class FragmentGameplayBindingImpl extends FragmentGameplayBinding implements OnClickListener.Listener {

    /**
     * Describes the one include: the root view in slot 0 holds layout_toolbar, and its binding is
     * placed in slot 10 of the 12-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no tag: webView is found by its id and stored in slot 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{10}, new int[]{com.aldatra.merge.dragons.magic.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldatra.merge.dragons.magic.R.id.webView, 11);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]. Slot 1 is the image that opens the home screen, 2 is the
     * frame shown while skip is loading, 6 is the hint icon, and 8 is the image dimmed together
     * with the hint button.
     */
    private final ImageView mboundView1;
    private final FrameLayout mboundView2;
    private final ImageView mboundView6;
    private final ImageView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener is built in the constructor with a source id: mCallback10 has 1, mCallback9
     * has 2, mCallback11 has 3 and mCallback12 has 4.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    /**
     * One bit per source: 0x1 to 0x80 are local fields 0 to 7 in onFieldChange order, 0x100 is the
     * view model and 0x200 means rebind everything. It starts at -1, but the constructor's
     * invalidateAll replaces that with 0x200.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and fills a 12-slot array from view tags, the include
     * table and the id table, then passes the array to the private constructor.
     */
    public FragmentGameplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentGameplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 8 is the count of local fields, matching ids 0 to 7 used with updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 8, (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[9], (com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) bindings[10], (android.webkit.WebView) bindings[11]);
        // Clearing each tag removes the binding marker the layout placed on the view, so the tag
        // does not keep it after binding.
        this.skipButton.setTag(null);
        this.restartButton.setTag(null);
        this.hintButton.setTag(null);
        this.subtitleTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.levelTextView.setTag(null);
        // As a contained binding, the toolbar forwards its rebind requests to this binding.
        setContainedBinding(toolbar);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // The ids passed here are the sourceId values that _internalCallbackOnClick switches on, so each id
        // must stay paired with its view in executeBindings.
        mCallback11 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass sets every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x200 instead of OR-ing is enough, because 0x200 is in every mask tested
            // in executeBindings, so one pass covers every view.
            mDirtyFlags = 0x200L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately to be redrawn
        // too.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the toolbar has changes not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when an observed source reports a change, where localFieldId is the id it was
     * registered under in executeBindings. Returning true makes the base class schedule a rebind.
     * An unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSkipEnabledChanged((MutableLiveData) object, fieldId);
            case 1:
                return onRewardedAvailableChanged((MutableLiveData) object, fieldId);
            case 2:
                // Bit 0x4, set for local field 2, is in no mask in executeBindings, so such a
                // change leads only to the final executeBindingsOn(toolbar).
                return onToolbarChanged((com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) object, fieldId);
            case 3:
                return onHintAdChanged((LiveData) object, fieldId);
            case 4:
                return onSkipLoadingChanged((MutableLiveData) object, fieldId);
            case 5:
                return onTitleChanged((LiveData) object, fieldId);
            case 6:
                return onSubtitleChanged((LiveData) object, fieldId);
            case 7:
                return onIconHintAvailableChanged((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * This handler and the ones below accept only fieldId 0, the id a LiveData change arrives
     * with. Each ORs its own bit under the lock, so the swap in executeBindings cannot lose it.
     */
    private boolean onSkipEnabledChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRewardedAvailableChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is registered with getAdStateAvailable and decides which hint icon is shown.
     */
    private boolean onHintAdChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSkipLoadingChanged(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5 carries getCurrentLevelTitle and local field 6 carries getHintLabelTitle.
     */
    private boolean onTitleChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconHintAvailableChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bound LiveData only updates views once a lifecycle owner is set, so the owner is also passed
     * on to the toolbar binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x100 is in every read mask, so the next pass fetches all eight LiveData objects from
     * the new model again and moves the observers to them. It is not 0x200, so click listeners are
     * not attached again; they need no reattaching because clicks read this.viewModel at click
     * time.
     */
    public void setViewModel(com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property-change callbacks registered on this binding that the viewModel
        // variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        GamePlayViewModel viewModel = this.viewModel;
        // Defaults used when the model or its value is null. Each one reaches a view only in a
        // block whose mask matches the block that computed it, so a skipped source never
        // overwrites its view with a default.
        float viewModelRewardedAvailableAlpha = 0f;
        boolean viewModelSkipEnabledGetValue = false;
        int viewModelHintAdDrawable = 0;
        boolean viewModelSkipLoadingGetValue = false;
        String viewModelTitleGetValue = null;
        String viewModelSubtitleGetValue = null;
        boolean viewModelIconHintAvailableGetValue = false;

        // 0x3fb is every bit except the toolbar's 0x4, so any source change, a new model or a full
        // invalidate enters the read section.
        if ((dirtyFlags & 0x3fbL) != 0) {
            // Each mask is 0x300 (full invalidate or new model) plus one source bit. For example,
            // a skipEnabled change alone gives dirtyFlags 0x1, which passes 0x301 but not 0x302,
            // so only this source is read again.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData viewModelSkipEnabled = null;
                if (viewModel != null) {
                    viewModelSkipEnabled = viewModel.getSkipEnabled();
                }
                // Registering under id 0 routes later changes of this LiveData to onFieldChange
                // case 0. Passing null, as happens with no model, drops the previous observer for
                // that id.
                updateLiveDataRegistration(0, viewModelSkipEnabled);
                // safeUnbox turns a null or unset value into false, so the skip button's video mark
                // stays hidden until the view model gives a value.
                viewModelSkipEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSkipEnabled != null ? (Boolean) viewModelSkipEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData viewModelRewardedAvailable = null;
                if (viewModel != null) {
                    viewModelRewardedAvailable = viewModel.getRewardedAvailable();
                }
                updateLiveDataRegistration(1, viewModelRewardedAvailable);
                boolean viewModelRewardedAvailableGetValue = ViewDataBinding.safeUnbox(viewModelRewardedAvailable != null ? (Boolean) viewModelRewardedAvailable.getValue() : null);
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelRewardedAvailableGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // With no rewarded video available, the hint button and its count are dimmed to 40%
                // opacity. A null value counts as false, giving 0.4.
                viewModelRewardedAvailableAlpha = viewModelRewardedAvailableGetValue ? 1.0f : 0.4f;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData viewModelHintAd = null;
                if (viewModel != null) {
                    viewModelHintAd = viewModel.getAdStateAvailable();
                }
                updateLiveDataRegistration(3, viewModelHintAd);
                boolean viewModelHintAdGetValue = ViewDataBinding.safeUnbox(viewModelHintAd != null ? (Boolean) viewModelHintAd.getValue() : null);
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelHintAdGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null value counts as false, so the hint-available icon is chosen until the
                // model reports true.
                viewModelHintAdDrawable = viewModelHintAdGetValue ? com.aldatra.merge.dragons.magic.R.drawable.ic_video_camera_ad : com.aldatra.merge.dragons.magic.R.drawable.ic_hint_available;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData viewModelSkipLoading = null;
                if (viewModel != null) {
                    viewModelSkipLoading = viewModel.getSkipLoading();
                }
                updateLiveDataRegistration(4, viewModelSkipLoading);
                // This value drives the visibility of the frame in slot 2.
                viewModelSkipLoadingGetValue = ViewDataBinding.safeUnbox(viewModelSkipLoading != null ? (Boolean) viewModelSkipLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getCurrentLevelTitle();
                }
                updateLiveDataRegistration(5, viewModelTitle);
                // A null LiveData leaves the title null, and that null is passed to the toolbar as
                // it is.
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getHintLabelTitle();
                }
                updateLiveDataRegistration(6, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData viewModelIconHintAvailable = null;
                if (viewModel != null) {
                    viewModelIconHintAvailable = viewModel.getIconHintAvailable();
                }
                updateLiveDataRegistration(7, viewModelIconHintAvailable);
                viewModelIconHintAvailableGetValue = ViewDataBinding.safeUnbox(viewModelIconHintAvailable != null ? (Boolean) viewModelIconHintAvailable.getValue() : null);
            }
        }
        // 0x200 comes only from invalidateAll, so listeners are attached in the first pass and
        // after later full invalidations, not on every change.
        if ((dirtyFlags & 0x200L) != 0) {
            // Skip and hint go through bindOnClick, while restart and the home image use
            // setOnClickListener directly. Each listener's source id picks its action in
            // _internalCallbackOnClick.
            CommonDataBindingsKt.bindOnClick(this.skipButton, mCallback11, 0);
            this.restartButton.setOnClickListener(mCallback9);
            CommonDataBindingsKt.bindOnClick(this.hintButton, mCallback12, 0);
            this.mboundView1.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // View.setAlpha exists from API 11 on; below that, no dimming is applied.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.hintButton.setAlpha(viewModelRewardedAvailableAlpha);
                this.mboundView8.setAlpha(viewModelRewardedAvailableAlpha);
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleTextView, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.mboundView2, viewModelSkipLoadingGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CommonDataBindingsKt.bindVisibility(this.mboundView6, viewModelIconHintAvailableGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The hint-ad icon is set on mboundView6, the same view whose visibility follows the
            // icon-hint-available value.
            this.mboundView6.setImageResource(viewModelHintAdDrawable);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // levelTextView's visibility follows skipEnabled, not a level value.
            CommonDataBindingsKt.bindVisibility(this.levelTextView, viewModelSkipEnabledGetValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The toolbar receives the whole view model as its handler, only on a new model or a
            // full invalidate.
            this.toolbar.setHandler(viewModel);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The current level title is shown by the toolbar, not by a view in this layout.
            this.toolbar.setTitle(viewModelTitleGetValue);
        }
        // Runs last, so the handler and title set above reach the toolbar's views in this same
        // pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 opens the home screen, 2
        // restarts, 3 skips the level and 4 asks for a hint. Each case ignores the click when no
        // view model is set.
        switch(sourceId) {
            case 3: {
                GamePlayViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSkipLevelClick();
                }
                break;
            }
            case 4: {
                GamePlayViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHintClick();
                }
                break;
            }
            case 2: {
                GamePlayViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.restartLevel();
                }
                break;
            }
            case 1: {
                GamePlayViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openHomeScreen();
                }
                break;
            }
        }
    }
}
