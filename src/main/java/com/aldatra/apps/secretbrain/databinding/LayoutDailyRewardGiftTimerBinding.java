/*
 * Typed handle for the daily reward gift timer layout, exposing its animation view and its button.
 * Both static methods inflate that layout resource through ViewDataBinding.inflateInternal; the
 * plain variant uses the default binding component from DataBindingUtil.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.aldatra.merge.dragons.magic.R;

public abstract class LayoutDailyRewardGiftTimerBinding extends ViewDataBinding {
    public final LottieAnimationView animation;
    public final Button button;

    protected LayoutDailyRewardGiftTimerBinding(Object _bindingComponent, View _root,
           int _localFieldCount , LottieAnimationView animation, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
         this.animation = animation;
         this.button = button;
    }

    public static LayoutDailyRewardGiftTimerBinding inflate(LayoutInflater inflater,
           ViewGroup root,
           boolean attachToRoot) {
        // Delegating keeps a single inflation path. root and attachToRoot have their usual
        // LayoutInflater meaning.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDailyRewardGiftTimerBinding inflateWithComponent(LayoutInflater
            inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<LayoutDailyRewardGiftTimerBinding>inflateInternal(inflater, R.layout.layout_daily_reward_gift_timer, root, attachToRoot, bindingComponent);
    }
}
