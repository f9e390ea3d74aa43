/*
 * Contract for the web checkout state: URL loading, navigation and tracking, a loading flag,
 * checkout events, a token, slot checks and the source screen. isSlotValid suspends, so callers
 * need a coroutine.
 */
package com.alrato.groceries.features.evbetec

import androidx.lifecycle.LiveData
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.services.slot.model.SlotType

interface EvbeTecViewModel {

    fun onScreenResumed()

    val events: LiveData<CheckoutEvent>
    fun loadUrl(url: String)

    val token: String?

    val urlProvider: () -> String?

    fun navigateTo(url: String)

    fun setLoading(isLoading: Boolean)

    fun getCurrentUrl(): String?

    suspend fun isSlotValid(slotType: SlotType): Boolean

    fun hasCheckoutStarted(): Boolean

    fun setSourceScreen(sourceScreen: FirebaseScreen)
}
