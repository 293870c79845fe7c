/*
 * Holds the views of the win-level screen for data binding: eleven public view fields plus a
 * protected view model slot that the concrete binding fills and reads. The constructor passes the
 * binding component, root and local-field count to ViewDataBinding and then stores each view. The
 * static bind methods turn an already inflated root into this type by handing it to
 * ViewDataBinding together with the fragment_win_level layout id.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.dailyreward.view.DailyRewardGiftView;
import com.aldatra.apps.secretbrain.ui.win.WinLevelViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentWinLevelBinding extends ViewDataBinding {
  public final Button continueButton;

  public final CardView card;

  public final Guideline centerGuideline;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final DailyRewardGiftView giftView;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final TextView continueLabel;

  public final Button secondaryButton;

  public final TextView messageText;

  /**
   * Written by the concrete binding's setViewModel and read there both while binding and when a
   * click arrives.
   */
  protected WinLevelViewModel mViewModel;

  protected FragmentWinLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, CardView card, Guideline centerGuideline, ImageView firstImage,
      ImageView secondImage, DailyRewardGiftView giftView, ImageView thirdImage,
      ImageView fourthImage, TextView continueLabel, Button secondaryButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.card = card;
    this.centerGuideline = centerGuideline;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.giftView = giftView;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.continueLabel = continueLabel;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
  }

  /**
   * Uses the library's default binding component, which stays null unless one was installed
   * through DataBindingUtil.
   */
  public static FragmentWinLevelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from fragment_win_level, because
   * ViewDataBinding.bind picks the implementation class from that layout id.
   */
  public static FragmentWinLevelBinding bind(View view, Object component) {
    return (FragmentWinLevelBinding)ViewDataBinding.bind(component, view, R.layout.fragment_win_level);
  }
}
