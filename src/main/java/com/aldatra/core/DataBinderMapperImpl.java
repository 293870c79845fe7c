/*
 * Data binding mapper for the core module that knows no layouts of its own. Its layout table is
 * empty, so both getDataBinder overloads return null and getLayoutId returns 0. Only variable id 0
 * has a name. Beyond that, it contributes only the list of mappers returned by
 * collectDependencies.
 */
package com.aldatra.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewIdToLayout;
  static {
    // Capacity 0 and no entries, so every get below yields the SparseIntArray default of 0.
    viewIdToLayout = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldatra.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the table empty this is always 0, so the tag check and switch are skipped and the
    // method falls through to null.
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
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
    // A null tag short-circuits to 0 before the map is touched; any other tag also yields 0
    // because the map is empty.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id, e.g. 1.
    return InnerBrLookup.brKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brKeys = new SparseArray<String>(1);

    static {
        brKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
