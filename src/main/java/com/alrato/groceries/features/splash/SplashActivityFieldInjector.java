/*
 * Writes the given NewRelicConfig straight into the splash activity's secretsHelper field, with no
 * null check.
 */
package com.alrato.groceries.features.splash;

import app.newrelic.NewRelicConfig;

public final class SplashActivityFieldInjector {
  public static void injectField(SplashActivity instance, NewRelicConfig secretsHelper) {
    instance.secretsHelper = secretsHelper;
  }
}
