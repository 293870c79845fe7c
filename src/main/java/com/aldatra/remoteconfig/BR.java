/*
 * Variable ids for setVariable and the mapper's name lookup; 3 is unassigned.
 */
package com.aldatra.remoteconfig;

public class BR {
  public static final int all = 0;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int viewModel = 4;
}
