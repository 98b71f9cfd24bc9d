package com.midezo.deviceinfo;

/**
 * Data-binding variable ids of the module (generated code, written by hand).
 */
public class BR {
  public static final int _all = 0;

  public static final int phoneStatus = 1;

  public static final int phoneType = 2;
}
