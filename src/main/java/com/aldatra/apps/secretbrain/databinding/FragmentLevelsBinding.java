/*
 * Base type for the levels screen binding. It holds the title text, the levels list, the included
 * toolbar binding and the LevelsViewModel, while FragmentLevelsBindingImpl does the actual
 * binding.
 */
package com.aldatra.apps.secretbrain.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.apps.secretbrain.ui.levels.LevelsViewModel;
import com.aldatra.merge.dragons.magic.R;

public abstract class FragmentLevelsBinding extends ViewDataBinding {
  public final TextView titleTextView;

  public final RecyclerView levelsRecyclerView;

  public final LayoutToolbarBinding toolbarBinding;

  protected LevelsViewModel viewModel;

  protected FragmentLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView, RecyclerView levelsRecyclerView, LayoutToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.levelsRecyclerView = levelsRecyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Binds an already inflated fragment_levels root with the default binding component. The cast
   * assumes the view really comes from that layout.
   */
  public static FragmentLevelsBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLevelsBinding bindWithComponent(View view,
      Object component) {
    return (FragmentLevelsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_levels);
  }
}
