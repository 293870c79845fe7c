/*
 * Binds the levels screen to a LevelsViewModel: a progress title goes into titleTextView, a list
 * of level pages into the RecyclerView, and a handler and title into the included toolbar binding.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * swaps the bits out under the lock, re-reads only the flagged LiveData, registers their observers
 * again and updates only the dependent views. It then runs the toolbar's pending bindings.
 */
package com.aldatra.apps.secretbrain.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.apps.secretbrain.BR;

public class FragmentLevelsBindingImpl extends FragmentLevelsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  public FragmentLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      android.view.View root) {
    // mapBindings fills 4 slots: the root in 0, the title in 1, the list in 2 and the included
    // toolbar in 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLevelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      android.view.View root, Object[] bindings) {
    // 4 local fields, matching ids 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4, (android.widget.TextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) bindings[3]
        );
    this.titleTextView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.levelsRecyclerView.setTag(null);
    setContainedBinding(toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  static {
    // Runs when the class loads, before any constructor, so sIncludes is ready for mapBindings
    // even though it appears below the constructors.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"layout_toolbar"},new int[]{3},new int[]{com.aldatra.merge.dragons.magic.R.layout.layout_toolbar});
    // No view here is found by id alone.
    sViewsWithIds = null;
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 is the progress title (field 0), 0x2 the level pages (1), 0x4 the toolbar (2), 0x8
   * the toolbar title (3), 0x10 the view model and 0x20 a full invalidate.
   */
  private long mDirtyFlags = -1L;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is inside every mask in executeBindings, so one pass rewrites all views.
        mDirtyFlags = 0x20L;
    }
    // The toolbar keeps its own flags, so it is invalidated too.
    toolbarBinding.invalidateAll();
        requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onNameChanged((LiveData) object, fieldId);
        case 1 :
            return onLevelsChanged((LiveData) object, fieldId);
        case 2 :
            return onToolbarChanged((com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding) object, fieldId);
        case 3 :
            return onTitleChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Accepts only fieldId 0, the id a LiveData change arrives with. The bit is ORed under the lock
   * so the swap in executeBindings cannot lose it; the handlers below work the same way.
   */
  private boolean onNameChanged(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLevelsChanged(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onToolbarChanged(com.aldatra.apps.secretbrain.databinding.LayoutToolbarBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTitleChanged(MutableLiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Bound LiveData updates only with a lifecycle owner, so the toolbar gets the same owner.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for the viewModel variable id; a value of the wrong type throws
    // ClassCastException.
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
          setViewModel((com.aldatra.apps.secretbrain.ui.levels.LevelsViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(com.aldatra.apps.secretbrain.ui.levels.LevelsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x10 is part of every read mask, so a new model fetches all three LiveData objects again
        // and moves their observers.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags under the lock lets a change during this pass set a fresh bit for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelNameGetValue = null;
    com.aldatra.apps.secretbrain.ui.levels.LevelsViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGetValue = null;
    LiveData viewModelLevels = null;
    java.util.List viewModelLevelsGetValue = null;
    LiveData viewModelName = null;
    LiveData viewModelTitle = null;

    // 0x3b is every bit but the toolbar's 0x4. For example, a level pages change alone (0x2)
    // passes only 0x32, so just the list is refreshed.
    if ((dirtyFlags & 0x3bL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.getLevelsProgressTitle();
            }
            updateLiveDataRegistration(0, viewModelName);


            if (viewModelName != null) {
                viewModelNameGetValue = (java.lang.String) viewModelName.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelLevels = viewModel.getLevelPages();
            }
            // With no model this registers null, which drops the old observer for id 1.
            updateLiveDataRegistration(1, viewModelLevels);


            if (viewModelLevels != null) {
                viewModelLevelsGetValue = (java.util.List) viewModelLevels.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getToolbarTitle();
            }
            updateLiveDataRegistration(3, viewModelTitle);


            if (viewModelTitle != null) {
                viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
            }
        }
    }

    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.titleTextView, viewModelNameGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // The list is null when there is no model or no value yet, and it is passed to
        // submitAdapterItems as it is.
        com.aldatra.core.adapter.DataBindingsKt.submitAdapterItems(this.levelsRecyclerView, viewModelLevelsGetValue, false);
    }
        if ((dirtyFlags & 0x30L) != 0) {
            // The toolbar handler is set again only on a new model or a full invalidate.
            this.toolbarBinding.setHandler(viewModel);
        }
    if ((dirtyFlags & 0x38L) != 0) {
        this.toolbarBinding.setTitle(viewModelTitleGetValue);
    }
        // Runs last, so the toolbar applies the handler and title set just above in this pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
  }
}
