/*
 * Holds the merge-dragons card's arrow, dragon image, subtitle and title views together with a
 * protected listener slot. The constructor stores these views after handing the binding component,
 * root and local-field count to ViewDataBinding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.levels.MergeDragonClickListeners;

public abstract class ItemMergeDragonsBinding extends ViewDataBinding {
  public final ImageView arrowImage;

  public final ImageView dragonImage;

  public final TextView subtitleText;

  public final TextView titleText;

  protected MergeDragonClickListeners mListeners;

  protected ItemMergeDragonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, ImageView dragonImage, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.dragonImage = dragonImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
