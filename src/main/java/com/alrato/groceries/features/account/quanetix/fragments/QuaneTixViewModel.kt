package com.alrato.groceries.features.account.quanetix.fragments

import com.alrato.groceries.features.account.quanetix.QuaneTixViewEffect
import kotlinx.coroutines.flow.SharedFlow
import app.marketing4.QuaneTixContract

interface QuaneTixViewModel : QuaneTixContract {

    fun handleBack()

    fun savePreferences()

    /**
     * One-off UI events the fragment turns into navigation, sheets or button state.
     */
    val effects: SharedFlow<QuaneTixViewEffect>

    val privacyNoticeUrl: String
}
