/*
 * Holds a cross-promotion list item's image view and the protected slots for the shown item and
 * its click listeners, which the concrete binding fills and reads.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.levelscompleted.CrossPromoGameClickListeners;
import com.aldatra.apps.secretbrain.ui.levelscompleted.models.CrossPromoGameViewItem;

public abstract class ItemCrossPromoGameBinding extends ViewDataBinding {
  public final ImageView image;

  protected CrossPromoGameViewItem mItem;

  protected CrossPromoGameClickListeners mListeners;

  protected ItemCrossPromoGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
