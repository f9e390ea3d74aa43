/*
 * Implements the privacy settings repository on top of a PrivacySettingsCache. Each method
 * switches to the dispatcher provider's io() context, logs a debug line, then delegates to the
 * cache. Settings are converted between the domain PrivacySetting and the cache's form:
 * toCachedPrivacySetting on save and toPrivacySetting on read. Both conversions map one element to
 * one element, so list size and order are kept. The class holds no state beyond its injected
 * collaborators.
 */
package app.privacysettings2

import app.dispatch.DispatcherProvider
import app.privacy.mapping.toCachedPrivacySetting
import app.privacy.mapping.toPrivacySetting
import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import kotlinx.coroutines.withContext
import logging.Logger
import privacy2.PrivacySettingsCache

internal class PrivacySettingsRepositoryImpl(
    private val privacySettingsCache: PrivacySettingsCache,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
) : PrivacySettingsRepository {

    /**
     * A getter returning a fixed literal, used as the tag for every debug line this class logs.
     */
    private val logTag: String get() = "PrivacySettingsRepositoryImpl"

    override suspend fun markPromptDisplayed() = withContext(
        context = dispatcherProvider.io(),
        block = {
            logger.logDebug(logTag, message = "📝 Saving privacy settings prompt as displayed. 📝")
            privacySettingsCache.clear()
        },
    )

    override suspend fun isPromptDisplayed() = withContext(
        context = dispatcherProvider.io(),
        block = {
            logger.logDebug(logTag, message = "📝 Fetching privacy settings prompt displayed status. 📝")
            privacySettingsCache.getPromptStatus()
        },
    )

    /**
     * The whole list is mapped before the single saveSettings call, so an empty list is passed
     * through to the cache as empty.
     */
    override suspend fun saveSettings(
        settings: List<PrivacySetting>,
    ) = withContext(
        context = dispatcherProvider.io(),
        block = {
            logger.logDebug(logTag, message = "📝 Saving privacy settings. 📝")
            privacySettingsCache.saveSettings(
                settings = settings
                    .map { it.toCachedPrivacySetting() },
            )
        },
    )

    /**
     * Mapping runs inside the io block, so callers get domain objects already converted, and an
     * empty cached list yields an empty list.
     */
    override suspend fun getSettings(): List<PrivacySetting> = withContext(
        context = dispatcherProvider.io(),
        block = {
            logger.logDebug(logTag, message = "📝 Fetching privacy settings. 📝")
            privacySettingsCache.getSettings()
                .map { it.toPrivacySetting() }
        },
    )
}
