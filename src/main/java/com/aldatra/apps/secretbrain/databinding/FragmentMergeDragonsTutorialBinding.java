/*
 * Declares the tutorial screen's binding type. It holds final references to the next button, the
 * tile and hint images, two titles and the included toolbar binding, plus the view model field
 * that the concrete subclass fills. The static bind methods attach to a view already inflated from
 * fragment_merge_dragons_tutorial; the one-argument form uses the default binding component.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMergeDragonsTutorialBinding extends ViewDataBinding {
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ImageView bushTile;
    @NonNull
    public final ImageView eggTile1;
    @NonNull
    public final ImageView eggTile2;
    @NonNull
    public final ImageView finger;
    @NonNull
    public final ImageView grassTile1;
    @NonNull
    public final ImageView grassTile2;
    @NonNull
    public final ImageView questionTile;
    @NonNull
    public final ImageView smallArrow;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding toolbarBinding;
    /**
     * Written by the subclass's setViewModel and read there when binding and handling clicks.
     */
    @Bindable
    protected com.aldatra.apps.secretbrain.ui.mergedragons.tutorial.MergeDragonsTutorialViewModel mViewModel;

    /**
     * Stores each view exactly as passed, so the subclass must supply them in this parameter
     * order.
     */
    protected FragmentMergeDragonsTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button nextButton
        , ImageView bushTile
        , ImageView eggTile1
        , ImageView eggTile2
        , ImageView finger
        , ImageView grassTile1
        , ImageView grassTile2
        , ImageView questionTile
        , ImageView smallArrow
        , TextView title1
        , TextView title2
        , com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.bushTile = bushTile;
        this.eggTile1 = eggTile1;
        this.eggTile2 = eggTile2;
        this.finger = finger;
        this.grassTile1 = grassTile1;
        this.grassTile2 = grassTile2;
        this.questionTile = questionTile;
        this.smallArrow = smallArrow;
        this.title1 = title1;
        this.title2 = title2;
        this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public static FragmentMergeDragonsTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMergeDragonsTutorialBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (FragmentMergeDragonsTutorialBinding)bind(component, view, com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_tutorial);
    }
}
