package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsUndoFinishGameViewModel;
import com.aldatra.merge.dragons.magic.R;

/**
 * Data binding base for the game-over dialog: watch an ad to undo the last move, or end the game.
 */
public abstract class DialogMergeDragonsGameOverOrUndoBinding extends ViewDataBinding {
  /**
   * Each button is set once by the constructor, from the slot the Impl passes for it.
   */
  public final Button undoButton;

  public final Button gameOverButton;

  /**
   * Null until setViewModel is called. The Impl reads it when a button is clicked.
   */
  protected MergeDragonsUndoFinishGameViewModel mViewModel;

  protected DialogMergeDragonsGameOverOrUndoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button undoButton, Button gameOverButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.undoButton = undoButton;
    this.gameOverButton = gameOverButton;
  }

  public static DialogMergeDragonsGameOverOrUndoBinding bind(View view) {
    // Uses the default component; no adapter here needs one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsGameOverOrUndoBinding bind(View view, Object component) {
    // Fails if the view was not inflated from dialog_merge_dragons_game_over_or_undo.
    return (DialogMergeDragonsGameOverOrUndoBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_game_over_or_undo);
  }
}
