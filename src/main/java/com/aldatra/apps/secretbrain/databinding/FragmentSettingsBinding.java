/*
 * Declares the settings screen's binding type. It holds final references to the back button, level
 * number text, settings list and toolbar, plus the SettingsViewModel field the subclass fills. The
 * bind methods attach to a view already inflated from fragment_settings, using the default
 * component when none is given.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView levelNumberText;
    @NonNull
    public final RecyclerView settingsList;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Set by the subclass's setViewModel and read during binding and click handling.
     */
    @Bindable
    protected com.aldatra.apps.secretbrain.ui.settings.SettingsViewModel mViewModel;

    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView levelNumberText
        , RecyclerView settingsList
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.levelNumberText = levelNumberText;
        this.settingsList = settingsList;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the fragment_settings layout id on the view and casts it to
        // this type.
        return (FragmentSettingsBinding)bind(component, view, com.aldatra.merge.dragons.magic.R.layout.fragment_settings);
    }
}
