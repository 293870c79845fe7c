/*
 * Declares the booster dialog's binding as an abstract ViewDataBinding. Its public final fields
 * expose the dialog's buttons, booster view, layout, image and text, and a protected
 * MergeDragonsBoosterDialogViewModel is kept for a subclass. Both bind overloads pass the layout
 * dialog_merge_dragons_add_booster to ViewDataBinding's bind and cast the result to this type. The
 * one-argument form supplies DataBindingUtil's default component.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsBoosterDialogViewModel;
import com.aldatra.core.view.booster.BoosterView;
import com.aldatra.merge.dragons.magic.R;

public abstract class DialogMergeDragonsAddBoosterBinding extends ViewDataBinding {
  public final Button addButton;

  public final BoosterView boosterView;

  public final FrameLayout boosterLayout;

  public final Button secondaryButton;

  public final ImageView boosterImage;

  public final TextView boosterTextView;

  protected MergeDragonsBoosterDialogViewModel mViewModel;

  protected DialogMergeDragonsAddBoosterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addButton, BoosterView boosterView, FrameLayout boosterLayout,
      Button secondaryButton, ImageView boosterImage, TextView boosterTextView) {
    // Hands the component, root and observer slot count to the base class before storing the views
    // it is given.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.boosterView = boosterView;
    this.boosterLayout = boosterLayout;
    this.secondaryButton = secondaryButton;
    this.boosterImage = boosterImage;
    this.boosterTextView = boosterTextView;
  }

  public static DialogMergeDragonsAddBoosterBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsAddBoosterBinding bind(View root,
      Object component) {
    return (DialogMergeDragonsAddBoosterBinding)bind(component, root, R.layout.dialog_merge_dragons_add_booster);
  }
}
