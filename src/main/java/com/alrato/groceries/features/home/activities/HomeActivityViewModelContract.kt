package com.alrato.groceries.features.home.activities

/**
 * What the home activity and its fragments ask of the activity's view model: the home screen's
 * presenter, and the sign-in entry points of the home tab.
 */
interface HomeActivityViewModelContract : HomeScreenPresenter {
    /** Whether sign-in and registration go through the new (OAuth) login. */
    val isNewLoginEnabled: Boolean

    /** Checks the customer's delivery pass; the answer comes through [observeShops]. */
    fun checkValtaViaStatus()

    /** Book slot or browse was opened from a shortcut or link while the home screen showed. */
    fun onBookSlotOpened()
    fun onBrowseOpened()

    fun trackSignInClick()
    fun trackRegisterClick()
}
