/*
 * Reports the splash feature as enabled; isEnabled() returns true unconditionally.
 */
package com.alrato.groceries.features.splash;

public final class SplashFlags {

  public static boolean isEnabled() {
    return true;
  }
}
