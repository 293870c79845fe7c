/*
 * Declares the four views of the claim-reward dialog and the view-model slot that its subclass
 * fills, and finds the binding for a view that has already been inflated.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.ui.mergedragons.dialogs.MergeDragonsClaimRewardViewModel;
import com.aldatra.core.view.booster.BoosterView;
import com.aldatra.merge.dragons.magic.R;

/**
 * Data binding base for the dialog shown when a new biggest dragon is reached: the dragon, the
 * booster reward, claim and close.
 */
public abstract class DialogMergeDragonsCollectedClaimRewardBinding extends ViewDataBinding {
  public final Button claimButton;

  public final Button closeButton;

  public final ImageView dragonImageView;

  public final BoosterView boosterView;

  /**
   * Assigned through the subclass's setViewModel, and null until a view model is bound.
   */
  protected MergeDragonsClaimRewardViewModel mViewModel;

  /**
   * Only subclasses construct this, passing views already found in the layout; _localFieldCount is
   * the number of observed fields.
   */
  protected DialogMergeDragonsCollectedClaimRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button claimButton, Button closeButton, ImageView dragonImageView,
      BoosterView boosterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimButton = claimButton;
    this.closeButton = closeButton;
    this.dragonImageView = dragonImageView;
    this.boosterView = boosterView;
  }

  public static DialogMergeDragonsCollectedClaimRewardBinding bind(View view) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent has
    // been called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMergeDragonsCollectedClaimRewardBinding bind(View view, Object component) {
    // Fails if the view was not inflated from dialog_merge_dragons_collected_claim_reward.
    return (DialogMergeDragonsCollectedClaimRewardBinding) ViewDataBinding.bind(component, view, R.layout.dialog_merge_dragons_collected_claim_reward);
  }
}
