/*
 * Wires the merge-dragons card so that a tap calls MergeDragonClickListeners.onMergeDragonsClick.
 * No data is bound into the child views. executeBindings only attaches the card's click listener
 * on the everything pass, and the listeners field is read when the tap happens.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.levels.MergeDragonClickListeners;
import com.aldatra.merge.dragons.magic.R;

public class ItemMergeDragonsBindingImpl extends ItemMergeDragonsBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four child views are found by id at slots 1 to 4; only the root card at slot 0 is
        // found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragonImageView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }
    // views
    private final CardView rootCard;
    // variables
    private final android.view.View.OnClickListener cardClickListener;
    // 0x1 listeners, 0x2 everything
    private long mDirtyFlags = -1L;

    public ItemMergeDragonsBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 5 slots: the root card plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMergeDragonsBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the base constructor's order (arrow, dragon, subtitle, title),
        // which is why the slots appear as 4, 1, 3, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootCard = (CardView) bindings[0];
        // Only the root carries a binding tag to clear; the child views were located by id.
        this.rootCard.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            setListeners((MergeDragonClickListeners) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListeners(MergeDragonClickListeners Listeners) {
        this.mListeners = Listeners;
        synchronized(this) {
            // Bit 0x1 triggers no view update; a new listener takes effect on the next tap,
            // because the callback reads the field at that point.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootCard.setOnClickListener(cardClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        MergeDragonClickListeners listeners = mListeners;
        // A tap before setListeners has been called does nothing.
        if (listeners != null) {
            listeners.onMergeDragonsClick();
        }
    }
}
