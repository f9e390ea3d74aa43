/*
 * Injection entry point that the splash activity base casts its component to.
 */
package com.alrato.groceries.features.splash;

public interface SplashActivityInjector {
  void inject(SplashActivity activity);
}
