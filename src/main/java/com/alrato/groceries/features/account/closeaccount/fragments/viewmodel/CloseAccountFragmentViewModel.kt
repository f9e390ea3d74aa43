/*
 * Records which contact method the user picks on the close-account screen through the event
 * tracker, and reports the environment name fixed when this view model was built.
 */
package com.alrato.groceries.features.account.closeaccount.fragments.viewmodel

import androidx.lifecycle.ViewModel
import com.alrato.groceries.features.account.closeaccount.fragments.CloseAccountContactHandler
import km.CloseAccountContactEventTracker
import km.ContactMethod
import pa0.EnvironmentProvider

class CloseAccountFragmentViewModel(
    environmentProvider: EnvironmentProvider,
    private val closeAccountContactEventTracker: CloseAccountContactEventTracker) : CloseAccountContactHandler, ViewModel()
{
    /**
     * Read once at construction, so every getEnvironmentName call returns this same value.
     */
    private val environmentName = environmentProvider.getEnvironmentName()

    override fun selectContactMethod(contactMethod: ContactMethod) {
        closeAccountContactEventTracker.track(CloseAccountContactEventTracker.ContactMethodSelected(contactMethod))
    }

    override fun getEnvironmentName() = environmentName
}
