/*
 * Writes the given view-model factory directly into a RegistrationActivity field, replacing any
 * value already there.
 */
package com.alrato.groceries.features.registration.activities;

import addresssummary.AddressSummaryViewModel;

/**
 * Assigns the injected factory to {@link RegistrationActivity}.
 */
public final class RegistrationStateSetter {
  /**
   * A null state is stored as is.
   */
  public static void setState(RegistrationActivity injectedClass, AddressSummaryViewModel.AddressSummaryViewModelFactory state) {
    injectedClass.viewModelAssistedFactory = state;
  }
}
