package com.Bratetia.DargonWarriorRace.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Bratetia.DargonWarriorRace.m4399";
  public static final String BUILD_TYPE = "四三九九";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "1.0.8";
  public static final boolean ADM = true;
}
