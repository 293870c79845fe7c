/*
 * Typed handle for the toolbar layout. It exposes the navigation icon, the title view and the
 * toolbar, and holds the handler and title that get bound. setHandler and setTitle are abstract,
 * so callers can set both through this type while the subclass supplies the dirty-flag and rebind
 * logic.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.common.toolbar.ToolbarHandler;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
    public final ImageView navigationIcon;
    public final TextView titleView;
    public final Toolbar toolbar;
    protected ToolbarHandler mHandler;
    protected String mTitle;

    protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView navigationIcon, TextView titleView, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationIcon = navigationIcon;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    public abstract void setHandler(ToolbarHandler Handler);

    public abstract void setTitle(String Title);
}
