/*
 * Shows one level number in a list cell and sends taps on the cell to LevelsClickListeners. The
 * bound LevelBaseItem.LevelItem wraps a LevelViewItem. executeBindings unwraps it, turns
 * visualLevelNumber into text, and hands the LevelViewItem to CustomDataBindingsKt for the cell's
 * background and text colour. The listeners are read only when a tap arrives, so setting them
 * changes no view.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.levels.LevelsClickListeners;
import com.aldatra.apps.secretbrain.ui.levels.list.LevelBaseItem;
import com.aldatra.apps.secretbrain.ui.levels.models.LevelViewItem;
import com.aldatra.apps.secretbrain.utils.CustomDataBindingsKt;

public class ItemLevelBindingImpl extends ItemLevelBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * Private because the base class declares no view fields; the root at slot 0 and this text at
     * slot 1 are the only tagged views.
     */
    private final TextView levelNumberText;
    // variables
    private final android.view.View.OnClickListener levelClickListener;
    // 0x1 listeners, 0x2 item, 0x4 everything
    private long mDirtyFlags = -1L;

    public ItemLevelBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 2 slots: the root layout and the level number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLevelBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.levelNumberText = (TextView) bindings[1];
        this.levelNumberText.setTag(null);
        setRootTag(root);
        // listeners
        levelClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone satisfies both the 0x4 listener check and the 0x6 item mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the listeners variable, 2 the id of the item variable
        if (BR.handler == variableId) {
            setListeners((LevelsClickListeners) variable);
        }
        else if (BR.item == variableId) {
            setItem((LevelBaseItem.LevelItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListeners(LevelsClickListeners Listeners) {
        this.mListeners = Listeners;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        // No mask in executeBindings tests bit 0x1; the listeners are read at tap time instead.
        super.requestRebind();
    }
    public void setItem(LevelBaseItem.LevelItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LevelBaseItem.LevelItem item = mItem;
        java.lang.String javaLangStringValueOfItemItemVisualLevelNumber = null;
        LevelViewItem itemItem = null;
        int itemItemVisualLevelNumber = 0;

        // A null item or a null inner item gives level number 0, which String.valueOf turns into
        // the text "0"; a visualLevelNumber of 12 becomes "12".
        if ((dirtyFlags & 0x6L) != 0) {



                // read item.item
                itemItem = (item != null) ? item.getItem() : null;
                // read item.item.visualLevelNumber
                itemItemVisualLevelNumber = (itemItem != null) ? itemItem.getVisualLevelNumber() : 0;


                // read String.valueOf(item.item.visualLevelNumber)
                javaLangStringValueOfItemItemVisualLevelNumber = java.lang.String.valueOf(itemItemVisualLevelNumber);
        }
        // The click listener is attached once and looks up the current listeners and item on every
        // tap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(levelClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.levelNumberText, javaLangStringValueOfItemItemVisualLevelNumber);
            // Both helpers receive the inner LevelViewItem, which is null when no item is set.
            CustomDataBindingsKt.setLevelBackground(this.levelNumberText, itemItem);
            CustomDataBindingsKt.setLevelTextColor(this.levelNumberText, itemItem);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        LevelsClickListeners listeners = mListeners;
        LevelBaseItem.LevelItem item = mItem;
        // Both fields must be set before onLevelClick is called, but the inner item passed to it
        // can still be null.
        if (listeners != null && item != null) {
            listeners.onLevelClick(item.getItem());
        }
    }
}
