/*
 * Base type for the completed-levels screen binding. It holds a close button, a list, a star
 * image, two text views and the LevelsCompletedViewModel, which FragmentLevelsCompletedBindingImpl
 * binds.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.apps.secretbrain.ui.levelscompleted.LevelsCompletedViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentLevelsCompletedBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final RecyclerView levelsRecyclerView;

  public final ImageView starImageView;

  public final TextView subTitleTextView;

  public final TextView titleTextView;

  protected LevelsCompletedViewModel viewModel;

  /**
   * The views arrive already found by the subclass, and the local field count is passed straight
   * through to ViewDataBinding.
   */
  protected FragmentLevelsCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, RecyclerView levelsRecyclerView,
      ImageView starImageView, TextView subTitleTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.levelsRecyclerView = levelsRecyclerView;
    this.starImageView = starImageView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Binds an inflated fragment_levels_completed root using the default binding component. The cast
   * expects the view to come from that layout.
   */
  public static FragmentLevelsCompletedBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLevelsCompletedBinding bindWithComponent(View view,
      Object component) {
    return (FragmentLevelsCompletedBinding)ViewDataBinding.bind(component, view, R.layout.fragment_levels_completed);
  }
}
