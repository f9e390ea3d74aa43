/*
 * Reads the dismissed flag from a private preferences file once, at construction, into a
 * StateFlow. dismiss() writes the flag on the io dispatcher and then sets the flow, so observers
 * see it without reading again.
 */
package getstarted

import android.content.Context
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Remembers, across launches, that the customer dismissed the home screen's get started card.
 */
class GetStartedOnboardingCache(
    context: Context,
    private val dispatcherProvider: DispatcherProvider,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val dismissed = MutableStateFlow(preferences.getBoolean(KEY_DISMISSED, false))

    fun observeDismissed(): Flow<Boolean> = dismissed

    suspend fun dismiss() {
        withContext(dispatcherProvider.io()) {
            preferences.edit().putBoolean(KEY_DISMISSED, true).apply()
        }
        // Runs after the write is queued. apply() returns before the data reaches disk.
        dismissed.value = true
    }

    private companion object {
        const val PREFERENCES = "get_started_onboarding"
        const val KEY_DISMISSED = "get_started_card_dismissed"
    }
}
