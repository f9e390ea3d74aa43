package com.alrato.groceries.shared.contracts;

/**
 * What the change-email-or-password activity's view model offers its screen; it declares nothing
 * beyond the ViewModel it is implemented on.
 */
public interface ChangeEmailOrPasswordViewModelContract {
}
