/*
 * Injection contract that HiltConfirmationActivity casts its generated component to.
 */
package com.alrato.groceries.features.checkout.confirmation;

public interface ConfirmationActivityComponent {
    void inject(ConfirmationActivity confirmationActivity);
}
