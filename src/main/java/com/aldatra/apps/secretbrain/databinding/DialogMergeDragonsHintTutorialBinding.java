package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsHintViewModel;
import com.aldatra.merge.dragons.magic.R;

/**
 * Data binding base for the merge-dragons hint (tutorial layout) dialog; mViewModel is the bound
 * MergeDragonsHintViewModel.
 */
public abstract class DialogMergeDragonsHintTutorialBinding extends ViewDataBinding {
  /**
   * Filled from the layout's close button when the binding is created; it is final, so it stays
   * that view for the binding's life.
   */
  public final Button closeButton;

  /**
   * Null until setViewModel runs; until then a close click does nothing.
   */
  protected MergeDragonsHintViewModel mViewModel;

  protected DialogMergeDragonsHintTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  public static DialogMergeDragonsHintTutorialBinding bind(View view) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsHintTutorialBinding bind(View view, Object component) {
    // Fails if the view was not inflated from dialog_merge_dragons_hint_tutorial.
    return (DialogMergeDragonsHintTutorialBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_hint_tutorial);
  }
}
