/*
 * Binds one language row. The view item's selection flag drives both the checkbox's checked state
 * and its visibility helper, and the language taken from the item type supplies the title
 * resource. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock and updates views only for the bits
 * that are present. Container clicks go through a single OnClickListener with id 1 into
 * _internalCallbackOnClick, which passes the current view item to the listeners.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.aldatra.apps.secretbrain.BR;
import com.aldatra.apps.secretbrain.generated.callback.OnClickListener;
import com.aldatra.apps.secretbrain.ui.common.language.LevelLanguage;
import com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageItemClickListeners;
import com.aldatra.apps.secretbrain.ui.settings.language.models.SettingsLanguageViewItem;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class ItemSettingsLanguageBindingImpl extends ItemSettingsLanguageBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 is the listeners, 0x2 is the view item and 0x4 is a full rebind. The value
     * -1 stands until the constructor's invalidateAll sets 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout container;
    private final TextView title;
    private final View.OnClickListener clickCallback;

    public ItemSettingsLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The three mapped views are indexed as container 0, title 1 and checkbox 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private ItemSettingsLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[2]);
        this.checkBox.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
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
            setListeners((SettingsLanguageItemClickListeners) variable);
        }
        else if (BR.item == variableId) {
            setViewItem((SettingsLanguageViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        SettingsLanguageItemClickListeners listeners = mListeners;
        SettingsLanguageViewItem viewItem = mViewItem;

        if ((listeners != null)) {
            listeners.onLanguageItemClick(viewItem);
        }
    }

    /**
     * Bit 0x1 triggers no view update. The new listeners take effect because the click callback
     * reads mListeners when the click happens.
     */
    public void setListeners(SettingsLanguageItemClickListeners Listeners) {
        this.mListeners = Listeners;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setViewItem(SettingsLanguageViewItem ViewItem) {
        this.mViewItem = ViewItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int languageTitleRes = 0;
        boolean viewItemChecked = false;
        SettingsLanguageViewItem viewItem = mViewItem;

        // Mask 6 matches a view item change (2) or a full rebind (4). A null view item or a null
        // language leaves the title resource at 0 and checked at false.
        if ((dirtyFlags & 6L) != 0) {


                if (viewItem != null) {
                    LevelLanguage language = viewItem.getItemType();
                    viewItemChecked = viewItem.isSelected();


                    if (language != null) {
                        languageTitleRes = language.getLanguageNameRes();
                    }
                }
        }
        if ((dirtyFlags & 6L) != 0) {

                CompoundButtonBindingAdapter.setChecked(this.checkBox, viewItemChecked);
                // Visibility follows the same flag as the checked state, so an unselected row is
                // both unchecked and passes false to the helper.
                CommonDataBindingsKt.setVisible(this.checkBox, viewItemChecked);

                this.title.setText(languageTitleRes);
        }
        // Only bit 4 from invalidateAll attaches the container's click callback; item changes skip
        // this step.
        if ((dirtyFlags & 4L) != 0) {

            this.container.setOnClickListener(clickCallback);
        }
    }
}
