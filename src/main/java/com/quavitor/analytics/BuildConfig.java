package com.quavitor.analytics;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
