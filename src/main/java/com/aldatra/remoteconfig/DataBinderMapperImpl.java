/*
 * Maps the remoteconfig module's two data-bound layouts to their binding classes. getDataBinder
 * turns a layout id into a local index through viewIdToLayout, checks that the root view carries
 * the exact tag expected for that layout, and builds the matching binding. getLayoutId runs the
 * reverse, from tag to layout id, and convertBrIdToString turns variable ids back into names.
 * Layouts from other modules are left to the mappers returned by collectDependencies.
 */
package com.aldatra.remoteconfig;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBindingImpl;
import com.aldatra.remoteconfig.databinding.ItemConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewIdToLayout;
  static {
    viewIdToLayout = new SparseIntArray(2);
    // Local indexes start at 1 because a missing key reads as 0, which getDataBinder treats as a
    // layout it does not handle.
    viewIdToLayout.put(R.layout.a, 1);
    viewIdToLayout.put(R.layout.b, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.core.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    // Example: R.layout.b gives 2, so a view tagged "layout/item_config_0" yields an
    // ItemConfigBindingImpl; an unknown layout id gives 0 and returns null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/activity_local_config_0".equals(tag)) {
            return new ActivityLocalConfigBindingImpl(component, view);
          }
          // A known layout whose root carries a different tag throws instead of returning null.
          throw new IllegalArgumentException("The tag for activity_local_config is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_config_0".equals(tag)) {
            return new ItemConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // The switch below has no cases, so for a known layout this only checks that the first view is
    // tagged and then returns null.
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids absent from brKeys, such as 3, give null.
    String tmpVal = InnerBrLookup.brKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brKeys = new SparseArray<String>(4);

    static {
        brKeys.put(0, "_all");
        brKeys.put(1, "handler");
        brKeys.put(2, "item");
        brKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds;
    static {
        layoutIds = new HashMap<String, Integer>(2);
        layoutIds.put("layout/activity_local_config_0", R.layout.a);
        layoutIds.put("layout/item_config_0", R.layout.b);
    }
  }
}
