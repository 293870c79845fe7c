package com.aldatra.apps.secretbrain;

/**
 * Holds the binding variable ids for this module, in the order of DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int title = 3;

  public static final int viewModel = 4;
}
