/*
 * Abstract binding for layout R.layout.a that holds the screen's five views as final fields along
 * with the bound view model; ActivityLocalConfigBindingImpl supplies the binding logic.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.remoteconfig.R;
import com.aldatra.remoteconfig.localdebugconfig.ui.LocalDebugConfigActivityViewModel;

public abstract class ActivityLocalConfigBinding extends ViewDataBinding {
  public final Button actionButton;

  public final EditText editText;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  protected LocalDebugConfigActivityViewModel viewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observable fields it will track.
   */
  protected ActivityLocalConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button actionButton, RecyclerView recyclerView,
      EditText editText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  public static ActivityLocalConfigBinding bind(View view) {
    // Uses the app-wide default DataBindingComponent, which is null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLocalConfigBinding bind(View view, Object component) {
    // The cast relies on the remoteconfig mapper building ActivityLocalConfigBindingImpl for
    // R.layout.a when the root tag matches.
    return (ActivityLocalConfigBinding)bind(component, view, R.layout.a);
  }

}
