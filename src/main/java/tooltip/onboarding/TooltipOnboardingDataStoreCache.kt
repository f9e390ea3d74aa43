/*
 * Persists each screen's carousel progress in a Preferences DataStore as two entries named after
 * the screen: an Int step and the state's enum name. Saving runs on the IO dispatcher and logs
 * failures instead of throwing. Loading takes one snapshot and falls back to step 0 and ONGOING
 * when entries are missing or the state name is unreadable.
 */
package tooltip.onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.dispatch.DispatcherProvider
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import cache.CarouselState
import cache.CarouselType

class TooltipOnboardingDataStoreCache(
  private val dataStore: DataStore<Preferences>,
  private val dispatcherProvider: DispatcherProvider,
  private val logger: Logger,
) : OnboardingCache {
  override suspend fun saveState(screenName: String, state: CarouselType) {
    withContext(dispatcherProvider.io()) {
      try {
        // Both entries are written in a single edit, so a save never stores a step without its
        // state.
        dataStore.edit { preferences ->
          preferences[stepKey(screenName)] = state.stepIndex
          preferences[stateKey(screenName)] = state.state.name
        }
      } catch (e: Exception) {
        // Callers cannot tell whether a save succeeded.
        logger.logError(TAG, e, "Saving onboarding step failed")
      }
    }
  }

  override suspend fun loadState(screenName: String): CarouselType {
    // Only the first emitted snapshot is read, so the result does not follow later writes.
    return dataStore.data
      .catch { e ->
        // Read failures fall back to empty preferences; anything else is rethrown.
        if (e is IOException) {
          // Read errors are not logged and end up producing the default step and state.
          emit(emptyPreferences())
        } else {
          logger.logError(TAG, e, "Getting saved onboarding step failed")
          throw e
        }
      }
      .map { preferences ->
        try {
          CarouselType(
            stepIndex = preferences[stepKey(screenName)] ?: 0,
            state = CarouselState.valueOf(preferences[stateKey(screenName)] ?: "ONGOING"),
          )
        } catch (iae: IllegalArgumentException) {
          logger.logError(TAG, iae, "Error getting saved onboarding step")
          CarouselType(0, CarouselState.ONGOING)
        }
      }
      .first()
  }

  /**
   * For example, screen "home" uses the keys "home_state" and "home_step".
   */
  private fun stateKey(screenName: String): Preferences.Key<String> =
    stringPreferencesKey("%s_state".format(screenName))

  private fun stepKey(screenName: String): Preferences.Key<Int> =
    intPreferencesKey("%s_step".format(screenName))

  companion object {
    private const val TAG = "TooltipOnboardingDataStoreCache"
  }
}
