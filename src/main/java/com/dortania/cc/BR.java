/*
 * Integer identifiers 0, 1 and 2 for the names _all, click and viewmodel.
 */
package com.dortania.cc;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewmodel = 2;
}
