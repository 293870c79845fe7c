/*
 * Binds one config list row to a LocalDebugConfigParam and a click listener. Setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings copies the param's name, value and boolean
 * state into the title, switch and label, showing the switch for boolean params and the label
 * otherwise. A click on the row root hands the current param to the current listener, both read at
 * click time.
 */
package com.aldatra.remoteconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.remoteconfig.BR;
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class ItemConfigBindingImpl extends ItemConfigBinding implements com.aldatra.remoteconfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemConfigBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemConfigBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The objs indexes come from the mapped view order (0 root, 1 title, 2 switch, 3 label); 0
        // local fields means nothing is observed.
        super(bindingComponent, view, 0, (SwitchCompat) objs[2], (TextView) objs[3]);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) objs[1];
        this.titleView.setTag(null);
        this.switchView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        this.mCallback1 = new com.aldatra.remoteconfig.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // BR.handler (1) sets the listener and BR.item (2) sets the param; any other id returns
        // false.
        if (BR.handler == variableId) {
            setListener((LocalDebugConfigItemClickListener) object);
        } else if (BR.item == variableId) {
            setParam((LocalDebugConfigParam) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable LocalDebugConfigItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 1 alone leads to no view update in executeBindings, since the listener is only
            // read in handleClick.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public void setParam(@Nullable LocalDebugConfigParam param) {
        this.param = param;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int typebit) {

        // No observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String value = null;
        String name = null;
        boolean selected = false;
        boolean isBoolean = false;
        boolean isNotBoolean = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LocalDebugConfigParam param = this.param;

        // Mask 6 means param set or full refresh. Example: a boolean param with value true shows a
        // checked switch and hides the label; a non-boolean param hides the switch and shows its
        // value in the label.
        if ((dirtyFlags & 6L) != 0) {



            // With a null param the defaults apply: the switch is hidden and unchecked, the label
            // is shown with null text, and the title is null.
            if (param != null) {
                selected = param.getBooleanValue();
                value = param.getValue();
                name = param.getName();
                isBoolean = param.isBoolean();
            }
            isNotBoolean = !isBoolean;

        }

        if ((dirtyFlags & 4L) != 0) {

            // Attached once on full refresh; the listener and param it forwards are read when the
            // row is clicked.
            this.rootLayout.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, name);
            CommonDataBindingsKt.setVisible(this.switchView, isBoolean);
            CompoundButtonBindingAdapter.setChecked(this.switchView, selected);
            CommonDataBindingsKt.setVisible(this.labelView, isNotBoolean);
            TextViewBindingAdapter.setText(this.labelView, value);
        }
    }

    @Override
    public final void handleClick(int callbackArg0, View callbackArg1) {
        LocalDebugConfigItemClickListener listener = this.listener;
        LocalDebugConfigParam param = this.param;
        boolean listenerNotNull = listener != null;
        if (listenerNotNull) {
            // The param is passed even when null; without a listener the click is dropped.
            listener.onItemClick(param);
        }
    }

    /**
     * Bits: 1 listener, 2 param, 4 full refresh; the -1 initializer is replaced by 4 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final TextView titleView;
    private final android.view.View.OnClickListener mCallback1;
    private final LinearLayout rootLayout;
}
