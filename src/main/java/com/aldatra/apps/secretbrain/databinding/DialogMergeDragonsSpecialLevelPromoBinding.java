/*
 * Holds typed references to the promo dialog's primary and secondary buttons, title and
 * description text, and dragon image, along with a view model slot that the implementing subclass
 * fills. The static bind methods attach to a view that is already inflated from
 * dialog_merge_dragons_special_level_promo and cast the result to this type.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsPromoLevelDialogViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class DialogMergeDragonsSpecialLevelPromoBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView descriptionView;

  public final ImageView dragonImageView;

  public final TextView titleView;

  /**
   * The field is protected so the subclass can assign it in setViewModel, and it stays null until
   * then.
   */
  protected MergeDragonsPromoLevelDialogViewModel mViewModel;

  /**
   * The parent receives the component, the root and the local field count. The views are only
   * stored.
   */
  protected DialogMergeDragonsSpecialLevelPromoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, TextView descriptionView,
      ImageView dragonImageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.descriptionView = descriptionView;
    this.dragonImageView = dragonImageView;
    this.titleView = titleView;
  }

  public static DialogMergeDragonsSpecialLevelPromoBinding bind(View view) {
    // Uses whatever default DataBindingComponent has been set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsSpecialLevelPromoBinding bind(View view,
      Object component) {
    // The layout id tells the base class which binding to create for the view. The cast fails if
    // the view belongs to a different layout.
    return (DialogMergeDragonsSpecialLevelPromoBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_special_level_promo);
  }
}
