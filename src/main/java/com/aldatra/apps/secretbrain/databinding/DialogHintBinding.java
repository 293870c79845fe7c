/*
 * Declares the hint dialog's binding as an abstract ViewDataBinding with public fields for its
 * button, text and image and a protected HintViewModel for the subclass. Both bind overloads pass
 * the layout dialog_hint to ViewDataBinding's bind and cast the result to this type.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.hint.HintViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class DialogHintBinding extends ViewDataBinding {
  public final Button hintButton;

  public final TextView hintTextView;

  public final ImageView hintImageView;

  protected HintViewModel mViewModel;

  /**
   * Only stores the views; _localFieldCount sizes the base class's observer slots.
   */
  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button hintButton, TextView hintTextView, ImageView hintImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintButton = hintButton;
    this.hintTextView = hintTextView;
    this.hintImageView = hintImageView;
  }

  public static DialogHintBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static DialogHintBinding bind(View root, Object component) {
    return (DialogHintBinding)bind(component, root, R.layout.dialog_hint);
  }
}
