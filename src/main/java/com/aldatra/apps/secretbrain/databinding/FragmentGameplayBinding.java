/*
 * Holds typed references to the gameplay screen's views: three image views, two text views, a
 * WebView, and the binding of an included toolbar layout, plus a GamePlayViewModel slot for the
 * implementing subclass. The static bind methods attach to a view already inflated from
 * fragment_gameplay and cast the result.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.gameplay.GamePlayViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentGameplayBinding extends ViewDataBinding {
  public final ImageView hintButton;

  public final ImageView levelTextView;

  public final ImageView restartButton;

  public final TextView skipButton;

  public final TextView subtitleTextView;

  /**
   * The toolbar is a nested binding of its own, not a plain view, so its views are reached through
   * it.
   */
  public final LayoutToolbarBinding toolbar;

  public final WebView webView;

  /**
   * Unlike the dialog bindings, this field has no m prefix. It is protected and null until a
   * subclass sets it.
   */
  protected GamePlayViewModel viewModel;

  protected FragmentGameplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hintButton, ImageView levelTextView, ImageView restartButton,
      TextView skipButton, TextView subtitleTextView, LayoutToolbarBinding toolbar,
      WebView webView) {
    // Only the component, root and local field count go to the parent. The views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.hintButton = hintButton;
    this.levelTextView = levelTextView;
    this.restartButton = restartButton;
    this.skipButton = skipButton;
    this.subtitleTextView = subtitleTextView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public static FragmentGameplayBinding bind(View view) {
    // Uses the default component set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGameplayBinding bind(View view, Object component) {
    // The fragment_gameplay layout id decides which binding is created. The cast fails for a view
    // from another layout.
    return (FragmentGameplayBinding) ViewDataBinding.bind(component, view, R.layout.fragment_gameplay);
  }
}
