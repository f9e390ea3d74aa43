package com.alrato.groceries.features.registration.activities;

/**
 * The activity base casts its component to this to inject RegistrationActivity.
 */
public interface RegistrationActivityComponent {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
