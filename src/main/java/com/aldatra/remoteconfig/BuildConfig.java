package com.aldatra.remoteconfig;

public final class BuildConfig {
  public BuildConfig() { }
}
