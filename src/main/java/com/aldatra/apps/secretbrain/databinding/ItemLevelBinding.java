/*
 * Holds the protected item and click-listener slots for a level list cell; it exposes no views, so
 * the concrete binding keeps its own private view references.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.levels.LevelsClickListeners;
import com.aldatra.apps.secretbrain.ui.levels.list.LevelBaseItem;

public abstract class ItemLevelBinding extends ViewDataBinding {
  protected LevelBaseItem.LevelItem mItem;

  protected LevelsClickListeners mListeners;

  protected ItemLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
