/*
 * Binds one settings row. The item supplies the title resource and the checked state, and its type
 * supplies the icon resource and whether the row has a switch; a listeners object receives row
 * clicks. Each setter stores its variable, sets a dirty bit and requests a rebind. executeBindings
 * later reads and clears those bits under the object lock and writes only the views the bits
 * select. Row clicks go through a single OnClickListener with id 1, which calls
 * _internalCallbackOnClick; that method reads the current listeners and item at click time.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.settings.SettingsItemClickListeners;
import com.aldatra.apps.secretbrain.ui.settings.models.SettingItemType;
import com.aldatra.apps.secretbrain.ui.settings.models.SettingsViewItem;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class ItemSettingsBindingImpl extends ItemSettingsBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 is the listeners, 0x2 is the item and 0x4 is a full rebind. The starting
     * value of -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it
     * with 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout container;
    private final TextView title;
    private final View.OnClickListener clickCallback;

    public ItemSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private ItemSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (SwitchCompat) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.icon.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        this.clickCallback = new com.aldatra.apps.secretbrain.generated.callback.OnClickListener(this, 1);
        // Only bit 4 is set here. The first executeBindings therefore attaches the click listener,
        // and because 4 also falls inside mask 6, it writes the item-driven views, using default
        // values when no item has been set yet.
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
            setListeners((SettingsItemClickListeners) variable);
        }
        else if (BR.item == variableId) {
            setItem((SettingsViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        SettingsItemClickListeners listeners = mListeners;
        SettingsViewItem item = mItem;

        boolean listenersJavaLangObjectNull = (listeners != null);
        if (listenersJavaLangObjectNull) {
            listeners.onItemClick(item);
        }
    }

    /**
     * Bit 0x1 is tested by neither mask in executeBindings, so no view changes. A new listeners
     * object still takes effect because the click callback reads mListeners on every click.
     */
    public void setListeners(SettingsItemClickListeners Listeners) {
        this.mListeners = Listeners;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItem(SettingsViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setter that runs during binding sets
        // its bit again for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewItem item = mItem;
        int iconDrawableId = 0;
        int titleRes = 0;
        boolean checked = false;
        boolean switchVisible = false;
        boolean isDrawableVisible = false;

        // Mask 6 matches an item change (2) or a full rebind (4). Example: after setItem alone the
        // flags are 2; 2 & 6 = 2, so the row views are refreshed, while 2 & 4 = 0, so the click
        // listener is left as it is. A null item or a null type keeps the defaults of 0 and false.
        if ((dirtyFlags & 6L) != 0) {


                if (item != null) {
                    titleRes = item.getNameResId();
                    checked = item.isSwitcherSelected();
                    SettingItemType type = item.getItemType();


                    if (type != null) {
                        iconDrawableId = type.getIconResId();
                        switchVisible = type.isSwitcher();
                    }
                }


                // the icon is only shown when the type has a drawable
                if (iconDrawableId != 0) {
                    isDrawableVisible = true;
                }
        }
        // The same clickCallback instance is attached once per full rebind.
        if ((dirtyFlags & 4L) != 0) {

            this.container.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 6L) != 0) {

                this.title.setText(titleRes);
                CommonDataBindingsKt.setVisible(this.icon, isDrawableVisible);
                CommonDataBindingsKt.setImageRes(this.icon, iconDrawableId);

                CommonDataBindingsKt.setVisible(this.toggle, switchVisible);

                CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
    }
}
