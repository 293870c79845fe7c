/*
 * Holds a settings row's icon and SwitchCompat toggle, with protected slots for the row's
 * SettingsViewItem and click listeners that the concrete binding fills; the constructor stores the
 * two views after ViewDataBinding's own setup.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.settings.SettingsItemClickListeners;
import com.aldatra.apps.secretbrain.ui.settings.models.SettingsViewItem;

public abstract class ItemSettingsBinding extends ViewDataBinding {
  public final ImageView icon;

  public final SwitchCompat toggle;

  protected SettingsViewItem mItem;

  protected SettingsItemClickListeners mListeners;

  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.toggle = toggle;
  }
}
