/*
 * Injection contract that HiltForgottenFavouritesActivity casts its component to.
 */
package com.alrato.groceries.features.checkout.forgottenfavourites.activity;

public interface ForgottenFavouritesActivityComponent {
    void inject(ForgottenFavouritesActivity forgottenFavouritesActivity);
}
