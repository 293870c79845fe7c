/*
 * Binds the hint dialog to a HintViewModel: the model's title LiveData goes into hintTextView, and
 * a click on hintButton calls close on the model. A bit set guarded by synchronized(this) records
 * what changed: 0x1 for the title LiveData, 0x2 for a new model and 0x4 for a full rebind.
 * executeBindings snapshots and clears the bits, refreshes the text for any of them, and attaches
 * the click listener only on a full rebind.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.hint.HintViewModel;
import com.aldatra.merge.dragons.magic.R;

public class DialogHintBindingImpl extends DialogHintBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // hintImageView is found by id into slot 3, so the constructor does not clear its tag.
        sViewsWithIds.put(R.id.hintImageView, 3);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener closeClickListener;

    private long mDirtyFlags = -1;

    public DialogHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One local field slot for the title LiveData. The four mapped slots are 0 for the root
        // layout, 1 for the text, 2 for the button and 3 for the image.
        super(bindingComponent, root, 1
                , (Button) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        this.hintButton.setTag(null);
        this.hintTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.closeClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The only observed field: a change arriving with field id 0 sets 0x1 and, by returning true,
     * schedules a rebind.
     */
    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x4 falls inside both masks in executeBindings, so a full rebind re-reads the title
            // and also attaches the button listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        // With no model set, the click does nothing.
        HintViewModel viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.close();
        }
    }

    public void setViewModel(HintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during the pass set fresh bits
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // value of mViewModel.getTitle()
        String ViewModelTextV = null;
        // mViewModel.getTitle()
        LiveData<String> ViewModelText = null;
        HintViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-fetches getTitle() and re-observes it in
        // slot 0; with no model or no value, the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                ViewModelText = viewModel.getTitle();
            }
            updateLiveDataRegistration(0, ViewModelText);

            if (ViewModelText != null) {
                ViewModelTextV = ViewModelText.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.hintButton.setOnClickListener(this.closeClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.hintTextView, ViewModelTextV);
        }
    }

}
