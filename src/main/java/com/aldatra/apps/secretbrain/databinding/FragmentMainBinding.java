/*
 * Base type for the main screen binding. It exposes an image, a daily reward gift view, title and
 * subtitle text, three buttons and the root layout, and holds a MainViewModel for a subclass to
 * bind.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.dailyreward.view.DailyRewardGiftView;
import com.aldatra.apps.secretbrain.ui.main.MainViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final DailyRewardGiftView giftView;

  public final TextView titleTextView;

  public final Button primaryButton;

  public final ConstraintLayout rootLayout;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextView subtitleTextView;

  /**
   * Named mViewModel here, unlike the viewModel field of the other screen bindings.
   */
  protected MainViewModel mViewModel;

  /**
   * Each view is stored exactly as passed in, already found in the inflated layout by the
   * subclass.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, DailyRewardGiftView giftView, TextView titleTextView,
      Button primaryButton, ConstraintLayout rootLayout, Button secondaryButton,
      Button tertiaryButton, TextView subtitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.giftView = giftView;
    this.titleTextView = titleTextView;
    this.primaryButton = primaryButton;
    this.rootLayout = rootLayout;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.subtitleTextView = subtitleTextView;
  }

  /**
   * Binds an inflated fragment_main root with the default binding component. The cast expects the
   * view to come from that layout.
   */
  public static FragmentMainBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainBinding bindWithComponent(View view,
      Object component) {
    return (FragmentMainBinding)ViewDataBinding.bind(component, view, R.layout.fragment_main);
  }
}
