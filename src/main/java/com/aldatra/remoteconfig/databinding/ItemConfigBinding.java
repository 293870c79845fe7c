/*
 * Abstract base for the config list row binding, holding the switch and label views plus the
 * listener and param variables that the Impl subclass reads.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener;

public abstract class ItemConfigBinding extends ViewDataBinding {
  public final TextView labelView;

  public final SwitchCompat switchView;

  protected LocalDebugConfigItemClickListener listener;

  protected LocalDebugConfigParam param;

  /**
   * The title and root views are not passed here; the subclass keeps them itself.
   */
  protected ItemConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.labelView = labelView;
  }
}
