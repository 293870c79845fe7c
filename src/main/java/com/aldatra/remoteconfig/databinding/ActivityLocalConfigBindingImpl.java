/*
 * Binds the local config screen's views to a LocalDebugConfigActivityViewModel. Setters, live data
 * changes and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views each bit affects. The view
 * model's filtered params live data is observed as local field 0, so its changes come back through
 * onFieldChange. Button clicks and text edits are forwarded to the view model, which is read at
 * event time.
 */
package com.aldatra.remoteconfig.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.core.adapter.DataBindingsKt;
import com.aldatra.remoteconfig.BR;
import com.aldatra.remoteconfig.R;
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivityViewModel;

import java.util.List;

public class ActivityLocalConfigBindingImpl extends ActivityLocalConfigBinding implements com.aldatra.remoteconfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b, 4);
    }

    public ActivityLocalConfigBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLocalConfigBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The objs indexes follow the mapped view order (0 root, 1 edit text, 2 button, 3
        // recycler, 4 toolbar), not the parameter order, so both must change together.
        super(bindingComponent, view, 1, (ConstraintLayout) objs[0], (Button) objs[2], (RecyclerView) objs[3], (EditText) objs[1], (Toolbar) objs[4]);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.editText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new com.aldatra.remoteconfig.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing replaces any pending bits; 4 lies in masks 7, 6 and
            // 4, so the next executeBindings runs every branch.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LocalDebugConfigActivityViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LocalDebugConfigActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int typebit) {
        switch (index) {
            case 0:
                return onChangeLiveData((MediatorLiveData) o, typebit);
            default:
                return false;
        }
    }

    private boolean onChangeLiveData(MediatorLiveData targetLiveData, int typebit) {
        // Only a whole-value change (BR.all, 0) marks bit 1; any other property id is ignored and
        // returns false.
        if (typebit == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        AfterTextChangedImpl afterTextChangedImpl = null;
        long dirtyFlags = 0;
        List liveDataGetValue = null;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so changes made during binding set
            // fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocalDebugConfigActivityViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0) {


            // Example: after setViewModel the flags are 2, and 2 & 6 is nonzero, so the watcher is
            // rebuilt; a live data change alone gives 1, and 1 & 6 is 0, so the watcher is kept.
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    AfterTextChangedImpl cachedImpl = this.afterTextChangedImpl;
                    if(cachedImpl == null){
                        cachedImpl = new AfterTextChangedImpl();
                        this.afterTextChangedImpl = cachedImpl;
                    }
                    afterTextChangedImpl = cachedImpl.withViewModel(viewModel);

                }
            }

            LiveData filteredParams = null;

            if (viewModel != null) {
                filteredParams = viewModel.getFilteredParams();
            }
            // Re-registering on each pass follows a swapped view model's live data; passing null
            // drops the old observation.
            updateLiveDataRegistration(0, filteredParams);

            liveDataGetValue = filteredParams != null ?
                    (List) filteredParams.getValue() : null;

        }

        // The click listener is set only on a full refresh, because it reads the view model at
        // click time.
        if ((dirtyFlags & 4L) != 0) {

            this.actionButton.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 7L) != 0) {
            DataBindingsKt.submitAdapterItems(this.recyclerView, liveDataGetValue, false);

        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, afterTextChangedImpl, null);
        }
    }

    @Override
    public final void handleClick(int callbackArg0, View callbackArg1) {
        LocalDebugConfigActivityViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            // Both callback arguments are ignored; a click with no view model set does nothing.
            viewModel.onForceDefaultClick();
        }
    }

    /**
     * Bits: 1 filtered params changed, 2 view model set, 4 full refresh. The -1 initial value is
     * replaced by 4 in the constructor's invalidateAll call, and every access is under this
     * object's lock.
     */
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback1;
    private AfterTextChangedImpl afterTextChangedImpl;

    public static class AfterTextChangedImpl implements TextViewBindingAdapter.AfterTextChanged{
        private LocalDebugConfigActivityViewModel value;
        public AfterTextChangedImpl withViewModel(LocalDebugConfigActivityViewModel viewModel){
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            this.value.onFilterTextChanged(s);
        }

    }
}
