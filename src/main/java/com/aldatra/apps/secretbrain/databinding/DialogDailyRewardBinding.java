/*
 * Declares the daily reward dialog's binding as an abstract ViewDataBinding. Its public final
 * fields expose the dialog's button, gift images, Lottie animations and texts, and a protected
 * mViewModel holds the model for the subclass. Both bind overloads pass the layout
 * dialog_daily_reward to ViewDataBinding's bind and cast the result to this type. The one-argument
 * form supplies DataBindingUtil's default component.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.apps.secretbrain.ui.dailyreward.DailyRewardViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class DialogDailyRewardBinding extends ViewDataBinding {
  public final Button claimButton;

  public final ImageView firstImage;

  public final LottieAnimationView firstAnimation;

  public final ImageView secondImage;

  public final LottieAnimationView secondAnimation;

  public final ImageView thirdImage;

  public final LottieAnimationView thirdAnimation;

  public final TextView subtitleView;

  public final TextView titleView;

  protected DailyRewardViewModel mViewModel;

  /**
   * Only stores the views it is handed; _localFieldCount tells the base class how many observable
   * fields the subclass will register.
   */
  protected DialogDailyRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button claimButton, ImageView firstImage, LottieAnimationView firstAnimation,
      ImageView secondImage, LottieAnimationView secondAnimation, ImageView thirdImage,
      LottieAnimationView thirdAnimation, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimButton = claimButton;
    this.firstImage = firstImage;
    this.firstAnimation = firstAnimation;
    this.secondImage = secondImage;
    this.secondAnimation = secondAnimation;
    this.thirdImage = thirdImage;
    this.thirdAnimation = thirdAnimation;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public static DialogDailyRewardBinding bind(View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDailyRewardBinding bind(View root, Object component) {
    return (DialogDailyRewardBinding)bind(component, root, R.layout.dialog_daily_reward);
  }
}
