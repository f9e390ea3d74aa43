/*
 * Defines what the fragment may call and observe: two commands, a stream of one-shot effects, a
 * StateFlow holding the screen state, and the privacy notice URL.
 */
package com.alrato.groceries.features.account.quanetix.fragments

import marketing.preferences.ErrorResult as QuaneTixViewEffect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import app.content4.QuaneTixViewState
import app.marketing4.QuaneTixContract

interface QuaneTixViewModel : QuaneTixContract {

    fun handleBack()

    fun savePreferences()

    val effects: SharedFlow<QuaneTixViewEffect>

    val privacyNoticeUrl: String

    val state: StateFlow<QuaneTixViewState>
}
