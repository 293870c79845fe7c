/*
 * Fills a cross-promotion card from a CrossPromoGameViewItem and forwards card taps to
 * CrossPromoGameClickListeners. Setting the item or the listeners ORs a flag and requests a
 * rebind. executeBindings copies the item's name and image resource only when the item or
 * everything flag is set, and attaches the card listener only on the everything pass. The
 * listeners field is read only at tap time, never while binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.levelscompleted.CrossPromoGameClickListeners;
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameViewItem;

public class ItemCrossPromoGameBindingImpl extends ItemCrossPromoGameBinding implements OnClickListener.Listener {

    /**
     * With no id table, mapBindings finds every bound view by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final CardView rootCard;
    private final TextView nameText;
    // variables
    private final android.view.View.OnClickListener cardClickListener;
    // 0x1 listeners, 0x2 item, 0x4 everything
    private long mDirtyFlags = -1L;

    public ItemCrossPromoGameBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // 3 slots: the card root at 0, the image at 1 and the name text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCrossPromoGameBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 local fields: nothing here observes a LiveData or an observable, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps the 0x6 item mask as well as its own click-listener check, so one
                // pass binds both.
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
            setListeners((CrossPromoGameClickListeners) variable);
        }
        else if (BR.item == variableId) {
            setItem((CrossPromoGameViewItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListeners(CrossPromoGameClickListeners Listeners) {
        this.mListeners = Listeners;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings, so the rebind it requests changes no
            // view; the new listeners are picked up at the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItem(CrossPromoGameViewItem Item) {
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
        java.lang.String itemName = null;
        int itemImageDrawableResId = 0;
        CrossPromoGameViewItem item = mItem;

        // 0x6 stands for item (0x2) or everything (0x4). A null item gives a null name and
        // resource id 0.
        if ((dirtyFlags & 0x6L) != 0) {



                // read item.name
                itemName = (item != null) ? item.getName() : null;
                // read item.imageDrawableResId
                itemImageDrawableResId = (item != null) ? item.getImageDrawableResId() : 0;
        }
        // When the item is null, resource id 0 is what reaches setImageResource.
        if ((dirtyFlags & 0x6L) != 0) {

            this.image.setImageResource(itemImageDrawableResId);
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootCard.setOnClickListener(cardClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        CrossPromoGameClickListeners listeners = mListeners;
        CrossPromoGameViewItem item = mItem;
        // Only the listeners are checked, so onGameClicked can receive a null item.
        if (listeners != null) {
            listeners.onGameClicked(item);
        }
    }
}
