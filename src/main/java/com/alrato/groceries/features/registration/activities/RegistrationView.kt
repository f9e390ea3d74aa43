package com.alrato.groceries.features.registration.activities

import address.summary.SupportState
import androidx.lifecycle.LiveData
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import membership.SaveAddressResult

/**
 * State is exposed as read-only LiveData, so observers cannot push values back through this
 * interface.
 */
interface RegistrationView {
    val uiState: LiveData<SupportState>
    val resultData: LiveData<Pair<String, String>>
    val progress: LiveData<Float>
    val isLoading: LiveData<Boolean>
    val errorMessage: LiveData<String>

    /**
     * Should the current screen display the 'Back' button
     */
    fun shouldShowBackButton(): Boolean

    /**
     * Navigates to [targetScreen].
     */
    fun navigateTo(targetScreen: String, redirectToScreen: String? = null)

    fun fillAddress(address: Address)

    fun selectCurrentAddress(country: SelectableCountry)

    fun saveMembershipAddress(address: Address, userDetails: UserDetails): SaveAddressResult
    fun retry()
    fun enableSearchView(): Boolean
}
