/*
 * Saves marketing preferences and reports whether the user is a member, each through its own
 * shared flow. Saving first checks connectivity, then tracks the chosen settings, then calls the
 * save use case and turns its result into a saved or an error event. The membership check reduces
 * any outcome to a single boolean.
 */
package com.alrato.groceries.features.account.quanetix.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import connectivity.ConnectivityHandler
import environment.EnvironmentProvider
import errorhandling.ErrorHandler
import errorstate.ErrorState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import membership.GetMembership
import preferences.SaveMarketingPreferences
import preferencesevents.QuaneTixEvent
import preferencestracking.TrackQuaneTix
import result.CacheResult

class QuaneTixFragmentViewModel(
    environmentProvider: EnvironmentProvider,
    private val getMembership: GetMembership,
    private val saveQuaneTix: SaveMarketingPreferences,
    private val trackPreferences: TrackQuaneTix,
    private val errorHandler: ErrorHandler,
    private val connectivityHandler: ConnectivityHandler
) : ViewModel(), QuaneTixFragmentContract {

    /**
     * Neither flow replays, so values emitted before the screen collects are lost.
     */
    override val membershipFlow = MutableSharedFlow<Boolean>()
    override val resultFlow = MutableSharedFlow<QuaneTixEvent>()
    /**
     * Read once at construction, so later changes in the provider are not seen here.
     */
    override val environment: String = environmentProvider.environment

    override fun savePreferences(quaneTixSettings: QuaneTixSettings) {
        viewModelScope.launch {
            // When offline, nothing is tracked or saved, and the screen gets NoConnection straight
            // away.
            if (!connectivityHandler.isConnected()) {
                resultFlow.emit(
                    QuaneTixEvent.Error(
                        error = ErrorState.NoConnection
                    )
                )
                return@launch
            }

            // Tracking happens before the save, so a save that fails is still tracked.
            trackPreferences.track(quaneTixSettings)

            val saveResult =
                saveQuaneTix.save(quaneTixSettings.requests())
            when (saveResult) {
                is CacheResult.Failure -> {
                    // The exception passes through the error handler first, and ErrorState.from
                    // turns that result into the state the screen shows.
                    return@launch resultFlow.emit(
                        QuaneTixEvent.Error(error = ErrorState.from(errorHandler.handle(saveResult.exception)))
                    )
                }

                is CacheResult.Success -> {
                    return@launch resultFlow.emit(QuaneTixEvent.Saved)
                }
            }
        }
    }

    override fun checkMembership() {
        viewModelScope.launch {
            val result = getMembership()
            // A failure, a null payload or a non-member all give false; only a success whose data
            // reports membership gives true.
            membershipFlow.emit((result as? CacheResult.Success)?.data?.isMember() == true)
        }
    }
}
