/*
 * Keeps typed references to this dialog's two buttons and its title and description text, plus the
 * view model slot that the subclass assigns. The static bind methods attach to a view inflated
 * from dialog_merge_dragons_win_continue_or_game_over and cast the binding the base class returns.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsWinContinueOrFinishGameViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class DialogMergeDragonsWinContinueOrGameOverBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView descriptionView;

  public final TextView titleView;

  /**
   * The subclass sets this field through setViewModel, and it is null before that.
   */
  protected MergeDragonsWinContinueOrFinishGameViewModel mViewModel;

  protected DialogMergeDragonsWinContinueOrGameOverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, TextView descriptionView,
      TextView titleView) {
    // The parent handles the component, root and local field count. The view references are only
    // stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  public static DialogMergeDragonsWinContinueOrGameOverBinding bind(View view) {
    // Falls back to the default component registered with DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsWinContinueOrGameOverBinding bind(View view,
      Object component) {
    // The layout id selects the binding that is created. A view from another layout makes the cast
    // fail.
    return (DialogMergeDragonsWinContinueOrGameOverBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_win_continue_or_game_over);
  }
}
