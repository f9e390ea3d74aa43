/*
 * Persists one raw carousel config response in a Preferences DataStore under a fixed string key
 * and rebuilds the domain config from it when asked. `saveResponse` writes on the IO dispatcher
 * and only logs failures, so callers never see a write error. `loadConfig` reads one snapshot and
 * parses it.
 */
package app.productcarousel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.content.mapper.parseProductCarouselConfig
import app.dispatch.DispatcherProvider
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger

internal class ProductCarouselConfigDataStoreCache(
    private val dataStore: DataStore<Preferences>,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : ProductCarouselConfigCache {

    override suspend fun saveResponse(response: String) {
        // Switching to the IO dispatcher keeps the DataStore write off the caller's dispatcher.
        withContext(dispatcherProvider.io()) {
            try {
                // Overwrites any earlier value under the key, so only the latest response is kept.
                dataStore.edit { it[stringPreferencesKey(RESPONSE_KEY)] = response }
            } catch (e: Exception) {
                logger.logError(
                    TAG,
                    e,
                    "Saving home product carousel config response failed."
                )
            }
        }
    }

    override suspend fun loadConfig(): ProductCarouselConfig {
        // `first()` takes only the current stored snapshot, so the call returns instead of
        // observing later edits.
        return dataStore.data
            .catch { exception ->
                // A read failure falls back to empty preferences; anything else is logged and rethrown.
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    logger.logError(
                        TAG,
                        exception,
                        "Getting saved home product carousel config response failed."
                    )
                    throw exception
                }
            }
            .map { preferences ->
                val response = preferences[stringPreferencesKey(RESPONSE_KEY)] ?: ""
                // An empty string, from a missing key or the IOException fallback, is still handed
                // to the parser.
                response.parseProductCarouselConfig()
            }
            .first()
    }

    private companion object {
        private const val TAG = "HomeProductCarouselConfigDataStoreCache"
        private const val RESPONSE_KEY = "home_product_carousel_tab_name_response"
    }
}
