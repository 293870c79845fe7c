/*
 * Binds the toolbar layout. The title string is written to the title view, and navigation icon
 * clicks reach the handler's onNavigationClick. Setters, called directly or through setVariable by
 * id, store the value, set a dirty bit and request a rebind. executeBindings copies and clears the
 * bits under the lock and updates only what those bits select. The click goes through a single
 * OnClickListener with id 1, which reads the handler when the click happens.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 is the handler, 0x2 is the title and 0x4 is a full rebind. The value -1
     * stands until the constructor's invalidateAll sets 4.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener clickCallback;

    public LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private LayoutToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped views are indexed as toolbar 0, navigation icon 1 and title 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]
            , (Toolbar) bindings[0]);
        this.navigationIcon.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        this.clickCallback = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ToolbarHandler) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        ToolbarHandler handler = mHandler;

        boolean handlerJavaLangObjectNull = (handler != null);
        if (handlerJavaLangObjectNull) {
            handler.onNavigationClick();
        }
    }

    @Override
    public void setHandler(ToolbarHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;

        // The click callback is attached only on a full rebind (bit 4), which the constructor
        // triggers through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.navigationIcon.setOnClickListener(clickCallback);
        }
        // Mask 6 matches a title change (2) or a full rebind (4). After setTitle the flags are 2,
        // so only the text is rewritten; a null title is passed to the adapter unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
