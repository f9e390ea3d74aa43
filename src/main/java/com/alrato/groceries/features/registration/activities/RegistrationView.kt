package com.alrato.groceries.features.registration.activities

import address.summary.SupportState
import androidx.lifecycle.MutableLiveData
import app.loyalty.presentation.PreselectedMembershipAddress
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

/**
 * The registration flow's shared view model, as the activity and its fragments see it. The
 * destination to show next arrives through observeResults as (destination, redirect).
 */
interface RegistrationView {
    fun observeUiState(): MutableLiveData<SupportState>
    fun observeResults(): MutableLiveData<Pair<String, String?>>
    fun observeProgress(): MutableLiveData<Float>
    fun observeIsLoading(): MutableLiveData<Boolean>
    fun observeErrorMessage(): MutableLiveData<String>

    /**
     * Should the current screen display the 'Back' button
     */
    fun shouldShowBack(): Boolean

    /**
     * Navigates to [targetScreen].
     */
    fun navigateTo(targetScreen: String, redirectToScreen: String? = null)

    fun fillAddress(address: Address)

    fun selectCountry(country: SelectableCountry)

    fun buildSaveRequest(address: Address?, userDetails: UserDetails?): PreselectedMembershipAddress
    fun onRetryRequested()
    fun isEnabled(): Boolean
}
