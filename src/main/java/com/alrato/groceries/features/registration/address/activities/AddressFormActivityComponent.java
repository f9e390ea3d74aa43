/*
 * Declares the single call AddressFormActivityBase uses to inject its activity.
 */
package com.alrato.groceries.features.registration.address.activities;

public interface AddressFormActivityComponent {
  void injectAddressFormActivity(AddressFormActivity addressFormActivity);
}
