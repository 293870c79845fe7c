/*
 * Typed handle for a language settings row. It exposes the checkbox and holds protected slots for
 * the click listeners and the row's view item; the subclass fills these slots through its setters
 * and reads them when binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.settings.language.SettingsLanguageItemClickListeners;
import com.aldatra.apps.secretbrain.ui.settings.language.models.SettingsLanguageViewItem;

public abstract class ItemSettingsLanguageBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    protected SettingsLanguageItemClickListeners mListeners;
    protected SettingsLanguageViewItem mViewItem;

    protected ItemSettingsLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
