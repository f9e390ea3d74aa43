/*
 * Writes the given FeatureToggleHelper straight into HomeActivity's featureToggleHelper field,
 * which must be accessible from this package.
 */
package com.alrato.groceries.features.home.activities;

import app.featuretoggle.FeatureToggleHelper;

public final class HomeActivityFieldSetter {
  public static void setActivityField(HomeActivity activity, FeatureToggleHelper featureToggleHelper) {
    activity.featureToggleHelper = featureToggleHelper;
  }
}
