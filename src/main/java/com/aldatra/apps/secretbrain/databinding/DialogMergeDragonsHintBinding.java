/*
 * Holds the hint dialog's close button and its view model for code that has the bound view. The
 * two static bind overloads wrap a view already inflated from the hint layout; the one-argument
 * form passes the default binding component.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintViewModel;
import com.aldatra.merge.dragons.magic.R;

/**
 * Data binding base for the merge-dragons hint dialog; mViewModel is the bound
 * MergeDragonsHintViewModel.
 */
public abstract class DialogMergeDragonsHintBinding extends ViewDataBinding {
  public final Button closeButton;

  protected MergeDragonsHintViewModel mViewModel;

  protected DialogMergeDragonsHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  public static DialogMergeDragonsHintBinding bind(View view) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
    // which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsHintBinding bind(View view, Object component) {
    // Fails if the view was not inflated from dialog_merge_dragons_hint.
    return (DialogMergeDragonsHintBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_hint);
  }
}
