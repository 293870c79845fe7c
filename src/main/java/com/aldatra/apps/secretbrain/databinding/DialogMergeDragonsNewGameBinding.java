/*
 * Holds the new-game dialog's views, two buttons, the gap between them, a description and a title,
 * as final fields set once by the constructor, plus the bound view model. The static bind
 * overloads wrap an already inflated new-game layout, taking the default binding component unless
 * one is given.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsNewGameViewModel;
import com.aldatra.merge.dragons.magic.R;

/**
 * Typed holder for the new-game dialog's views and its view model.
 */
public abstract class DialogMergeDragonsNewGameBinding extends ViewDataBinding {
  public final Button btnNewGame;

  public final Button btnResume;

  public final Space buttonsGap;

  public final TextView description;

  public final TextView title;

  protected MergeDragonsNewGameViewModel mViewModel;

  /**
   * Only stores the views it is handed; this class binds no values itself.
   */
  protected DialogMergeDragonsNewGameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNewGame, Button btnResume, Space buttonsGap,
      TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewGame = btnNewGame;
    this.btnResume = btnResume;
    this.buttonsGap = buttonsGap;
    this.description = description;
    this.title = title;
  }

  public static DialogMergeDragonsNewGameBinding bind(View view) {
    // getDefaultComponent yields the globally set component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsNewGameBinding bind(View view, Object component) {
    // Fails if the view was not inflated from dialog_merge_dragons_new_game.
    return (DialogMergeDragonsNewGameBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_new_game);
  }
}
